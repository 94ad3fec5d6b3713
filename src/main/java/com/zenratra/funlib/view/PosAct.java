/*
 * Shows museums around a position on a Baidu map and opens a museum's details from its marker
 * popup. init reads the show type, a "dataStr" list key and a city from the intent; a non-null key
 * switches the search to HOT. initView builds the map, the location overlay, the marker overlay
 * and the popup. In LBS mode initEvent asks for one device fix, and in HOT mode it geocodes the
 * city; both paths then request a page of places through the download helper. The parsed page
 * comes back through handlerMessage, and openBMap redraws the markers. curPoint and locationData
 * are shared by all these callbacks, and zooming out loads the next page while pages remain.
 */
package com.zenratra.funlib.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenratra.funlib.R;
import com.zenratra.funlib.parser.MainMuseumListParser;
import com.zenratra.funlib.vo.MainMuseumListVo;
import com.zenratra.funlib.vo.SummaryMuseumVo;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.listener.CMKSearchResult;
import com.zenvitor.listener.IBDLocation;
import com.zenvitor.listener.IMKSearchResult;
import com.zenvitor.listener.SearchType;
import com.zenvitor.mapRoutePlan.Navigation;
import com.zenvitor.util.BMapUtil;
import com.zenvitor.vo.BaseListVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PosAct extends BaseActivity{
	public static final int SHOW_TYPE_NORMAL = 0;
	public static final int SHOW_TYPE_SINGLE_MUSEUM = 1;
	public static final int SHOW_TYPE_SINGLE_ZHANLAN = 2;
	public static final String KEY_SHOW_TYPE = "showType";
	static String address = "";
	/**
	 * List key from the "dataStr" extra; when non-null it is sent as the request type in place of
	 * a coordinate query.
	 */
	String mDataStr;
	private int mShowType = SHOW_TYPE_NORMAL;// 默认为显示多个

	MapView mMapView;
	private MKSearch mMKSearch;
	private View viewCache;
	LinearLayout popupLinear;
	PopupOverlay pop;
	TextView popupText;

	BaseApplication app;
	private MainMuseumListParser impl;
	private DLJ_DataDownLoadHelper mMDataManager;
	private MyLocationOverlay mLocationOverlay = null;
	private LocationData locationData;
	Button requestLocButton = null;
	/**
	 * Lets openBMap center the map and record the paging totals only for the first result that
	 * arrives.
	 */
	private boolean isFirst = true;
	private OverItemTPost overitem = null;
	/**
	 * Zoom level after the last map move; onMapMoveFinish compares against it to detect a
	 * zoom-out.
	 */
	private float iZoom = 0;
	protected MainMuseumListVo mainMuseumListVo;
	/**
	 * Current position in microdegree integers, written by the location and geocode callbacks and
	 * read by the button, the popup and openBMap.
	 */
	private GeoPoint curPoint;
	/**
	 * Set from the first result only and used to stop paging in onMapMoveFinish.
	 */
	int totalPage;
	int totalRecord;
	/**
	 * Starts at 1, goes back to 1 in onResume, and goes up by one for each zoom-out that loads
	 * more data.
	 */
	int page = 1;
	/**
	 * Sent with page to the detail screen when a popup is clicked.
	 */
	int pos = 0;
	String city; 
	SearchType searchType = SearchType.LBS;
	private Navigation navigation;
	
	/**
	 * List handed to the detail screen; the pos that comes back from that screen indexes into it.
	 */
	public ArrayList<SummaryMuseumVo> museumAreaList = new ArrayList<SummaryMuseumVo>();
	/**
	 * Changed only through increaceShowCount and decreaseShowCount.
	 */
	private int mShowCount = 0;

	

	View.OnClickListener btnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			requestLocClick();
		}
	};

	/**
	 * 手动触发一次定位请求
	 */
	private void requestLoc() {
		showDialog(this, "正在定位...");
		if (navigation == null) {
			navigation = new Navigation(this);
		}
		// The callback copies the fix into locationData with a fixed accuracy and direction,
		// converts it to microdegrees, requests the current page and then stops the location
		// client.
		navigation.createLocationClient(new IBDLocation() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				locationData.latitude = location.getLatitude();
				locationData.longitude = location.getLongitude();
				locationData.accuracy = 5.0f;
				locationData.direction = 2.0f;
				mLocationOverlay.setData(locationData);
				// Degrees times 1E6 truncated to int, e.g. latitude 39.915 becomes 39915000.
				curPoint = new GeoPoint((int) (locationData.latitude * 1E6),
						(int) (locationData.longitude * 1E6));
				mMapView.refresh();
				getPoiDate(page);
				navigation.onStopLoction();
			}
		}, 0);
	}

	/**
	 * Recenters on the last stored position without asking for a new fix.
	 */
	protected void requestLocClick() {
		mMapView.getController().animateTo(curPoint);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view keeps its own state in the same bundle, so it must be saved and restored
		// together with the activity's state.
		mMapView.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	private void intMuseumDataManager() {
		impl = new MainMuseumListParser(handler, null, this);
		mMDataManager = new DLJ_DataDownLoadHelper(this, handler);

	}

	/**
	 * NORMAL and SINGLE_ZHANLAN use mDataStr when it is present and otherwise fall back to a query
	 * of their own. SINGLE_MUSEUM sends no request.
	 */
	private void getPoiDate(int page) {
		if (getShowType() == SHOW_TYPE_NORMAL) {
			if (mDataStr != null) {
				getHotArea(page, mDataStr);
			} else
				getMuseumPoi(page);

		} else if (getShowType() == SHOW_TYPE_SINGLE_ZHANLAN) {
			if (mDataStr != null) {
				getHotArea(page, mDataStr);
			} else
				getExhibitionPoi(page);
		}

	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// The parsed list arrives as msg.obj and is kept here for the paging totals before the
		// markers are redrawn.
		mainMuseumListVo = (MainMuseumListVo) msg.obj;
		openBMap();
	}

	private void getExhibitionPoi(int page) {

	}

	/**
	 * Longitude comes before latitude, e.g. 116.404 and 39.915 give "mus_byJWD116.404:39.915".
	 * locationData must already be filled.
	 */
	private void getMuseumPoi(int page) {
		String typeName = "mus_byJWD" + locationData.longitude + ":"
				+ locationData.latitude;
		getHotArea(page, typeName);
	}

	private void getHotArea(int page, String type) {
		mMDataManager.getList(page, type, null, impl, -1);
	}

	/**
	 * Only on the first call does this center the map from locationData in LBS mode and read the
	 * totals in NORMAL mode. Every call resets the marker overlay and refreshes the map.
	 */
	private void openBMap(){
		if (isFirst) {
			if(searchType==SearchType.LBS){
				curPoint = new GeoPoint((int) (locationData.latitude * 1E6),
						(int) (locationData.longitude * 1E6));
				mMapView.getController().animateTo(curPoint);
			}
			isFirst = false;
			if (getShowType() == SHOW_TYPE_NORMAL && mainMuseumListVo != null) {
				totalPage = mainMuseumListVo.getTotalPage();
				totalRecord = mainMuseumListVo.getTotalCount();
			}
		}
		// overitem is created in createPaopao during initView, so it exists before any result
		// arrives.
		overitem.resetOverlay();
		mMapView.refresh();
	}
	
	public void createPaopao() {
		// The marker's bounds span its intrinsic size from (0,0), which gives the overlay an area
		// to draw it in.
		Drawable marker = getResources().getDrawable(R.drawable.iconmarka); // 得到需要标在地图上的资源
		// 为maker定义位置和边界
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		overitem = new OverItemTPost(marker, mMapView, this);
		mMapView.getOverlays().add(overitem);

		// Inflated once. The location tap reuses popupText by turning it into a bitmap for the
		// popup.
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);

		popupText = (TextView) viewCache.findViewById(R.id.textcache);
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				// Only normal mode opens details. It sends the whole list plus pos and page, and
				// request code ShowDetailScreen.SHOW_DETAIL is matched in onActivityResult.
				if (getShowType() == SHOW_TYPE_NORMAL) {
					BaseListVo baseVos = new BaseListVo<SummaryMuseumVo>();
					baseVos.setBases(museumAreaList);
					Bundle bundle = new Bundle();
					bundle.putInt("pos", pos);
					bundle.putInt("page", page);
					bundle.putSerializable("vo", baseVos);
					bundle.putInt("type", 458864);
					showItemActivityForResult(bundle, ShowDetailScreen.class,
							ShowDetailScreen.SHOW_DETAIL);
				}
			}
		};
		pop = new PopupOverlay(mMapView, popListener);
	}
	
	/**
	 * A counter held here for callers outside this class.
	 */
	public void increaceShowCount() {
		mShowCount++;
	}

	public void decreaseShowCount() {
		mShowCount--;
	}

	public int getShowCount() {
		return mShowCount;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned pos must be a valid index into museumAreaList, and its latitudeB and
		// longitudeB strings must parse as doubles, or this step throws. The map then centers on
		// that museum and taps its marker.
		if (requestCode == ShowDetailScreen.SHOW_DETAIL
				&& resultCode == RESULT_OK) {
			int pos = data.getExtras().getInt("pos");
			SummaryMuseumVo museumVo = museumAreaList.get(pos);
			GeoPoint curPoint = new GeoPoint(
					(int) (Double.parseDouble(museumVo.getLatitudeB()) * 1E6),
					(int) (Double.parseDouble(museumVo.getLongitudeB()) * 1E6));
			mMapView.getController().animateTo(curPoint);
			overitem.onTap(pos);

		}
	}
	
	/**
	 * Geocode and POI callbacks used in HOT mode, where the position comes from the city name and
	 * not from a device fix.
	 */
	class MySearchListener extends CMKSearchResult {
		public MySearchListener(IMKSearchResult serchResult) {
			super(serchResult);
		}

		public MySearchListener() {
			this(null);
		}

		@Override
		public void onGetAddrResult(MKAddrInfo result, int arg1) {
			// A null result leaves the map as it is and requests no data.
			if (result != null) {
				 curPoint = result.geoPt;
				locationData = new LocationData();
				// Converts microdegrees back to degrees, e.g. 39915000 / 1E6f gives 39.915.
				locationData.latitude = curPoint.getLatitudeE6() / 1E6f;
				locationData.longitude = curPoint.getLongitudeE6() / 1E6f;
				locationData.direction = 2.0f;
				// In HOT mode the location overlay is added only here, because initEvent does not
				// add it on that path.
				mLocationOverlay.setMarker(getResources().getDrawable(R.drawable.icon_geo));
				mLocationOverlay.setData(locationData);
				mMapView.getOverlays().add(mLocationOverlay);
				mMapView.refresh();
				mMapView.getController().animateTo(curPoint);
				getPoiDate(page);
			}
		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int arg1, int arg2) {
			if (result != null) {
				// Adds the POI overlay and then asks for a reverse geocode of curPoint.
				PoiOverlay poioverlay = new PoiOverlay(PosAct.this, mMapView);
				poioverlay.setData(result.getAllPoi());
				if (mMapView.getOverlays() != null) {
					mMapView.getOverlays().add(poioverlay);
					mMapView.invalidate();
					mMKSearch.reverseGeocode(curPoint);
				}
			}
		}
	}
	

	// 用来继承MyLocationOverlay类设置位置图层点击时的响应
	public class locationOverlay extends MyLocationOverlay {

		public locationOverlay(MapView mapView) {
			super(mapView);

		}

		@Override
		protected boolean dispatchTap() {
			popupText.setText("我的位置");
			pop.showPopup(BMapUtil.getBitmapFromView(popupText), curPoint, 8);
			return true;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		// The compass is off while the activity is paused and is turned back on in onResume.
		mLocationOverlay.disableCompass();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		// Paging starts over on every resume, including a return from the detail screen, while
		// totalPage keeps its first value.
		page = 1;
		mLocationOverlay.enableCompass();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		// Releases the button listener, the map, the helpers, the lists and the location client
		// before the base class is destroyed.
		requestLocButton.setOnClickListener(null);
		mLocationOverlay=null;
		mMapView.destroy();
		mMapView = null;
		if (mMDataManager != null) {
			mMDataManager.onDestory();
			mMDataManager = null;
		}
		impl.onDestory();
		impl = null;
		if (mainMuseumListVo != null) {
			mainMuseumListVo.getListBases().clear();
			mainMuseumListVo = null;
		}
		museumAreaList.clear();
		overitem.mGeoList.clear();
		overitem = null;
		app = null;
		pop = null;
		mLocationOverlay = null;
		if (navigation != null) {
			navigation.onDestory();
			navigation = null;
		}
		super.onDestroy();
	}

	public void setShowType(int showType) {
		this.mShowType = showType;
	}

	public int getShowType() {
		return mShowType;
	}

	@Override
	protected void init() {
		setContentView(R.layout.pos_act);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// If the key is missing, the activity shows several museums.
			setShowType(bundle.getInt(KEY_SHOW_TYPE,SHOW_TYPE_NORMAL));//默认为显示多个
			mDataStr = bundle.getString("dataStr");
			city = bundle.getString("city");
			// A list key means a city-based HOT search, so no device location is requested.
			if(mDataStr!=null){
				searchType=SearchType.HOT;
			}
		}
		intMuseumDataManager();
		app = (BaseApplication) this.getApplication();
		// One BMapManager is created per application and shared. It must exist before initView
		// registers the map listener.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			app.mBMapManager.init(new BaseApplication.MyGeneralListener());
		}
	}
	

	@Override
	protected void initView() {
		mMapView = (MapView) findViewById(R.id.bmap_view);
		mMapView.regMapViewListener(app.mBMapManager,
				new MapViewListener());
		requestLocButton = (Button) findViewById(R.id.button1);
		requestLocButton.setOnClickListener(btnClickListener);
		MapController mMapController = mMapView.getController();
		mMapController.setCompassMargin(100, 100);
		mMapController.setZoom(14.0f);
		// The zoom is set to 14 and then read back, with the cast truncating the level to a whole
		// number.
		iZoom = (int) mMapView.getZoomLevel();
		// Created here but added to the map later, in initEvent for LBS mode or in onGetAddrResult
		// for HOT mode.
		mLocationOverlay=new locationOverlay(mMapView);
		createPaopao();
		
	}
	

	@Override
	protected void initEvent() {
		// An empty LocationData goes onto the map first, and requestLoc fills it when the fix
		// arrives.
		if(searchType==SearchType.LBS){
			locationData=new LocationData();
			mLocationOverlay.setData(locationData);
			mMapView.getOverlays().add(mLocationOverlay);
			mMapView.refresh();
			requestLoc();
		}else{
			if(navigation==null){
				navigation=new Navigation(this);
			}
			navigation.createMKSearcheResult(new MySearchListener());
			// The same city string is passed as both geocode arguments.
			navigation.geocode(city, city);
		}
	}
	
	@Override
	protected void showFragment() {
	}
	
	private final class MapViewListener implements MKMapViewListener {

		@Override
		public void onMapMoveFinish() {
			// A lower level means the user zoomed out. For example, with iZoom 14, a current level
			// of 13, page 1 and totalPage 3, page 2 is requested. Pans at the same zoom load
			// nothing.
			if (iZoom > mMapView.getZoomLevel()) {

				if (totalPage > page)
					getPoiDate(++page);

			}
			iZoom = mMapView.getZoomLevel();
		}

		@Override
		public void onMapAnimationFinish() {
		}

		@Override
		public void onGetCurrentMap(Bitmap bitmap) {
		}

		@Override
		public void onClickMapPoi(MapPoi mapPoi) {
		}

		@Override
		public void onMapLoadFinish() {

		}

	}

	
}
