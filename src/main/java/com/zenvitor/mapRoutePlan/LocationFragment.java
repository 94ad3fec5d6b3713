/*
 * Gets the device location once, then asks the map SDK for transit routes from there to a
 * destination and lists the plans. The flow is init reading the arguments, then initEvent creating
 * a Navigation and starting location with a progress dialog, then onReceiveLocation storing the
 * fix, running a policy-3 search and stopping location. Results arrive in onGetTransitRouteResult
 * through CMKSearchResult and fill the adapter. The radio buttons rerun the search on the stored
 * location with other policies. Tapping a plan puts it in the Container instance and opens
 * RouteActivity or intent_class. The destination is either a place name or a "lat:lng:label"
 * string.
 */
package com.zenvitor.mapRoutePlan;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.MKEvent;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mivolor.R;
import com.zenvitor.adapter.MKTransitRouteResultAdapter;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.listener.CMKSearchResult;
import com.zenvitor.listener.Container;
import com.zenvitor.listener.IBDLocation;
import com.zenvitor.listener.IItemClicked;
import com.zenvitor.listener.IMKSearchResult;
import com.zenvitor.listener.MKTransitRoutePlanClicked;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.ResourceUtil;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends BaseFragment implements IBDLocation,
		IMKSearchResult, AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener {
	/**
	 * Argument key for the destination, which init requires to be present and non-empty.
	 */
	public static final String END_POS_NAME = "enposname";
	/**
	 * Argument key for the city, read into the city field in init.
	 */
	public static final String CITY = "city";
	protected RadioGroup radioGroup;
	//终点位置名称
	private String endPosName;
	private String city;
	//终点位置名称
	protected  TextView endPosText;
	protected ImageView startImage;
	protected ImageView endImage;
	//起点终点的背景
	protected RelativeLayout start_end_pos_background;
	//公交路线查询结果列表适配器
	protected MKTransitRouteResultAdapter adapter;
	//公交路线查询结果列表
	protected ListView mMKTransitRouteResultList;
	//查询按钮
	protected RadioButton time_first_Radio;
	protected RadioButton transfer_first_Radio;
	protected RadioButton walk_first_Radio;
	
	//当前定位位置
	protected BDLocation location;
	
	protected int item_background = -1;
	
	protected MyTitleBar titleBar;
	protected Navigation data;
	//跳转类
	protected Class intent_class;
	//策略回掉
	protected IItemClicked iItemClicked;
	/**
	 * Set through setTabBarBackground before initView runs; -1 leaves the radio group's background
	 * as the layout defines it.
	 */
	private int tabBarBackground = -1;
	
	/**
	 * Non-null only when endPosName contains a colon; parts 0 and 1 are parsed as latitude and
	 * longitude and part 2 is the display label.
	 */
	private String[] strs;
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getEndPosName() {
		return endPosName;
	}
	public void setEndPosName(String endPosName) {
		this.endPosName = endPosName;
	}
	
	@Override
	protected void init() {
		setLayoutRes(ResourceUtil.getLayoutId(getActivity(), "transit_route_result"));
		// getArguments() must be non-null, so the fragment has to be created with a Bundle as
		// GuideActivity does.
		endPosName = getArguments().getString(END_POS_NAME);
		city = getArguments().getString(CITY);
		if(endPosName==null||"".equals(endPosName))
			throw new NullPointerException("终点位置名称不能为null");
	
	}
	@Override
	protected void initView(View rootview) {
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		start_end_pos_background = (RelativeLayout) rootview.findViewById(R.id.RelativeLayout1);
		startImage = (ImageView) rootview.findViewById(R.id.imageView1);
		endImage = (ImageView) rootview.findViewById(R.id.imageView2);
		endPosText = (TextView) rootview.findViewById(R.id.endPosText);
		
		
		// For "39.9:116.4:Museum" strs has three parts and the label shows "Museum"; for
		// "39.9:116.4" it has two and the whole string is shown.
		if(endPosName.indexOf(":")!=-1){
			strs = endPosName.split(":");
			endPosText.setText(strs.length>2?strs[2]:endPosName);
			titleBar.setBackBtnBackground(R.drawable.reback);
		}else
			endPosText.setText(endPosName);
		mMKTransitRouteResultList = (ListView) rootview.findViewById(R.id.listView1);
		radioGroup = (RadioGroup) rootview.findViewById(R.id.tabBar);
		
		time_first_Radio = (RadioButton) rootview.findViewById(R.id.time_first);
		transfer_first_Radio = (RadioButton) rootview.findViewById(R.id.transfer_first);
		walk_first_Radio = (RadioButton) rootview.findViewById(R.id.walk_first);
		if(tabBarBackground!=-1) radioGroup.setBackgroundResource(tabBarBackground);
	}
	
	@Override
	protected void initEvent() {
		
		data = new Navigation(getActivity());
		// The dialog stays up until the location callback, a failed search step or the route
		// result dismisses it.
		MyLog.showDialog(getActivity(),getString(R.string.location));
		// The location result comes back to onReceiveLocation; the interval passed is 0.
		data.createLocationClient(this,0);
		data.createMKSearcheResult(new CMKSearchResult(this));
		adapter = new MKTransitRouteResultAdapter(getActivity());
		adapter.setItem_background(item_background);
		mMKTransitRouteResultList.setAdapter(adapter);
		mMKTransitRouteResultList.setOnItemClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		// onItemClick does nothing unless this has been assigned.
		iItemClicked = new MKTransitRoutePlanClicked();
	}
	
	@Override
	protected void getData() {
		handler.sendEmptyMessage(0);
	}
	
	@Override
	protected void handlerMessage(Message msg) {
	
	}
	
	/**
	 * 定位回掉
	 */
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if(bdLocation==null){
			MyLog.dismissDialog();
		}else{
			location = bdLocation;
			// The first search uses policy 3, the same as time_first; location is stopped
			// afterwards, so a single fix drives the search.
			searchProcess(3);
		  data.onStopLoction();
		}
		
	}
	
	/**
	 * Needs both a stored location and an available network; in any other case the dialog is
	 * simply dismissed.
	 */
	private void searchProcess(int policy){
		if(location==null){
			MyLog.dismissDialog();
		}else if(Utils.isSysNetAvailable(getActivity())){
			MyLog.showDialog(getActivity(),getString(R.string.searching));
				if(strs!=null&&strs.length>0){
					try{		
						//设置当前位置，搜索点
						data.searchProcess(policy, location,new GeoPoint(
								(int) (Double.parseDouble(strs[0])* 1E6), 
								(int) (Double.parseDouble(strs[1])* 1E6)));		
					}catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
						MyLog.dismissDialog();
					}catch (NumberFormatException e) {
						e.printStackTrace();
						MyLog.dismissDialog();
					}
				}else{
					//设置当前位置，搜索点
					data.searchProcess(policy, location, endPosName);			
				}
		}else{
			MyLog.dismissDialog();
		}
	}
	

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		// 显示搜索结果
		MyLog.dismissDialog();
		// An ambiguous start or end gives the same toast as other failures, but returns before the
		// result is read.
		if (error == MKEvent.ERROR_ROUTE_ADDR) {
			// 起点或终点有歧义，需要选择具体的城市列表或地址列表
			Utils.showToast(getActivity(),"暂时没能为您规划出路线，您可以重试或自行规划路线。");
			return;
		}
		if (error == 0 && res != null) {
			// Each plan is copied out of the result by index into a list that replaces the
			// adapter's contents.
			List<MKTransitRoutePlan> list = new ArrayList<MKTransitRoutePlan>();
			int num = res.getNumPlan();
			for(int i=0;i<num;i++){
				MKTransitRoutePlan plan = res.getPlan(i);
				list.add(plan);
			}
			adapter.setTransitRoutePlans(list);
		}else{
			Utils.showToast(getActivity(),"暂时没能为您规划出路线，您可以重试或自行规划路线。");
			return;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the location client and the search service held by Navigation; data is null if
		// initEvent never ran.
		if (data!=null) data.onDestory();
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(iItemClicked!=null){
			Object object = adapter.getItem(position);
			
			// The selected plan is stored in the shared Container instance before the route
			// activity is started.
			Container.getIntance().setObject(object);
			showMap(false);
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The policy numbers 3 to 6 are passed unchanged to the SDK's setTransitPolicy through
		// Navigation.
		if (checkedId == R.id.time_first){
			searchProcess(3);
		}else if (checkedId == R.id.transfer_first){
			searchProcess(4);
		}else if (checkedId == R.id.walk_first){
			searchProcess(5);
		}else if (checkedId == R.id.no_subway){
			searchProcess(6);
		}
		
	}
	
	public void setTabBarBackground(int resid){
		tabBarBackground = resid;
	}
	
	private void showMap(boolean b) {
		// Defaults to RouteActivity; show_pos is passed as an extra, and the host activity is
		// finished only when b is true, which onItemClick never passes.
		if(intent_class==null)
			intent_class = RouteActivity.class;
			Intent intent = new Intent(getActivity(), intent_class);
			intent.putExtra("show_pos", b);
			startActivity(intent);
			if(b)
				getActivity().finish();
	}

}
