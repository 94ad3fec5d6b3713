/*
 * Main screen that swaps four content fragments by tag from the bottom bar, lets the user pick one
 * of five skins from a title-bar popup, and checks the server for a newer app version. The
 * selected bar view id and fragment tag go into the instance state and come back in onCreate. A
 * skin is three drawable ids inherited from the base activity, applied to both bars and the
 * highlight, then written to shared storage. The version reply arrives through handlerMessage and
 * only sets stored upgrade values and shows a dialog.
 */
package com.zenratra.njmuseum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenratra.njmuseum.exhibition.NJExhibitionFragment;
import com.zenratra.njmuseum.home.HomeFragment;
import com.zenratra.njmuseum.model.NJBaseResponse;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.more.NJMoreFragment;
import com.zenratra.njmuseum.treasures.TreasuresFragment;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.data.DLJDialogManager;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.packages.widget.MtitlePopupWindow;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

@SuppressWarnings("deprecation")
public class HomeActivity extends NJActivity {
	
	
	
	@InjectView(id = R.id.heard)
	protected MyTitleBar titleBar;
		
	@InjectView(id = R.id.foot)
	protected LinearLayout lowBar;
	
	@InjectView(id = R.id.share)
	protected LinearLayout	shareLayout;

	
	protected View curretnView;
	/**
	 * View id of the highlighted bottom-bar item; low_bar_click compares against it to ignore taps
	 * on the current item.
	 */
	private int currentIndex = R.id.home;
	/**
	 * Fragment tag handed to showFragment: home, exhibition, treasure or more.
	 */
	private String currentTag="home";
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private MtitlePopupWindow popupWindow;
	
	private BaseFragment currentFragment;
	
	private static final int EXHIBITION = 1;
	private static final int TREASURE = EXHIBITION + 1;
	private static final int HOME = 0;
	private static final int MORE = TREASURE + 1;
	
	private static final int VERSION= 57568;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	// Restored before super.onCreate so whatever the base class runs during creation sees the
	// saved tab rather than the defaults.
	if(savedInstanceState!=null){
		currentIndex = savedInstanceState.getInt("currentId");
		currentTag = savedInstanceState.getString("currentTag");
	}
	super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void init() {
		// The base init loads the stored skin ids that initBackground later applies.
		super.init();
		setContentView(R.layout.home);
	}

	@Override
	protected void initView() {
		// Finds the bar item for the restored id so it receives the highlight.
		curretnView = findViewById(currentIndex);
		initBackground();
		titleBar.setRightBtnVisibility(false);
	}

	protected void initBackground(){
		titleBar.setBackgroundResource(titleBarResId);
		lowBar.setBackgroundResource(lowBarResId);
		// Only the selected bar item carries the highlight; low_bar_click resets the previous one
		// to transparent.
		curretnView.setBackgroundResource(selectId);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentId", currentIndex);
		outState.putString("currentTag", currentTag);
	}
	
	@Override
	protected void initEvent() {
		titleBar.setLeftBtnClickListener(new MyTitleBar.OnLeftBtnClickListener() {
			@Override
			public void onBack(View view) {
				showPopuMenu(view);
			}
		});
		// The reply comes back to handlerMessage with what equal to VERSION.
		getVersion();
	}
	
	// 获取版本
	private void getVersion() {
		ParserJson.getAndParserJson(getApplication(), NJRequest.VERCODE, NJBaseResponse.class, handler, VERSION, false);
	}
	
	
	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case VERSION:
			// 检查版本
			PackageInfo packageInfo = Utils.getPackageInfo(this);
			// Stays 0 when package info is missing, so any server version above 0 counts as newer.
			int versionCode = 0;
			if (packageInfo != null) {
				versionCode = packageInfo.versionCode;
			}
			try {
				if (msg.obj != null) {
					NJBaseResponse response = (NJBaseResponse) msg.obj;
					// A nonzero code or a missing result leaves every stored value unchanged.
					if (response.getCode() == 0) {
						@SuppressWarnings("unchecked")
						LinkedHashMap<String, String> resultHashMap = (LinkedHashMap<String, String>) response
								.get("result");
						if (resultHashMap != null) {
							String updateContent = resultHashMap.get("digest");
							int minCode = Integer.parseInt(resultHashMap.get("compatible_min_code"));
							int version_code = Integer.parseInt(resultHashMap.get("version_code"));
							String downLoadPath = resultHashMap.get("file");
							String versionName = resultHashMap.get("version");

							// Example: installed 5, server version_code 7 and compatible_min_code
							// 6 stores the update and also marks it mandatory; installed 7 takes
							// the else branch.
							if (versionCode < version_code) {
								DLJShareValueManager.putNewVersion(this, true);
								DLJShareValueManager.putVersionName(this, versionName);
								DLJShareValueManager.putVersionUrl(this, downLoadPath);
								DLJShareValueManager.putUpdateContent(this, updateContent);
								if (versionCode < minCode) {
									DLJShareValueManager.putMandatoryUpgrade(this, true);
								}
								DLJDialogManager dljDialogManager = new DLJDialogManager(this);
								dljDialogManager.versionCompare(versionName);
							} else {
								// No newer version, so a previously downloaded package file is
								// removed and both flags cleared.
								File file = new File(DLJShareValueManager.getAPKPath(this));
								if (file.exists()) {
									file.delete();
								}
								DLJShareValueManager.putNewVersion(this, false);
								DLJShareValueManager.putMandatoryUpgrade(this, false);
							}
						}
					}
				}

			} catch (Exception e) {
				// A missing or non-numeric code makes parseInt throw and a result of another type
				// fails the cast; both land here and clear the flags.
				e.printStackTrace();
				DLJShareValueManager.putNewVersion(this, false);
				DLJShareValueManager.putMandatoryUpgrade(this, false);
			}
			break;
		case ParserJson.ERROR:
			DLJShareValueManager.putNewVersion(this, false);
			DLJShareValueManager.putMandatoryUpgrade(this, false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Position is the popup row index, matching the five entries of initPopuWindowData in order;
	 * any other value keeps the current ids but still reapplies and saves them.
	 */
	private void changeSkin(int position){
		switch (position) {
		case 0:
			titleBarResId= R.drawable.back_1;
			lowBarResId = R.drawable.back_1_1;
			selectId = R.drawable.selected_1;
			break;
		case 1:
			titleBarResId = R.drawable.back_2;
			lowBarResId = R.drawable.back_2_2;
			selectId = R.drawable.selected_2;
			break;
		case 2:
			titleBarResId = R.drawable.back_3;
			lowBarResId = R.drawable.back_3_3;
			selectId = R.drawable.selected_3;
			break;
		case 3:
			titleBarResId = R.drawable.back_4;
			lowBarResId = R.drawable.back_4_4;
			selectId = R.drawable.selected_4;
			break;
		case 4:
			titleBarResId = R.drawable.back_5;
			lowBarResId = R.drawable.back_5_5;
			selectId = R.drawable.selected_5;
			break;
		}
		initBackground();
		saveSkin();
	}
	
	/**
	 * 首页底部栏的点击事件
	 */
	public void low_bar_click(View v) {
		int id = v.getId();
		// A tap on the already selected item does nothing. An id outside the four cases still
		// moves the highlight and currentIndex but shows no fragment.
		if(currentIndex!=id){
			currentIndex = id;
			if(curretnView!=null){
				curretnView.setBackgroundResource(R.color.transparent);
			}
			curretnView = v;
			curretnView.setBackgroundResource(selectId);
			switch (id) {
			case R.id.home:
				showFragment("home");
				break;
			case R.id.exhibition:
				showFragment("exhibition");
				break;
			case R.id.treasures:
				showFragment("treasure");
				break;
			case R.id.more:
				showFragment("more");
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Uses the same store name and keys that NJActivity.init reads, so the chosen skin survives a
	 * restart.
	 */
	protected void saveSkin(){
		StoreShareValue.putInt(TITLE, titleBarResId, getApplication(),"MUSEUM_SHARE");
		StoreShareValue.putInt(MENU, lowBarResId, getApplication(),"MUSEUM_SHARE");
		StoreShareValue.putInt(SELECTED, selectId, getApplication(),"MUSEUM_SHARE");
	}
	
	private List<PopupItem> initPopuWindowData() {
		// Index i of both arrays forms item i, whose position later reaches changeSkin.
		String[] funs = {"普通","小清新","可爱正太","风流名士","古典女神",};
		int[] icons = {R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3,R.drawable.skin_4,R.drawable.skin_5};
		ArrayList<PopupItem> list = new ArrayList<PopupItem>();
		for (int i = 0; i < funs.length; i++) {
			PopupItem data = new PopupItem(icons[i], funs[i]);
			list.add(data);
		}
		return list;

	}
	
	private void showPopuMenu(View button) {
		// The popup and its adapter are built once and reused on later taps.
		if (popupWindow == null) {
			popupWindow = new MtitlePopupWindow(this);
			BeanAdapter<PopupItem> adapter=new BeanAdapter<PopupItem>(this,R.layout.popu_item){
				@Override
				public void bindView(View itemV, int position, PopupItem jo) {
					ViewUtil.bindView(itemV.findViewById(R.id.textView1), jo.getText());
					// The skin icon becomes the row background behind its label.
					itemV.findViewById(R.id.textView1).setBackgroundResource(jo.getResId());
				}
			};
			popupWindow.changeData(adapter);
			adapter.addAll(initPopuWindowData());
			popupWindow.setWidth(Utils.dp2px(this, 150));
			popupWindow.setOnPopupWindowClickListener(new MtitlePopupWindow.OnPopupWindowClickListener() {
				@Override
				public void onPopupWindowItemClick(int position) {
					changeSkin(position);
				}
			});
		}
		// Drops below the button, shifted down by a quarter of the title bar height.
		popupWindow.showAsDropDown(button, 0, titleBar.getHeight()/4);
	}

	/**
	 * 重新显示当前的fragment
	 */
	@Override
	protected void showFragment() {
		Log.d(TAG, "currentTag: "+currentTag);
		// Brings back the tab remembered in currentTag, for example after a restore.
		showFragment(currentTag);
	}
	
	private void showFragment(String tag) {
		ft = getSupportFragmentManager().beginTransaction();
		// A fragment already registered under this tag is reused and only shown.
		BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment != null) {
			ft.show(fragment);
		} else {
			if("home".equals(tag)){
				fragment = new HomeFragment();
			}else if("exhibition".equals(tag)){
				fragment = new NJExhibitionFragment();
			}else if("treasure".equals(tag)){
				fragment = new TreasuresFragment();
			}else if("more".equals(tag)){
				fragment = new NJMoreFragment();
			}
			// replace removes the fragments already added to the container; the tag lets
			// findFragmentByTag locate this one next time.
			ft.replace(R.id.contain, fragment,tag);
		}
		// commit is carried out asynchronously, so the fragment change lands after this method
		// returns while currentTag updates at once.
		ft.commit();
		currentTag = tag;
	}
	
	/**
	 * Serves pages straight from the fragments list by position.
	 */
	private class HomeViewPagerAdapter extends FragmentStatePagerAdapter {
		
		public HomeViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
	
	private final class PopupItem {
		private int resId;
		private String text;

		public PopupItem(int resId, String text) {
			this.resId = resId;
			this.text = text;
		}

		public int getResId() {
			return resId;
		}

		public String getText() {
			return text;
		}
	}
	
	BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mobNetInfo = connectMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Logs only when both network kinds exist and neither is connected; nothing else
			// reacts.
			if (mobNetInfo != null && wifiNetInfo != null) {
				if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
					Log.i(TAG, "unconnect");
				}
			}
		}
	};
	
	@Override
	protected void onStart() {
		try {
			super.onStart();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			// Registered here and unregistered in onStop, so it only listens while the activity is
			// visible.
			registerReceiver(connectionReceiver, intentFilter);
		} catch (NullPointerException e) {
		}
	}
	
	@Override
	protected void onResume() {
		try {
			super.onResume();
		} catch (IllegalStateException e) {
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (connectionReceiver != null) {
			unregisterReceiver(connectionReceiver);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
