/*
 * Full-screen pager over a list of images. The list, index and adapter are set up before
 * super.onCreate, from the intent on first launch or from saved state after a restart; initView
 * and initEvent use them later. The page at openedIndex reuses the TransitionDrawable left in
 * Container, and other pages load HOME_ADDRESS_ONE plus the image path. Back, or a tap on an
 * image, returns the current index and puts that page's drawable into Container.
 */
package com.zenvitor.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivolor.R;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.listener.Container;
import com.zenvitor.packages.widget.SingleImage;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.widget.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示大图的界面
 * 
 * 
 */
public class ShowDetailImage extends BaseActivity implements View.OnClickListener {
	private MyAdapter adapter;
	private int currentIndex = 0;
	/**
	 * Stays -1 after a restore, so no page takes the Container drawable and every page loads from
	 * its URL.
	 */
	private int openedIndex = -1;
	private BaseListVo mBaseVos;
	private IndicatorViewPager viewPager;
	TextView num_text;
	TextView total_num_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// 横竖屏切换时恢复当前位置和数据
			currentIndex = savedInstanceState.getInt("index");
			mBaseVos = (BaseListVo) savedInstanceState.getSerializable("vo");

		} else {
			Intent intent = getIntent();
			currentIndex = intent.getIntExtra("currentIndex", 0);
			openedIndex = currentIndex;
			mBaseVos = getImageList(intent);
		}
		// A null list gives an adapter with zero pages.
		adapter = new MyAdapter(this,
				mBaseVos == null ? null : mBaseVos.getListBases());

		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", currentIndex);
		outState.putSerializable("vo", mBaseVos);

	}

	@Override
	public void initView() {
		setContentView(R.layout.show_detail_image);
		num_text = (TextView) findViewById(R.id.num_text);
		total_num_text = (TextView) findViewById(R.id.total_num_text);
		// Needs a non-null list; with five images opened at index 0, this shows "1" and "/5".
		total_num_text.setText("/" + mBaseVos.getListBases().size());
		viewPager = (IndicatorViewPager) findViewById(R.id.detailImageVew);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		num_text.setText(String.valueOf(currentIndex + 1));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * When the list is empty, one item holding the object's own FImage is added, so a single-image
	 * object still gives one page. getListBases must return an ArrayList for the cast to work.
	 */
	private BaseListVo getImageList(Intent intent) {
		BaseListVo vo = (BaseListVo) intent.getSerializableExtra("baseVo");
		// 如果没有插入可点击图片的数据 这里处理一张图片的格式
		// 新建列表
		if (vo != null) {
			ArrayList<BaseExtendsVo> list = (ArrayList<BaseExtendsVo>) vo
					.getListBases();
			if (list.size() == 0) {
				BaseExtendsVo baseVo = new BaseExtendsVo();
				baseVo.setFImage(vo.getFImage());
				list.add(baseVo);
				vo.setBases(list);
			}
		}
		return vo;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.onBackPressed();
			return true;// 必须返回true不能执行父类方法
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// The index is clamped so the result never carries a negative value.
		if (currentIndex < 0) {
			currentIndex = 0;
		}
		Intent intent = new Intent();
		intent.putExtra("currentIndex", currentIndex);
		if (viewPager != null) {
			try {
				// Each page's id is its position (set in instantiateItem), so this finds the page
				// on screen. Any failure skips the drawable handoff, but the result is still sent.
				SingleImage view = (SingleImage) viewPager
						.findViewById(currentIndex);
				Drawable drawable = view.getBitmap();
				Container.getIntance().setObject(drawable);
			} catch (Exception e) {
			}
		}
		this.setResult(RESULT_OK, intent);
		finish();
		// Called after finish() so that this animation applies to leaving the screen.
		overridePendingTransition(R.anim.scale_anim, R.anim.scale_to_top);

	}

	@Override
	public void onClick(View v) {
		// The adapter sets this activity as each image's click listener, so a tap closes the
		// screen the same way Back does.
		this.onBackPressed();
	}

	@Override
	protected void initEvent() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// For example, selecting index 2 calls zoom() on the views with ids 1 and 3 if
				// they exist; the upper bound stops at the last list index.
				currentIndex = position;
				num_text.setText("" + (position + 1));
				if (currentIndex - 1 >= 0) {
					SingleImage view = (SingleImage) viewPager
							.findViewById(currentIndex - 1);
					if (view != null) {
						view.zoom();
					}
				}
				if (currentIndex + 1 <= mBaseVos.getListBases().size() - 1) {
					SingleImage view = (SingleImage) viewPager
							.findViewById(currentIndex + 1);
					if (view != null) {
						view.zoom();
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void showFragment() {
	};

	private class MyAdapter extends PagerAdapter {
		private Context context;
		private List<BaseExtendsVo> list;

		public MyAdapter(Context context, List<BaseExtendsVo> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			if (list == null || list.size() == 0) {
				return 0;
			}
			return list.size();
		}

		@Override
		public Object instantiateItem(View collection, int position) {

			String srcUrl = BaseApplication.HOME_ADDRESS_ONE
					+ list.get(position).getFImage();
			SingleImage image = null;
			Drawable drawable = null;
			// Only the opened page checks Container; a drawable that is not a TransitionDrawable,
			// or a null one, falls through to loading from the URL.
			if (position == openedIndex) {
				drawable = (Drawable) Container.getIntance().getObject();
			}
			if (isTransitionDrawable(drawable)) {
				image = new SingleImage(context, drawable);
			} else {
				image = new SingleImage(context, srcUrl);

			}
			image.setOnClickListener(ShowDetailImage.this);
			// The id equals the position, which onBackPressed and onPageSelected rely on when they
			// look pages up by index.
			image.setId(position);
			((ViewPager) collection).addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {
			((ViewPager) collection).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}

		private boolean isTransitionDrawable(Drawable drawable) {
			return drawable instanceof TransitionDrawable;
		}
	}
}
