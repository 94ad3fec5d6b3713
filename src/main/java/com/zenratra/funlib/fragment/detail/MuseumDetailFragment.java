/*
 * Shows one museum's detail screen. The fragment's arguments supply a type name and a title. The
 * parser then delivers a MuseumDetailVo through handler message 203, and changeAdapter uses it to
 * fill the header image switcher, the intro text, three count labels and the expandable info menu.
 * The menu pairs the BASE_INFO_MENU_FIX titles with mMenuImageResIdDict by index, and each group
 * holds one title/icon Item mapped to one child view. Tapping a count panel opens
 * MuseumDetailListActivity, while tapping certain menu titles opens a page or the route function
 * instead of expanding. baseVo is shared by all handlers, and onClick and the menu click handler
 * check it because taps can come before the detail arrives.
 */
package com.zenratra.funlib.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.factory.CreaterFunFactory;
import com.zenratra.funlib.factory.CreaterFunInterface;
import com.zenratra.funlib.fragment.DetailFragment;
import com.zenratra.funlib.param.ObjeckParam;
import com.zenratra.funlib.parser.MuseumDetailParser;
import com.zenratra.funlib.view.WebViewActivity;
import com.zenratra.funlib.view.museum.MuseumDetailListActivity;
import com.zenratra.funlib.vo.MuseumDetailVo;
import com.zenratra.funlib.vo.museum.MuseumDetailListVo;
import com.zenratra.funlib.widget.MuseumDetailInfoiconWidget;
import com.zenratra.funlib.widget.MuseumDetailPhoneWidget;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.zenvitor.view.ShowBigImage;
import com.zenvitor.widget.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MuseumDetailFragment extends DetailFragment implements View.OnClickListener {
	
	/**
	 * Created in createAdapter, filled by createrInfoList, then cleared and set to null in
	 * onDestroy.
	 */
	IconSimpleTwoAdapter adapter;
	/**
	 * 接收参数
	 */
	Bundle bundle;

	/**
	 * 简介
	 */
	private String intro;
	/**
	 * url
	 */
	String url;
	/**
	 * ProgressBar
	 */
	ProgressBar progressBar;

	/**
	 * 标题
	 */
	private String title;
	/**
	 * 最新动态
	 */
	private LinearLayout news_linear;
	/**
	 * 令我心动的展品
	 */
	private LinearLayout spreadtrum_linear;
	/**
	 * 博物馆珍品
	 */
	private LinearLayout wenWu_linear;
	/**
	 * 手风琴列表
	 */
	private ExpandableListView list;
	/**
	 * 标题Relative
	 */
	private RelativeLayout titleLinear;

	/**
	 * 详情
	 */
	private TextView mContent_right;
	/**
	 * 上面标题
	 */
	private TextView news;
	
	/**
	 * 下面标题
	 */
	private TextView exhibition;
	/**
	 * 中间标题
	 */
	private TextView wenwu;
	/**
	 * 查看更多按钮
	 */
	private TextView mShowAll;
	
	/**
	 * 背景透明控件
	 */
	private View view;
	
	/**
	 * 简介 layout
	 */
	private LinearLayout mShowMore;
	/**
	 * 跟新详细详细 变化
	 */
	private TextView mShowMoreText;
	
	private MyScrollView mScrollview_right;
	
	/**
	 * True while the full intro is shown in mShowAll and mContent_right is hidden; only
	 * showDetails changes it.
	 */
	private boolean isShowMore = false;
	
	/**
	 * 菜单标题
	 */
	protected String[] mMenuListDict;
	/**
	 * 图标
	 */
	private int []mMenuImageResIdDict = new int[]{
		R.drawable.base_info_phone,
		R.drawable.base_info_infoicon,
		R.drawable.base_info_home_site,
		R.drawable.base_info_car_road,
		R.drawable.base_info_sina,
	};


	/**
	 * createrInfoList reads mMenuImageResIdDict at the same index as mMenuListDict, so the string
	 * array must follow the icon order and hold no more than five titles.
	 */
	@Override
	public void init() {
		super.init();
		//设置布局文件
		setLayoutRes(R.layout.single_museum_screen);
		//菜单标题
		mMenuListDict = getResources().getStringArray(R.array.BASE_INFO_MENU_FIX);
	}

	/**
	 * Arguments must be set; "xml" becomes the type name. impl is assigned before
	 * super.initDataControl() runs, and the parser is built with this fragment's handler, whose
	 * messages handlerMessage decodes.
	 */
	protected void initDataControl() {
		bundle = getArguments();
		url = bundle.getString("xml");
		title = bundle.getString("title");
		
		setTypeName(url);
		impl = new MuseumDetailParser(handler, null, getActivity());
		super.initDataControl();
	}
	
	public void initView(View rootView) {
		//最新动态
		news_linear = (LinearLayout) rootView.findViewById(R.id.new_linear);
		news_linear.setOnClickListener(this);
		//标题RelativeLayout
		titleLinear = (RelativeLayout) rootView.findViewById(R.id.intro_right);
		// The title row stays hidden for the life of the view.
		titleLinear.setVisibility(View.GONE);
		//手风琴ListView
		list = (ExpandableListView) rootView.findViewById(R.id.list_linear);
		//ListView头部局文件
		headView = getActivity().getLayoutInflater().inflate(R.layout.single_musuem_header, null);
		//简介文字控件
		mContent_right = (TextView) headView.findViewById(R.id.content_right);
		//查看全部 简介按钮
		mShowAll = (TextView) headView.findViewById(R.id.show_all);
		//简介 layout 标题 更多
		mShowMore = (LinearLayout) headView.findViewById(R.id.show_more);
		// Returning true on ACTION_DOWN is what lets this view receive the later UP or CANCEL. A
		// cancelled touch only restores the colour.
		mShowMore.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean used = false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 透明
					mShowMore.setBackgroundColor(getResources().getColor(
							R.color.blackTransparent));
					used = true;
					break;
				case MotionEvent.ACTION_CANCEL:
					// 颜色变回
					mShowMore.setBackgroundColor(Color.WHITE);
					used = true;
					break;
				case MotionEvent.ACTION_UP:
					// 颜色变回
					mShowMore.setBackgroundColor(Color.WHITE);
					// 更新文字
					showDetails();
					used = true;
					break;
				}
				// MOVE and any other action return false; after a handled DOWN the view still
				// receives them.
				return used;
			}
		});
		//详情/收起 文字
		mShowMoreText = (TextView) headView.findViewById(R.id.show_moreTxt);
		//令我心动的展品
		spreadtrum_linear = (LinearLayout) rootView.findViewById(R.id.spreadtrum_linear);
		spreadtrum_linear.setOnClickListener(this);
		//博物馆珍品
		wenWu_linear = (LinearLayout) rootView.findViewById(R.id.wenwu_linear);
		wenWu_linear.setOnClickListener(this);
		
		news = (TextView) rootView.findViewById(R.id.news_txt);
		exhibition = (TextView) rootView.findViewById(R.id.exhibition_txt);
		wenwu = (TextView) rootView.findViewById(R.id.wenwu_txt);

		// Looked up in rootView, not in the list header.
		headerImage = (AutoSwitchImageView) rootView.findViewById(R.id.image);

		view = rootView.findViewById(R.id.view1);
		// With alpha 0 the overlay is invisible but still clickable; initEvent uses it to open the
		// large image.
		view.getBackground().setAlpha(0);// 设置填充透明度 范围：0-255
		
		//MyScrollView
		mScrollview_right = (MyScrollView) rootView.findViewById(R.id.MyScrollView1);
		mScrollview_right.setImageView(headerImage);
		//标题栏
		titleBar = (MyTitleBar) rootView.findViewById(R.id.myTitleBar1);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		headerImage.setProgressBar(progressBar);
		
		// Needs list and headView, which are both assigned above.
		createAdapter();
	}
	
	/**
	 * 更新信息列表
	 */
	private void createrInfoList(){
		// Nothing is built until both the adapter and the detail exist; changeAdapter calls this
		// after baseVo is set.
		if(adapter == null || baseVo == null){
			return;
		}
		List<HashMap<Item, View>> group = new ArrayList<HashMap<Item, View>>();
		MuseumDetailVo detail = (MuseumDetailVo)baseVo;
		// The "新浪微博" and "博物馆网站" titles are skipped when their URL is null or blank. If the web
		// address is blank, for example, every later group moves up one place, so group positions
		// stop matching array indices; this is why onitemclick matches on the title instead.
		for (int i=0 ;i<mMenuListDict.length;i++) {
    		if(mMenuListDict[i].equals("新浪微博")){
    			if(detail.getSinaWeiBoUrl() == null || detail.getSinaWeiBoUrl().trim().length() == 0){
    				continue;
    			}
    		} else if(mMenuListDict[i].equals("博物馆网站")){
    			if(detail.getWebAddress() == null || detail.getWebAddress().trim().length() == 0){
    				continue;
    			}
    		}

    		HashMap<Item, View> hash = new HashMap<Item, View>();
    		Item item = new Item();
    		item.setImageId(mMenuImageResIdDict[i]);
    		item.setTitle(mMenuListDict[i]);
    		
    		// Titles other than "联系方式" and "基本信息" get an empty plain View as their child, so every
    		// group has exactly one child.
    		View view = new View(getActivity());
    		
    		if(mMenuListDict[i].equals("联系方式")){
    			view = new MuseumDetailPhoneWidget(getActivity(), detail.getEmail(), detail.getZipCode(), detail.getTelNumBer());
    		}else if(mMenuListDict[i].equals("基本信息")){
    			view = new MuseumDetailInfoiconWidget(getActivity(), detail.getAddress(), detail.getOpeningHours());
    		}
    		// Each map holds a single entry; getMapKey depends on this to find the group's Item.
    		hash.put(item, view);
    		group.add(hash);
        }
		adapter.setItems(group);
	}
	
	/**
	 * 更新简介
	 */
	public void showDetails() {
		// The intro is copied into mShowAll only when expanding, so the expanded text always shows
		// the latest intro.
		if (isShowMore) {
			// 收回
			isShowMore = false;
			mContent_right.setVisibility(View.VISIBLE);
			mShowAll.setVisibility(View.GONE);
			mShowMoreText.setText("详情");
		} else {
			isShowMore = true;
			mShowAll.setText(intro);
			mContent_right.setVisibility(View.GONE);
			mShowAll.setVisibility(View.VISIBLE);
			mShowMoreText.setText("收起");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the adapter's group list and drops its inflater before the reference is released.
		adapter.onDestory();
		adapter = null;
	}

	@Override
	protected void changeAdapter() {
		//加载图标
		createrInfoList();
		// handlerMessage calls this after storing a non-null detail.
		MuseumDetailVo detail = (MuseumDetailVo) baseVo;
		headerImage.startSwitchImage(detail.getListBases());
		
		if (detail.getIntro() != null) {
			intro = detail.getIntro().toString();
			TextPaint paint = mContent_right.getPaint();
			float len = paint.measureText(intro);
			// Estimates the number of lines as the text width divided by the view width, rounded
			// up. A 2000 px intro in a 400 px view gives ceil(5.0) = 5, which is over 4, so the
			// "more" bar shows; 1500 px gives ceil(3.75) = 4, which hides it. If the view is not
			// yet laid out, its width is 0, and a non-empty intro divides to infinity, which casts
			// to Integer.MAX_VALUE.
			float textH = (float) Math.ceil(len / mContent_right.getWidth());
			if(((int)textH) <= 4){
				mShowMore.setVisibility(View.GONE);
				mShowAll.setVisibility(View.GONE);
			} else {
				mShowMore.setVisibility(View.VISIBLE);
			}
			mContent_right.setText(intro);
		}
		// The three counts are updated whether or not an intro is present.
		news.setText(detail.getNews());
		exhibition.setText(detail.getExhibition());
		wenwu.setText(detail.getCulturalRelic());
		// The title comes from the arguments, not from the detail.
		titleBar.setTitle(title);
	}

	@Override
	protected void initEvent() {
		//展开收起手风琴
		list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the tap, so the linked titles open their action instead
				// of expanding; false lets the list expand or collapse the group.
				return onitemclick(groupPosition);
			}
		});
		
		//点击图片放大
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowBigImage.onClick(MuseumDetailFragment.this, baseVo, headerImage);
			}
		});
	}

	/**
	 * 请求数据
	 */
	@Override
	protected void getData() {
		// The reply arrives later as a handler message.
		dataControl.requestData(null);
	}

	/**
	 * 解析返回消息
	 * @param msg
	 */
	@Override
	protected void handlerMessage(Message msg) {
		switch (msg.what) {
		// Only 203 is handled. Other messages and a null payload leave the previous baseVo and
		// views as they were.
		case 203:
			MuseumDetailVo resultDetail = (MuseumDetailVo) msg.obj;
			if (resultDetail != null) {
				baseVo = resultDetail;
				changeAdapter();
			}
			break;
		}
	}

	@Override
	protected void createAdapter() {
		// A surviving adapter is reused, together with the rows it already holds.
		if(adapter == null){
			adapter = new IconSimpleTwoAdapter(getActivity(), null);
		}
		//判断ListView头部 是否 存在 
		if(list.getHeaderViewsCount() == 0){
    		list.addHeaderView(headView);
    	}
		list.setAdapter(adapter);
	}
	
	/**
	 * 简单适配器
	 *
	 */
	private class IconSimpleTwoAdapter extends BaseExpandableListAdapter{

		private LayoutInflater mInflater = null;
		/**
		 * 列表
		 */
		List<HashMap<Item, View>> group;

		public IconSimpleTwoAdapter(Context _context,List<HashMap<Item, View>> group) {
			 mInflater = LayoutInflater.from(_context);
		}

		/**
		 * Returns null before setItems has supplied a list.
		 */
		private Item getMapKey(int groupPosition){
			if(group == null){
				return null;
			}else{
				// Takes the map's first key; with the one-entry maps from createrInfoList, that is
				// the group's Item.
				return group.get(groupPosition).keySet().iterator().next();
			}
		}
		/**
		 * Clears the same list object that createrInfoList built.
		 */
		public void onDestory() {
			mInflater = null;
			if(group != null){
				group.clear();
			}
		}
		
		
		public void setItems(List<HashMap<Item, View>> group) {
			this.group = group;
			notifyDataSetChanged();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if(group == null){
				return null;
			}
			//获取孩子项
			return  group.get(groupPosition).get(getMapKey(groupPosition));
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Always returns the stored widget and ignores convertView, so each child view is one
			// instance kept for the adapter's life.
			convertView = group.get(groupPosition).get(getMapKey(groupPosition));
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Every map built by createrInfoList has size 1, so each group reports one child.
			return group == null?0:group.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return getMapKey(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return group == null?0:group.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
        	//判断视图是否以缓存 否  new
        	if (convertView == null) {
        		holder = new ViewHolder();
        		//创建视图对象
        		convertView = mInflater.inflate(R.layout.baseinfo_menulist_item_ele, parent, false);
        		//获取控件
        		holder.imgleftTitle = (ImageView) convertView.findViewById(R.id.simple_list_item_icon_leftimage);
        		holder.txtTitle = (TextView) convertView.findViewById(R.id.simple_list_item_icon_text);
        		//实现对象缓存
        		convertView.setTag(holder);
        	} else {
        		//获取控件 
        		holder = (ViewHolder) convertView.getTag();
        	}
        	Item item = getMapKey(groupPosition);
        	holder.imgleftTitle.setImageResource(item.getImageId());
        	holder.txtTitle.setText(item.getTitle());
			return convertView;
		}

		/**
		 * 组项ID不稳定
		 */
		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, and positions shift when entries are skipped.
			return false;
		}

		/**
		 * 指定位置的孩子是否可选
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
		
	}
	
	
	/**
	 * 信息模型
	 *
	 */
	 final class Item {
		/**
		 * 标题
		 */
		private String title;
		/**
		 * 图标ID
		 */
		private int imageId;

		public void setTitle(String title) {
			this.title = title;
		}
		public String getTitle() {
			return title;
		}
		public void setImageId(int imageId) {
			this.imageId = imageId;
		}
		public int getImageId() {
			return imageId;
		}
	}
	
	/**
	 * 缓存
	 *
	 */
	 static class ViewHolder {
		/**
		 * 图标
		 */
		public ImageView imgleftTitle;
		/**
		 * 标题
		 */
		public TextView txtTitle;
	}
	
	
	@Override
	public void onClick(View v) {
		// Before the detail arrives baseVo is still the list fragment's empty list.
		if (!(baseVo instanceof MuseumDetailVo)) {
			return;
		}
		MuseumDetailVo detail = (MuseumDetailVo)baseVo;

		// Counts are strings, and a count of exactly "0" makes its panel do nothing.
		if (v.getId() == R.id.wenwu_linear) {// 博武馆珍品
			if (!detail.getCulturalRelic().equals("0")) {// 珍品数量
				Bundle bundle = new Bundle();
				MuseumDetailListVo listVo = new MuseumDetailListVo();
				// The relic list is copied into a new list VO and passed serialized; the other two
				// panels pass only a built name string under their own keys.
				listVo.getListBases().addAll(detail.getBaseMuseumZanPinListVo());
				bundle.putString("museum_list_type", "museum_ww_list");
				bundle.putSerializable("museum_ww", listVo);
				showItemActivity(bundle, MuseumDetailListActivity.class);//跳转
			}
		} else if (v.getId() == R.id.spreadtrum_linear) {// 令我心动的展品
			if (!detail.getExhibition().equals("0")) {
				Bundle bundle = new Bundle();
				// For museum id 12 this gives "exh_byMusID12".
				String xml = "exh_byMusID" + detail.getId();
				bundle.putString("museum_list_type", "museum_zl_list");
				bundle.putString("museum_zl", xml);
				showItemActivity(bundle, MuseumDetailListActivity.class);//跳转
			}
		} else if (v.getId() == R.id.new_linear) {// 最新动态
			if (!detail.getNews().equals("0")) {
				Bundle bundle = new Bundle();
				// For museum id 12 this gives "news_byMusID12_byZXHD".
				String xml = "news_byMusID" + detail.getId() + "_byZXHD";
				bundle.putString("museum_list_type", "museum_zx_list");
				bundle.putString("museum_zx", xml);
				showItemActivity(bundle, MuseumDetailListActivity.class);//跳转
			}
		}
	}

	/**
	 * 博物馆信息  item点击事件
	 * @param position
	 */
	private boolean onitemclick(int position) {
		try {
			// Titles are matched with contains, so each match is by the title text and not by
			// position. Any exception is printed and treated as unhandled, and the group then
			// expands normally.
			String title = adapter.getMapKey(position).getTitle();
			// Before the detail arrives, every group falls through to a normal expand.
			if (baseVo != null) {
				if (title.contains("博物馆网站")) {
					// 博物馆网站
					showWebView();
					return true;
				} else if (title.contains("乘车路线")) {
					// 乘车路线
					showTravelRoute();
					return true;
				} else if (title.contains("新浪微博")) {
					// 新浪微博
					showSinaWeibo();
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 博物馆信息item 动作
	 */
	private void showWebView(){
		MuseumDetailVo detail = (MuseumDetailVo) baseVo;
		// A missing or blank address shows a toast and nothing is opened.
		if (detail == null
				|| detail.getWebAddress() == null
				|| detail.getWebAddress().trim().length() == 0) {
			Utils.showToast(getActivity(), "对不起，没有获取到博物馆网站信息");
			return;
		}
		Intent it = new Intent(getActivity(), WebViewActivity.class);
		it.putExtra("url", detail.getWebAddress().trim());
		startActivity(it);
	}
	
	/**
	 * 乘车路线
	 */
	private void showTravelRoute(){
		MuseumDetailVo detail = (MuseumDetailVo) baseVo;
		ObjeckParam objeckParam = new ObjeckParam();
		// Passes a single string made of latitude, longitude and title joined by colons, for
		// example "39.9:116.4:" followed by the title.
		objeckParam.setObjecks(new Object[]{detail.getLatitudeB() + ":"
				+ detail.getLongitudeB() + ":" + title});
		// The key string and objeckParam are passed to CreaterFunInterface together with a factory
		// bound to this activity.
		CreaterFunInterface.showFunInterface(getActivity(),
				"19ad3c5d8e6b81e64924824f0ec991a1", objeckParam,
				new CreaterFunFactory(getActivity()));
	}
	
	/**
	 * 新浪微博
	 */
	private void showSinaWeibo(){
		MuseumDetailVo detail = (MuseumDetailVo) baseVo;
		Intent it = new Intent(getActivity(), WebViewActivity.class);
		// createrInfoList adds this title only when the URL is non-blank, so this tap comes only
		// after a non-null URL was seen.
		it.putExtra("url", detail.getSinaWeiBoUrl().trim());
		startActivity(it);
	}
}
