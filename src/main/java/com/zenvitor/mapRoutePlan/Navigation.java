/*
 * Wraps the map SDK's location client and transit search for one caller. createLocationClient
 * starts location and passes fixes through CBDLocation to an IBDLocation. createMKSearcheResult
 * builds mSearch, so it must run before geocode or any searchProcess call, and its results return
 * through the given CMKSearchResult. onStopLoction ends location only, while onDestory releases
 * location, the listener and the search service.
 */
package com.zenvitor.mapRoutePlan;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.listener.CBDLocation;
import com.zenvitor.listener.CMKSearchResult;
import com.zenvitor.listener.IBDLocation;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.Utils;

public class Navigation {
	private LocationClient mLocationClient = null;
	private BDLocationListener myListener;
	
	private CMKSearchResult mkSearchListener;
	private BaseApplication app;
	private Context context;
	
	/**
	 * 搜索服务，查询结果通过 MKSearchListener 监听类回调返回。
	 */
	private MKSearch mSearch;
	
	public Navigation(Activity context){
		this.context = context;
		// The application must be a BaseApplication, since its mBMapManager is needed to
		// initialise the search.
		app = (BaseApplication)context.getApplication();
	}
	
	public Navigation(Service service){
		context = service;
		app = (BaseApplication)service.getApplication();
	}
	/**
	 * 设置定位参数
	 * 
	 * @param intervalTime
	 *            定位间隔时间
	 * @return LocationClientOption
	 */
	private LocationClientOption setLocationOption(int intervalTime) {
		LocationClientOption option = new LocationClientOption();
		// Network location only, coordinates in bd09ll, with address details requested;
		// searchProcess reads location.getCity() for the transit search.
		option.setOpenGps(false);// 不打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");
		option.setScanSpan(intervalTime);
		return option;
	}
	
	/**
	 * 创建搜索监听器
	 * 
	 * @param searchResult
	 *            搜索结果监听器
	 */
	public void createMKSearcheResult(CMKSearchResult searchResult){
		mSearch = new MKSearch();
		mkSearchListener = searchResult;
		// The search is initialised with the application's map manager, and results go to the
		// given listener.
		mSearch.init(app.mBMapManager, mkSearchListener);
	}
	
	/**
	 * 创建定位监听器
	 * 
	 * @param location
	 *            定位回调
	 * @param intervalTime
	 *            定位间隔时间
	 */
	public void createLocationClient(IBDLocation location,int intervalTime){
		myListener = new CBDLocation(location);
		// The application context is used, so the client does not keep the activity itself.
		mLocationClient = new LocationClient(context.getApplicationContext()); // 声明LocationClient类
		mLocationClient.setLocOption(setLocationOption(intervalTime));
	  // 注册监听函数
		mLocationClient.registerLocationListener(myListener); 		
		mLocationClient.start();
	}
	
	/**
	 * 解析地址
	 */
	public void geocode(String adr,String city){
		MyLog.showDialog(context, "正在搜索...");
		// A return value of -1 means the request could not be issued, so the dialog is dismissed
		// here.
		if(mSearch.geocode(adr, city)==-1){
			Utils.showToast(context, "获取地址信息失败");
			MyLog.dismissDialog();
		}
	}
	
	/**
	 * 搜索入口
	 * @param location 当前位置
	 * @param goalPt 终点
	 */
	public void searchProcess(int policy,BDLocation location,GeoPoint goalPt){
		MKPlanNode enNode = new MKPlanNode();
		// A coordinate destination sets only pt on the end node, while the string overload below
		// sets only name.
		enNode.pt = goalPt;
		searchProcess(policy, location, enNode);
	}
	
	
	/**
	 * 搜索入口
	 * @param location 当前位置
	 * @param destination 终点
	 */
	public void searchProcess(int policy,BDLocation location,String destination){
		MKPlanNode enNode = new MKPlanNode();
		enNode.name = destination;
		searchProcess(policy, location, enNode);
	}
	private void searchProcess(int policy,BDLocation location,MKPlanNode endNode){
		// A null location is ignored without any callback, so the caller must dismiss its own
		// dialog.
		if(location!=null){
			mSearch.setTransitPolicy(policy);
			MKPlanNode stNode = new MKPlanNode();
			// The start point is scaled to microdegrees, e.g. 31.23 becomes 31230000; the city
			// from the location scopes the transit search.
			stNode.pt = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location
					.getLongitude() * 1E6));
			mSearch.transitSearch(location.getCity(), stNode, endNode);
		}
	}
	/**
	 * 停止定位
	 */
	public void onStopLoction(){
		if (mLocationClient!=null) {
			mLocationClient.stop();
			// 取消定位监听的注册
			mLocationClient.unRegisterLocationListener(myListener);
			// Clearing the field makes a second call a no-op, which onDestory relies on after
			// location has already been stopped.
			mLocationClient = null;
		}
	}
	/**
	 * 结束释放
	 */
	public void onDestory(){
		// Location is stopped first, then the result listener is released, and the search service
		// is destroyed last.
		if(mLocationClient!=null)
			onStopLoction();
		if(mkSearchListener!=null){
			mkSearchListener.onDestory();
			mkSearchListener = null;
		}
		app = null;
		myListener = null;
		if(mSearch!=null){
			mSearch.destory();
			mSearch = null;
		}		
	}
}
