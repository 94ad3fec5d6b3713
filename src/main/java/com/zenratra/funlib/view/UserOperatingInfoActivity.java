/*
 * Shows the stored user's favourites, tags and items on three swipeable tabs, with a count on each
 * tab. init loads the user and the start tab. initView then asks the server for the counts, and
 * only after that reply, or straight away when offline, builds the pager so the fragments receive
 * the counts as arguments. The tab bar and the pager keep each other in step: a tab tap moves the
 * pager and a swipe moves the tab highlight.
 */
package com.zenratra.funlib.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.java.UserBabyFragment;
import com.zenratra.funlib.fragment.java.UserFavoritesFragment;
import com.zenratra.funlib.fragment.java.UserSignsFragment;
import com.zenratra.funlib.parser.UserOperatingTotalParser;
import com.zenratra.funlib.widget.InteractTabBar;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseJsonParser;
import com.zenvitor.listener.ISelection;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.HttpTask;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我(1 收藏 2 标签 3 单品 4 讲解)
 *
 */
public class UserOperatingInfoActivity extends BaseActivity{
	
	MyTitleBar titleBar;
	private InteractTabBar tabBar;
	
	private ViewPager viewpager;
	
	public String mLastTabTag = null;
	
	private List<Fragment> fragments;
	
	MyPagerAdapter adapter;
	
/******************实例化用户信息****************************************/	
	UserVo user;
	
/******************用户活动数量****************************************/	
	int favoritesTotal,signTotal,babyTotal,footTotal;
	
	/**
	 * Guards InitViewPager in getTotal; while it is false, the pager is built once the counts are
	 * known.
	 */
	boolean isResult=false;
	
	int position;
	
	UserFavoritesFragment favoritesFragment;//收藏
	
	UserSignsFragment signFragment;//标签
	
	UserBabyFragment babyFragment;//多品和婴儿
	

	@Override
	public void init() {
		// Without a stored login the activity keeps running with a fixed test user id, which only
		// this screen and its tabs use; the thrown exception is caught at once.
		user=(UserVo)StoreShareValue.getObject("USER", "USER_LOGIN_INFO", getApplication());
		if(user==null){
			try{
				throw new NullPointerException("请登录,否则为测试模式");
			}catch(Exception e){
				user=new UserVo();
				user.setId("51f8a8a8e97d03a6915e3286");
			}
		}
		// Start tab index, 0 when absent; the intent must carry extras, since getExtras() returns
		// null otherwise.
		position=getIntent().getExtras().getInt("position",0);
	}

	@Override
	public void initView() {
		setContentView(R.layout.interact_screen);
		tabBar = (InteractTabBar) findViewById(R.id.tabBar);
		titleBar = (MyTitleBar) findViewById(R.id.myTitleBar1);
		showTopFragment();
		// Called after the views are found, since both of its branches update tabBar.
		getTotal();
	} 
	
	
	private void InitViewPager(){
		// One Bundle of totals and the user is shared as arguments by all three fragments, so they
		// see the counts read before this runs.
		Bundle bundle=new Bundle();
		bundle.putSerializable("user", user);
		bundle.putInt("favoritesTotal", favoritesTotal);
		bundle.putInt("signTotal", signTotal);
		bundle.putInt("babyTotal", babyTotal);
		bundle.putInt("footTotal", footTotal);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		fragments = new ArrayList<Fragment>();
		favoritesFragment = new UserFavoritesFragment();
		favoritesFragment.setArguments(bundle);
		fragments.add(favoritesFragment);
		
		signFragment = new UserSignsFragment();
		signFragment.setArguments(bundle);
		fragments.add(signFragment);

		babyFragment = new UserBabyFragment();
		babyFragment.setArguments(bundle);
		fragments.add(babyFragment);

		adapter = new MyPagerAdapter(getSupportFragmentManager(),fragments);
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Opens the requested tab directly; for example, position 2 opens the third fragment,
		// babyFragment.
		viewpager.setCurrentItem(position);
        changeTopTitle(position);     
	}
	
	
	public void showTopFragment() {
	}
	
/**************************得到活动条数**************************************/	
	private void getTotal(){
		// Offline, the tabs show the current totals, which are zero unless set earlier, and the
		// pager is built at once.
		if(Utils.isSysNetAvailable(this)){
		RequestPost requestPost=new RequestPost();
		//得到活动总收藏书标签数据
		requestPost.setUrl(HttpUrlUtil.GET_TOTAL_NUM);
		List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
		// Only the user's id is sent; the reply is parsed in simpleComplete.
		nameValuePairs.add(new BasicNameValuePair("uid", user.getId()));
		requestPost.setNameValuePair(nameValuePairs);
		new HttpTask(new HttpTask.OnSimpleHttpComplete(){
			@Override
			public void simpleComplete(byte[] result) {
				UserVo totalUser = (UserVo) BaseJsonParser
						.readBaseVo(Utils.byteToString(result),
								new UserOperatingTotalParser(null,null,UserOperatingInfoActivity.this));
				if(totalUser!=null){
					// The third tab counts both kinds: for example, babyCount "2" and multiCount
					// "3" give 5. Each count string must be a plain integer or parseInt throws
					// NumberFormatException.
					babyTotal = Integer.parseInt(totalUser.getBabyCount())
							+ Integer.parseInt(totalUser.getMultiCount());
					footTotal = Integer.parseInt(totalUser.getFootCount());
					favoritesTotal = Integer.parseInt(totalUser.getFavouritesCount());
					signTotal = Integer.parseInt(totalUser.getSignCount());
					tabBar.setTotalNum(favoritesTotal, signTotal, babyTotal,footTotal);
				}
				// Runs even when parsing gave null, so the pager still appears with the counts
				// left at their previous values.
				if(isResult==false){
				InitViewPager();
				}
			}
		}).sendPostRequest(requestPost);
		}else{
			tabBar.setTotalNum(favoritesTotal, signTotal, babyTotal,footTotal);
			if(isResult==false){
			InitViewPager();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> fragments;

		public MyPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			// A null list counts as no pages.
			return fragments == null ? 0 : fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// An empty list yields null instead of throwing IndexOutOfBoundsException.
			return fragments == null || fragments.size() == 0 ? null
					: fragments.get(position);
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// Keeps the tab highlight on the page the user swiped to.
			tabBar.onPageSelected(index);
			changeTopTitle(index);
		}
	}
	
	private void changeTopTitle(int type) {
		}
	

    

	public void changeTotalNum(String type, int totalNum) {
		// Redraws all four counts from the stored totals.
		tabBar.setTotalNum(favoritesTotal, signTotal, babyTotal,footTotal);
	}

	@Override
	protected void initEvent() {
		tabBar.setOnSelectionListener(new ISelection() {

			@Override
			public void selection(View v, int index) {
				// viewpager is assigned only in InitViewPager, so that method must have run before
				// a tab tap reaches this line.
				viewpager.setCurrentItem(index);
				changeTopTitle(index);
			}
		});
	}

	@Override
	protected void showFragment() {
		
	}


}
