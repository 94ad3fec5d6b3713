/*
 * Shows a shop goods list whose queries are strings built from a base key plus optional condition
 * and sort suffixes, sent to ShopDataControl through getShops. Search-bar text becomes
 * "cmdt_byKWords" plus the text. Tab bar selections either open Search_shopActivity for a result,
 * request the recommended order, or toggle the price or sales order and append a suffix to the
 * current keyWords. Every query restarts at page 1, and changeAdapter replaces the shown goods.
 * Pull-refresh callbacks are forwarded to the hosting activity, which must implement
 * OnHeaderAndFooterRefreshListener, or the casts fail.
 */
package com.zenratra.funlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenratra.funlib.Dao.dataControl.ShopDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.ShopAdapter;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenratra.funlib.view.Search_shopActivity;
import com.zenratra.funlib.widget.ADWidget;
import com.zenratra.funlib.widget.ShopTabBar;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.animation.AnimationFactory;
import com.zenvitor.bitmapfun.util.ImageTool;
import com.zenvitor.listener.ISelection;
import com.zenvitor.listener.OnHeaderAndFooterRefreshListener;
import com.zenvitor.manager.TextOnFouceChange;
import com.zenvitor.util.Utils;

public class ShopFragment extends DLJListFragment implements
		OnHeaderAndFooterRefreshListener {
	private static final int REQUEST_CODE = 301;
	private ShopTabBar tabBar;
	/**
	 * Current base query; a sort suffix is appended to it, e.g. "cmdt_byKWordsvase" + "_odPriceA".
	 */
	private String keyWords = "cmdt";// 根据Key查询宝贝
	private String sortWords = null;// 所有排序形式。
	// 根据查询条件查询
	private String searchCondition = null;
	private EditText searchInput;
	private Button searchBtn;
	// 排序
	private boolean price = false;
	/**
	 * These flags choose the next direction: price false means the next price tap sorts ascending,
	 * and salevol true means the next sales tap sorts descending.
	 */
	private boolean salevol = true;
	private RelativeLayout right_main_menu;

	private Drawable sortUp;
	private Drawable sortDown;
	Animation openAnim;
	private LinearLayout searchBar;

	public ShopFragment() {
		detailType = CreaterDetailFragmentFactory.TYPE_SHOP;
		title = "文化商店";
	}

	@Override
	public void init() {
		super.init();
		setLayoutRes(R.layout.shop);
		sortUp = ImageTool.myUseInputStreamandBitmapDrawable(R.drawable.sort_up,
				getResources());
		sortUp.setBounds(0, 0, 17, 20);// 调整位置
		sortDown = ImageTool.myUseInputStreamandBitmapDrawable(
				R.drawable.sort_down, getResources());
		sortDown.setBounds(0, 0, 17, 20);
		openAnim = AnimationFactory.getAnimation(getActivity(),
				R.anim.scale_open);
		setMessage(getString(R.string.searching));
	}

	@Override
	protected void initDataControl() {
		dataControl = new ShopDataControl(getActivity(), handler);
	}

	public void initView(View rootview) {
		super.initView(rootview);
		searchBar = (LinearLayout) rootview
				.findViewById(R.id.search_LinearLayout);
		searchBar.setBackgroundResource(R.drawable.pop_title);
		searchBtn = (Button) rootview.findViewById(R.id.search_btn);
		searchInput = (EditText) rootview.findViewById(R.id.search_input);
		searchInput.setBackgroundResource(R.drawable.pop_input);

		tabBar = (ShopTabBar) rootview.findViewById(R.id.tabBar1);
		ADWidget adWidget = new ADWidget(getActivity());
		adWidget.showADWidget("adi_byTypeShp");
		// The ad widget becomes the list header; onItemClick and onDestroy rely on it being there
		// and being an ADWidget.
		headView = adWidget;
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new ShopAdapter(getActivity(), imageFetcher,
				baseVo.getListBases());
	}

	protected void initEvent() {
		super.initEvent();
		searchInput.setOnFocusChangeListener(new TextOnFouceChange(
				getActivity()));
		tabBar.setOnSelectionListener(new ISelection() {
			public void selection(View v, int id) {
				sort(v, id);
			}
		});

		searchBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String data = searchInput.getText().toString().trim();
				if ("".equals(data))
					Utils.showToast(getActivity(), "请输入宝贝名称");
				else {
					showOrHideSearchBar();
					startSearchByCondition("cmdt_byKWords" + data);
				}
			}
		});

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views count in position, so with one ad header position 1 maps to item 0.
		int p = position
				- ((ListView) listView).getHeaderViewsCount();
		showWenWuDetail(p);
	}

	private void startSearchByCondition(String kw) {
		// A new condition resets both sort flags and icons, and replaces keyWords so later sorts
		// append to it.
		price = false;
		salevol = true;
		tabBar.changeOrderPrice(null);
		tabBar.changeOrderSales(null);
		keyWords = kw;
		initSearch(keyWords);
	}

	/**
	 * 开始搜索。
	 * 
	 * @param condition
	 *            要搜索的内容。
	 */
	private void initSearch(String condition) {
		page = 1;
		searchCondition = condition;
		// Marks the data control for update before the page-1 request.
		dataControl.setUpdate(true);
		getShops(page, searchCondition);
	}

	/**
	 * 显示或隐藏搜索输入框。
	 */
	public void showOrHideSearchBar() {
		if (searchBar != null) {
			// A visible bar is hidden; otherwise any running animation is cleared so the open
			// animation restarts from its beginning.
			if (searchBar.isShown()) {
				searchBar.setVisibility(View.GONE);
			} else {
				searchBar.clearAnimation();
				searchBar.startAnimation(openAnim);
				searchBar.setVisibility(View.VISIBLE);
			}
		}
	}

	private void PopuonClick() {
		// 通过Intent跳转 并设置RequestCode标志位 便于返回时获取返回值
		Intent intent = new Intent(getActivity(), Search_shopActivity.class);
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			String s = data.getStringExtra("search_result");
			// "default_" returns to the plain "cmdt" query; any other value is treated as an id
			// appended after "cmdt_byMusID".
			if ("default_".equals(s))
				startSearchByCondition("cmdt");
			else
				startSearchByCondition("cmdt_byMusID" + s);
		}
	}

	private void sort(View v, int id) {
		switch (id) {
		case 0:
			PopuonClick();
			// Cases 0 and 1 return so the sort search at the end does not run; case 1 has already
			// searched through startSearchByCondition.
			return;
		case 1:// 智能排序
			startSearchByCondition("cmdt_odRecommend");
			return;
		case 2:// 价格排序
			salevol = true;
			// First price tap: price is false, so "_odPriceA" with the up icon, then price flips
			// to true; the next tap gives "_odPriceD" with the down icon.
			sortWords = (price ? "_odPriceD" : "_odPriceA");
			Drawable priceId;
			if (price)
				priceId = sortDown;
			else
				priceId = sortUp;
			tabBar.changeOrderPrice(priceId);
			tabBar.changeOrderSales(null);
			price = !price;
			break;
		case 3:// 销量排序
			price = false;
			sortWords = (salevol ? "_odSalevolD" : "_odSalevolA");
			Drawable salevolId;
			if (salevol)
				salevolId = sortDown;
			else
				salevolId = sortUp;
			tabBar.changeOrderPrice(null);
			tabBar.changeOrderSales(salevolId);
			salevol = !salevol;
			break;
		}
		initSearch(keyWords + sortWords);
	}

	public void getData() {
		// Refreshing restarts page 1 with keyWords alone, without the current sort suffix.
		initSearch(keyWords);
	}

	private void getShops(int page, String keyWord) {
		// The page must be set on the data control before requestData.
		dataControl.page = page;
		dataControl.requestData(keyWord);
	}

	@Override
	protected void changeAdapter() {
		// Each search or sort replaces the goods shown.
		adapter.clear();
		if (baseVo != null) {
			if (baseVo.getListBases().size() == 0)
				Utils.showToast(getActivity(), "您搜索的商品不存在！");
			adapter.setBaseVos(baseVo.getListBases());
		} else {
			adapter.setBaseVos(null);
			// A null result clears the adapter and shows the same not-found toast as an empty
			// list.
			Utils.showToast(getActivity(), "您搜索的商品不存在！");
		}
	}

	@Override
	public void onHeaderAndFooterRefresh(View v, int deltaY) {
		((OnHeaderAndFooterRefreshListener) getActivity())
				.onHeaderAndFooterRefresh(right_main_menu, deltaY);
	}

	@Override
	public boolean isRefreshViewScroll(View v, int deltaY) {
		return ((OnHeaderAndFooterRefreshListener) getActivity())
				.isRefreshViewScroll(right_main_menu, deltaY);
	}

	@Override
	public void needAmotion() {
		((OnHeaderAndFooterRefreshListener) getActivity()).needAmotion();
	}

	public void onRightBtnClicked(View view) {
		super.onRightBtnClicked(view);
		// After the superclass handles the right button, the search bar is toggled.
		showOrHideSearchBar();
	}

	@Override
	public void onDestroy() {
		// The ad widget in headView is torn down after the superclass finishes.
		super.onDestroy();
		((ADWidget) headView).onDestory();
	}

}
