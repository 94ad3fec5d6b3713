/*
 * Shows museums in a grid that loads page by page through ListDataControl, keyed by a typeName
 * string that encodes the current sort. A sort popup offers sorting by time or distance, a
 * hot-city pick and a map search, with this fragment as its click listener. Switching sort goes
 * through prepearGetData, which clears the list and refreshes. A distance sort first asks
 * Navigation for a location fix, and onReceiveLocation saves it before calling sortByDistance, so
 * the new typeName embeds the fresh coordinates. searchType is shared by typeName, the adapter and
 * the parser, and they are kept in step.
 */
package com.zenratra.funlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.MuseumAdapter;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenratra.funlib.parser.MainMuseumListParser;
import com.zenratra.funlib.widget.ADWidget;
import com.zenratra.funlib.widget.SortPopuWindow;
import com.zenvitor.listener.IBDLocation;
import com.zenvitor.listener.SearchType;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.mapRoutePlan.Navigation;
import com.zenvitor.packages.widget.AbsPopuWindow;
import com.huewu.pla.lib.internal.PLA_AdapterView;

public class MuseumFragment extends GrideViewFragment implements View.OnClickListener,IBDLocation
{
	protected static final int PULL_UP = 0x6e;
	protected static final int PULL_DOWN = 0x78;
	protected static final int PULL_NONE = 0x77;
	public static final int REQUEST_JUAMP_ADVERTISING = 201;
	protected int pullDirect = PULL_NONE;
	
	/**
	 * Starts at DATE, so the first load uses "mus_byNew".
	 */
	private SearchType searchType = SearchType.DATE;
	private AbsPopuWindow popuWindow;
	RelativeLayout right_main_menu;
	private int position = 0;
	private Navigation navigation;
	private char isBack = 0;
	boolean isFirstAdvertising = true;
	int oldPage = -1;
	/** Set when a distance sort waits for a location fix */
	boolean isLocation = false;
	
	@Override
	public void init()
	{
		super.init();
		initDataControl();
		setLayoutRes(R.layout.museum); 
	}
	
	@Override
	protected void initDataControl()
	{
		// Half the screen width per item, e.g. 1080 px gives 540 px.
		itemWidth = dm.widthPixels/2;
		impl = new MainMuseumListParser(handler,null,getActivity());
		dataControl = new ListDataControl(getActivity(),typeName, impl);
		title = "博物馆";
		detailType = CreaterDetailFragmentFactory.TYPE_MUSEUM;
		// typeName is set here only after ListDataControl is built, but AddItemToContainer passes
		// the current typeName on every request, so loads use this value.
		setMuseumInfos(searchType);
	}
	
	@Override
	public void initView(View rootView)
	{
		super.initView(rootView);
		titleBar.setRightBtnBackground(R.drawable.location);
		// The ad widget becomes the list header, which onItemClick subtracts and onDestroy casts
		// back to ADWidget.
		this.headView = new ADWidget(getActivity());
		((ADWidget) headView).showADWidget("adi_byTypeMus");
	}
	
	@Override
	protected void createAdapter()
	{
		adapter = new MuseumAdapter(getActivity(), baseVo.getListBases(), imageFetcher,itemWidth);
		((MuseumAdapter)adapter).setSearchType(searchType);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (popuWindow != null) {
			popuWindow.onDestory();
		}
		((ADWidget) headView).onDestory();
		if (navigation != null) {
			navigation.onDestory();
		}
	}
	
	public void PopuonClick(View v) {
		if (popuWindow == null) {
			// Built once and reused, with this fragment as listener so the popup rows arrive in
			// onClick.
			popuWindow = new SortPopuWindow(getActivity(),this);
		}
		popuWindow.showAsDropDown(v);
	}
	
	public void setMuseumInfos(SearchType type)
	{
		switch (type)
		{
		case LBS:
			// Stored longitude comes first, then a colon, then latitude, e.g. 116.4 and 39.9 give
			// "mus_byJWD116.4:39.9".
			typeName = "mus_byJWD" + DLJShareValueManager.getLongitude(getActivity())+":"+ DLJShareValueManager.getLatitude(getActivity());
			break;
		case DATE:
			typeName = "mus_byNew";
			break;
		case HOT:
			typeName = "mus_byHot";
			break;
		// Any other SearchType leaves typeName unchanged.
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// a city was picked from the hot city list
		if(requestCode == ShowBaiDuMap.REQUEST_HOT_CITY && resultCode == Activity.RESULT_OK)
		{
			ShowBaiDuMap.showBaiDuMap(data, this, 0, "mus_byArea");
		}
	}

	private void searchByLBS()
	{
		ShowBaiDuMap.showLBS(this,0);
	}
	
	private void searchHotCity()
	{
		ShowBaiDuMap.showHotCityList(this);
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id)
	{
		// Positions count the header views, so with one ad header position 3 maps to data index 2.
		int index = position - xListView.getHeaderViewsCount();
		showWenWuDetail(index);
	}
	
	@Override
	protected void AddItemToContainer(int pageindex, int type)
	{
		String md5 = null;
		// Only a first-page request sends the stored md5; later pages pass null.
		if (pageindex == 1 && baseVo != null)
		{
			md5 = baseVo.getMd5();
		}
		// Message type, key and page must all be set on the data control before requestData reads
		// them.
		dataControl.impl.setWhat(type);
		dataControl.setTypeName(typeName);
		dataControl.page = pageindex;
		dataControl.requestData(md5);

	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.sort_time_linear)
		{
			popuWindow.dismiss();
			sortByTime();
		} else if (v.getId() == R.id.sort_distance_linear) {
			popuWindow.dismiss();
			// Choosing distance while already sorted by LBS does nothing; otherwise the sort waits
			// for the location callback.
			if(searchType != SearchType.LBS)
			{
				isLocation= true;
				if(navigation == null)
				{
					navigation = new Navigation(getActivity());
				}
				// The sort itself runs later in onReceiveLocation, once isLocation is seen there.
				setLocation();
			}
		} else if (v.getId() == R.id.hot_city_linear) {
			popuWindow.dismiss();
			searchHotCity();
		} else if (v.getId() == R.id.location_linear) {
			popuWindow.dismiss();
			searchByLBS();
		}
	}
	
	private void sortByTime()
	{
		// Picking time again while already sorted by date skips the reload.
		if(searchType != SearchType.DATE)
		{
			searchType = SearchType.DATE;
			prepearGetData();
		}
		
	}
	
	private void sortByDistance()
	{
		// No guard here, because the only caller is the fix handler, reached after onClick has
		// checked the mode.
		searchType = SearchType.LBS;
		prepearGetData();
	}
	
	private void prepearGetData()
	{
		setMuseumInfos(searchType);
		page = 1;
		// Both lists are emptied and the view notified before onRefresh, so items from the old
		// sort never mix with the new page 1.
		baseVo.getListBases().clear();
		adapter.getBaseVos().clear();
		adapter.notifyDataSetChanged();
		((MuseumAdapter)adapter).setSearchType(searchType);
		((MainMuseumListParser)impl).setSearchType(searchType);
		onRefresh();
	}

	@Override
	public void onRightBtnClicked(View view)
	{
		super.onRightBtnClicked(view);
		PopuonClick(view);
	}
	
	private void setLocation()
	{
		showDialog(getActivity(), "正在定位...");
		navigation.createLocationClient(this, 0);
	}
	
	@Override
	public void onReceiveLocation(BDLocation location)
	{
		if(location != null)
		{
			// The coordinates pass through strings and are saved as floats, so the stored values
			// have float precision.
			String latitude = new StringBuilder().append(location.getLatitude()).toString();
			String longitude = new StringBuilder().append(location.getLongitude()).toString();
			// Saving is skipped once the activity is gone, and so is the sort below.
			if(getActivity() != null && !getActivity().isFinishing())
			{
				// These saves must come before sortByDistance, whose setMuseumInfos reads the
				// stored longitude and latitude.
				DLJShareValueManager.saveLocationInfo(Float.parseFloat(latitude),Float.parseFloat(longitude),getActivity());
				DLJShareValueManager.saveAddress(getActivity(), location.getAddrStr());
				DLJShareValueManager.saveCurrentCity(getActivity(), location.getCity());
			}
			if(navigation != null)
			{
				// Location is stopped after each fix; a later distance choice calls
				// createLocationClient again on the same Navigation.
				navigation.onDestory();
			}
			// Only a fix requested by the distance option triggers the sort, and the flag is
			// cleared so later fixes do not sort again.
			if(isLocation && getActivity() != null)
			{
				sortByDistance();
				isLocation = false;
			}
		}
	}
}
