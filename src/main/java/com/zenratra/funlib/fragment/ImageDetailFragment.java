/*
 * Abstract image detail screen. It shows a ViewPager gallery of the images in a BaseListVo, which
 * the subclass parses from the fragment arguments, together with title and intro text, prev/next
 * buttons, a one-based counter, and an overlay (content_linear) that hides itself. init parses the
 * arguments and builds the adapter, and initView needs that adapter in order to attach it to the
 * gallery. initEvent wires page changes, starts the timer and fills in the text. lastTime is
 * shared by the timer, scrolling and the overlay: each timer tick hides the overlay once more than
 * 5000 ms have passed without activity.
 */
package com.zenratra.funlib.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.WenWuDetailAdapter;
import com.zenvitor.animation.AnimationFactory;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.listener.IOnClickListener;
import com.zenvitor.packages.widget.CircleProgress;
import com.zenvitor.packages.widget.CustomScrollView;
import com.zenvitor.packages.widget.MyTimer;
import com.zenvitor.packages.widget.SingleImage;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.widget.IndicatorViewPager;

public abstract class ImageDetailFragment extends BaseFragment implements IOnClickListener,View.OnClickListener{

	protected CircleProgress circleProgress;

	protected CustomScrollView scrollView;

	protected LinearLayout intro;


	protected TextView timeTxt;

	protected Button nextBtn;

	protected Button prevBtn;

	protected RelativeLayout content_linear;

	/**
	 * Ticks through its handler while the overlay is shown. It is stopped when the overlay hides
	 * and restarted when it shows.
	 */
	private MyTimer myTimer;

	protected LinearLayout top;
	protected BaseListVo photoWallItemInfo;
	/**
	 * Time in ms of the last user activity. It is reset in init, on every scroll move and whenever
	 * the overlay is shown.
	 */
	private long lastTime;
	private IndicatorViewPager gallery;
	// 图片总数
	private int imageListLength;
	private PagerAdapter  wenWuDetailAdapter;
	/**
	 * Current gallery page. onPageSelected keeps it in step with the pager, and next/prev also
	 * change it directly.
	 */
	private int pCurrentIamgeIndex = 0;
	public static final String INFO = "info";
	protected TextView title;
	protected TextView introView;
	protected TextView currentTxt;
	protected TextView totalTxt;
	@Override
	protected void init() {
		setLayoutRes(R.layout.photowall_detail);
		 // Resetting hasMeasured makes the pre-draw listener position the intro panel again for
		 // this new view.
		 hasMeasured=false;
		 isFrist =false;

		lastTime = System.currentTimeMillis();
		Bundle bundle = getArguments();
		// paresPhotoItme must return a non-null result, because getListBases() is called on it
		// right away.
		photoWallItemInfo = paresPhotoItme(bundle);
		wenWuDetailAdapter = new WenWuDetailAdapter(getActivity(),
				photoWallItemInfo.getListBases(),this);
	}

	@Override
	protected void initView(View rootview) {
		scrollView = (CustomScrollView)rootview.findViewById( R.id.MyScrollView1);
		top = (LinearLayout) rootview.findViewById( R.id.top_LinearLayout);
		scrollView.setAlphView(top);
		ViewTreeObserver vto = scrollView.getViewTreeObserver();
		// The scroll view's height is only known at draw time. The first pre-draw sets the intro's
		// top margin to height minus 0.382 times height: for a height of 1000 the margin is 618,
		// so the panel starts about 62% down. Returning true lets the draw go ahead, and later
		// passes do nothing.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (!hasMeasured) {
					int height = scrollView.getMeasuredHeight();
					// intro is assigned further down in initView, which works because this
					// listener only runs at the first draw, after initView has returned. The cast
					// requires intro to sit in a RelativeLayout.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) intro
							.getLayoutParams();
					layoutParams.topMargin = (int) (height - height * 0.382);
					intro.setLayoutParams(layoutParams);
					intro.setVisibility(View.VISIBLE);
					hasMeasured = true;
				}
				return true;
			}
		});
		intro = (LinearLayout) rootview.findViewById( R.id.intro_linear);
		
		content_linear = (RelativeLayout)rootview.findViewById( R.id.content_linear);
		introView = (TextView) rootview.findViewById( R.id.intro);
		
	
		title = (TextView) rootview.findViewById(R.id.title);
		
		
		timeTxt = (TextView) rootview.findViewById( R.id.timetxt);
		nextBtn =(Button) rootview.findViewById( R.id.next);
		prevBtn = (Button) rootview.findViewById( R.id.pre);
		currentTxt = (TextView) rootview.findViewById( R.id.image_current_num);
		totalTxt = (TextView) rootview.findViewById( R.id.image_total);
		gallery = (IndicatorViewPager) rootview.findViewById( R.id.gallery1);
		gallery.setAdapter(wenWuDetailAdapter);
		gallery.setCurrentItem(pCurrentIamgeIndex);
		circleProgress = (CircleProgress) rootview.findViewById(R.id.circleProgress1);
	}

	@Override
	protected void initEvent() {
		gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pCurrentIamgeIndex = position;
				// Restores the neighbouring pages to normal scale, so a page the user swipes back
				// to is not left zoomed.
				ImageFragmentNormalShow(pCurrentIamgeIndex - 1);
				ImageFragmentNormalShow(pCurrentIamgeIndex + 1);
				// The first page hides prev and the last page hides next. Each end re-shows the
				// other button, and middle pages re-show both.
				if (pCurrentIamgeIndex == 0) {
					prevBtn.setVisibility(View.INVISIBLE);
					if (imageListLength > 1)
						nextBtn.setVisibility(View.VISIBLE);
				} else if (pCurrentIamgeIndex == imageListLength - 1) {
					nextBtn.setVisibility(View.INVISIBLE);
					prevBtn.setVisibility(View.VISIBLE);
				} else {
					if (!prevBtn.isShown())
						prevBtn.setVisibility(View.VISIBLE);
					if (!nextBtn.isShown())
						nextBtn.setVisibility(View.VISIBLE);
				}
				// The index is zero-based and the counter is one-based, so index 0 shows "1".
				currentTxt.setText(String.valueOf(pCurrentIamgeIndex + 1));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		creatTimer();
		initData(photoWallItemInfo);

		
		scrollView.setOnMoveLinstener(new CustomScrollView.onMoveLinstener() {
			@Override
			public void move(int delay) {
				// Scrolling counts as activity and pushes back the auto-hide.
				lastTime = System.currentTimeMillis();
			}
		});

	}

	
	/**
	 * 将当前图片恢复为正常缩放显示
	 */
	public void ImageFragmentNormalShow() {
		 ImageFragmentNormalShow(pCurrentIamgeIndex);
	}

	private boolean hasMeasured=false ;

	private void ImageFragmentNormalShow(int targetIndex) {
		// Out-of-range indexes such as -1 on the first page, or imageListLength on the last, are
		// ignored. Nothing is valid until initData has set imageListLength.
		if (targetIndex < 0 || targetIndex >= imageListLength)
			return;
		// Looks up the page view whose id equals the index. The result is null if no such view
		// exists, and then nothing is done.
		SingleImage imgView = (SingleImage) gallery
				.findViewById(targetIndex);
		if (imgView != null)
			imgView.zoom();
	}
	/**
	 * 赋值给页面
	 * 
	 * @param itemInfo
	 */
	protected void initData(BaseListVo itemInfo) {
		if (itemInfo != null) {
			introView.setText(itemInfo.getIntro());
			title.setText(itemInfo.getTitle());
			imageListLength = photoWallItemInfo.getListBases().size();
			// With a single image, both buttons are hidden from the start.
			if (imageListLength == 1) {
				nextBtn.setVisibility(View.INVISIBLE);
				prevBtn.setVisibility(View.INVISIBLE);
			}
			totalTxt.setText(String.valueOf(imageListLength));
		}

	}

	
	@Override
	public void onResume() {
		super.onResume();


	}


	private void creatTimer() {
		myTimer = new MyTimer(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Example: lastTime 10000 and now 15001 gives 5001 > 5000, so a visible overlay is
				// hidden. If the overlay is already hidden, nothing happens.
				if ((System.currentTimeMillis() - lastTime) > 5000
						&& content_linear.isShown()) {
					hidenContent();
				}
			}
		});
		myTimer.startTimer(1000);
	}

	private void showChange() {
		// Toggles the overlay based on whether it is currently shown.
		if (!content_linear.isShown())
			showContent();
		else
			hidenContent();
	}

	private void showContent() {
		setConnetAnimation(R.anim.fade);
		content_linear.setVisibility(View.VISIBLE);
		// Resetting lastTime gives the overlay a full 5000 ms before auto-hide, and the timer
		// restarts because hidenContent stopped it.
		lastTime = System.currentTimeMillis();
		myTimer.startTimer(1000);
	}
    private void setConnetAnimation(int animId){
    	Animation animation = AnimationFactory.getAnimation(
    			getActivity(), animId);
    	// Clearing first replaces any fade that is still running with the new one.
    	content_linear.clearAnimation();
    	content_linear.setAnimation(animation);
    }
	private void hidenContent() {
		setConnetAnimation(android.R.anim.fade_out);
		content_linear.setVisibility(View.GONE);
		// No ticks are needed while hidden, since auto-hide only acts on a visible overlay.
		myTimer.stopTimer();
	}



	

	@Override
	public void on_Clicked(View view) {
			
		int id = view.getId();
		// The two ifs are independent checks on the view id; a view matching neither does nothing.
		if (id == R.id.next) {
			showNextIamge();
		}
		if (id == R.id.pre) {
			showPrevImage();
		}
		
	}


	@Override
	public void onClick(View v) {
		showChange();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the timer so its ticks stop after the fragment is destroyed.
		myTimer.onDestory();
	}
	
	protected void share(int type){
		
	}


	/**
	 * 显示下一组图片
	 */
	private void showNextIamge() {
		// The index is changed before the pager moves, and onPageSelected then stores the same
		// value and updates the buttons and counter.
		pCurrentIamgeIndex++;
		gallery.setCurrentItem(pCurrentIamgeIndex, true);
	}

	/**
	 * 显示上一组图片
	 */
	private void showPrevImage() {

		pCurrentIamgeIndex--;
		gallery.setCurrentItem(pCurrentIamgeIndex, true);
	}
	protected abstract BaseListVo paresPhotoItme(Bundle bundle);
	protected abstract void share();
}
