/*
 * Hosts a swipeable pager of detail pages built from one list passed in the launching intent, and
 * reports back which page was last shown. init reads the extras and builds the adapter over the
 * shared baseVos list, and initView attaches that adapter to the pager. Each onResume refills the
 * list from the passed BaseListVo and jumps to the saved position. On each page change the index
 * is recorded and zoomed neighbouring image pages return to normal size. Favourite, comment, share
 * and collect actions from the top bar are forwarded to the page at the current index.
 */
package com.zenratra.funlib.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.ShowDetailAdapter;
import com.zenratra.funlib.fragment.ImageDetailFragment;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.listener.ITopInterface;
import com.zenvitor.listener.IUpdateTop;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示详情,包括图片详情,文本详情等 用于包容这些详情页面,可支持左右滑动页面
 */
public class ShowDetailScreen extends BaseActivity implements ITopInterface ,
		IUpdateTop {
	public static final String VO = "vo";// 对象
	public static final String TYPE = "type";// 原界面类型,方便复用相关适配器
	public static final String POS = "pos";
	public static final String PAGE = "page";
	public static final int SHOW_DETAIL = 2048;
	public static final String CLASS = "classname";
	private static final int REQUEST_HANDLER_RESULT_WHAT = 200;
	public static final String TYPENAME = "typeName";

	private ShowDetailAdapter mAdapter;// 滑动适配器
	private int mType;
	/**
	 * Index of the page on screen; set from the pos extra, updated on every page change and
	 * returned to the caller by back().
	 */
	private int position;// 图片选中位置
	private int current_page;// 如果是列表 上拉刷新则会有第几页这个说法
	private BaseListVo mBaseVo;// 对象
	private ViewPager viewPager;// 左右滑动控件
	/**
	 * The adapter is given this same list, and addData refills it in place rather than replacing
	 * it.
	 */
	private List<BaseExtendsVo> baseVos = new ArrayList<BaseExtendsVo>();
	private MyOnPageChange onPageChange;

	private String typeName;

	@Override
	public void init() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras no adapter is built, so mAdapter stays null.
		if(bundle!=null){
		mType=bundle.getInt("type");
		position=bundle.getInt("pos");
		current_page = bundle.getInt("page");
		// The vo extra must be a BaseListVo; its list becomes the pages in onResume.
		mBaseVo=(BaseListVo)bundle.getSerializable("vo");
		typeName=bundle.getString("classname");
		mAdapter = new ShowDetailAdapter(getSupportFragmentManager(),baseVos,ShowDetailScreen.this,mType,typeName);
		
		}
		onPageChange = new MyOnPageChange();
	}

	@Override
	public void initView() {
		setContentView(R.layout.show_detail_screen);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(onPageChange);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(mAdapter);
	}

	@Override
	protected void initEvent() {
	
	}

	@Override
	protected void showFragment() {
		
	}

	/**
	 * 图片切换正常显示 放大图片切回缩小状态
	 * @param position
	 */
	private void ImageFragmentNormalShow(int position) {
		// Out-of-range indexes are ignored, so callers may pass one before the first page or one
		// past the last.
		if (position >= 0 && position < mAdapter.getCount()) {
			BaseFragment fragment = (BaseFragment) mAdapter
					.getItem(position);
			if (fragment instanceof ImageDetailFragment) {
				ImageDetailFragment imageDetailFragment = (ImageDetailFragment) fragment;
				imageDetailFragment
						.ImageFragmentNormalShow();
			}
		}
	}

	class MyOnPageChange implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			position=index;
			// Only the two neighbours are reset: for example, index 3 resets pages 2 and 4, while
			// index 0 tries -1, which is skipped, and then 1.
			ImageFragmentNormalShow(index - 1);
			ImageFragmentNormalShow(index + 1);
		}

	}
	
	UserVo user;

	@Override
	public void onBackPressed() {
	    back();
	    super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		Intent intent1= new Intent();
        Bundle bundle = new Bundle();
        // Written under the same pos key that init reads, so the launching screen receives the
        // page last viewed.
        bundle.putInt(POS, position);
        intent1.putExtras(bundle);
        
		setResult(RESULT_OK, intent1);
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
	}
	
	private void addData(BaseListVo baseVo) {
		// Cleared first so that repeated resumes do not append the same items twice.
		baseVos.clear();
		baseVos.addAll(baseVo.getListBases());
		mAdapter.setBaseVos(baseVos);
		mAdapter.setPosition(position);
		// ViewPager fires onPageSelected only when the item changes, so for page 0 the listener is
		// called directly to still reset the neighbour page.
		if(position>0){
			viewPager.setCurrentItem(position);
		}else{
			onPageChange.onPageSelected(position);
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, rebuilding the pages from mBaseVo and returning to the recorded
		// position.
		addData(mBaseVo);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		baseVos.clear();
		baseVos=null;
		mBaseVo=null;
		mAdapter.destory();
		mAdapter=null;
		onPageChange=null;
		
	}

	@Override
	public void favoriteClicked() {
		// Each top-bar action goes to the page at the current position; that page must implement
		// ITopInterface or the cast throws ClassCastException.
		ITopInterface fragment = (ITopInterface) mAdapter.getItem(position);
		fragment.favoriteClicked();
	}

	@Override
	public void commentClicked() {
		ITopInterface fragment = (ITopInterface) mAdapter.getItem(position);
		fragment.commentClicked();
	}

	@Override
	public void shareClicked(int id) {
		ITopInterface fragment = (ITopInterface) mAdapter.getItem(position);
		fragment.shareClicked(id);
	}

	@Override
	public void updateTop(int id) {
	}
	@Override
	public void isCollect() {
		ITopInterface fragment = (ITopInterface) mAdapter.getItem(position);
		fragment.isCollect();
	}
}
