/*
 * Base for a screen that lists choices and returns the tapped one to its caller. init must run
 * before initView: it creates the list helper, lets the subclass fill datas through initData, and
 * wraps that list in a SingleChoiceAdapter, all of which initView then attaches to a ListView
 * inside a pull-to-refresh container under an optional title strip. initEvent needs the ListView
 * that initView builds. A tap turns the item into a string with getDatas, returns it under
 * SEARCH_RESULT with RESULT_OK and finishes.
 */
package com.zenvitor.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.mivolor.R;
import com.zenvitor.adapter.SingleChoiceAdapter;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.bitmapfun.util.ImageTool;
import com.zenvitor.util.AbsListViewUtil;
import com.miloisbadboy.view.PullToRefreshView;

import java.util.List;

/**
 * Activity列表选项抽象类
 * 
 */
public abstract class SingleChoiceListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Vertical container holding the title strip above the pull-to-refresh list; initView sets it
	 * as the whole content view.
	 */
	protected LinearLayout root;

	/**
	 * Created in init and shared: initView shows the list through it, initEvent makes it the
	 * scroll listener, and each handled message hides its loading view.
	 */
	protected AbsListViewUtil util;

	/**
	 * Intent extra key under which setResult(String) hands the chosen string back to the caller.
	 */
	public final static String SEARCH_RESULT = "search_result";

	/** TitleView对象 **/
	protected LinearLayout title_layout;

	/** 数据Adapter对象 **/
	protected SingleChoiceAdapter adpater;

	/** ListView对象 **/
	protected ListView listView;

	/** ListView中显示的数据 **/
	protected List<?> datas;

	/** TitleView的Backgroud **/
	private int titleBackgroundId = R.drawable.pop_title;

	/** ListView的BackgroudID **/
	private int listBackgroundId = R.drawable.pop_panel;

	/** ListView上下分隔线 **/
	private int listDividerId = R.drawable.shop_div;

	/**
	 * 设置TitleView的Backgroud
	 * 
	 * @param titleBackgroundId
	 */
	public void setTitleBackgroundId(int titleBackgroundId) {
		// Takes effect only if called before initView, which reads the id once when building the
		// title strip; the same holds for the two setters below.
		this.titleBackgroundId = titleBackgroundId;
	}

	/**
	 * 设置ListView的BackgroudID
	 * 
	 * @param listBackgroundId
	 */
	public void setListBackgroundId(int listBackgroundId) {
		this.listBackgroundId = listBackgroundId;
	}

	/**
	 * 设置ListView上下分隔线
	 * 
	 * @param listDividerId
	 */
	public void setListDividerId(int listDividerId) {
		this.listDividerId = listDividerId;
	}

	/** 当前第几页 **/
	protected int page = 1;

	@SuppressLint("NewApi")
	@Override
	protected void init() {
		// A touch outside the window finishes the activity without setResult(String), so the
		// caller gets the default canceled result.
		this.setFinishOnTouchOutside(true);
		util = new AbsListViewUtil(this);
		// initData must fill datas before initAdapter wraps it, so these two calls keep this
		// order.
		initData();
		initAdapter();
	}

	@Override
	protected void initView() {
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		title_layout = new LinearLayout(this);// TitleView
		title_layout.setOrientation(LinearLayout.HORIZONTAL);
		title_layout.setGravity(Gravity.CENTER_VERTICAL);
		// Stays hidden until setTitleView adds a view to it.
		title_layout.setVisibility(View.GONE);
		title_layout.setBackgroundResource(titleBackgroundId);
		root.addView(title_layout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		PullToRefreshView view = new PullToRefreshView(this);
		view.setLockHeader(true);
		view.setOnFooterRefreshListener(this);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setPadding(0, 0, 0, 0);

		// 更新ListView样式并显示出来
		listView = new ListView(this);
		listView.setDivider(ImageTool.myUseInputStreamandBitmapDrawable(
				listDividerId, getResources()));
		listView.setBackgroundResource(listBackgroundId);
		// A transparent cache hint keeps the list background drawable visible while scrolling.
		listView.setCacheColorHint(0);
		listView.setFooterDividersEnabled(false);
		util.showList(listView, adpater);
		view.addView(listView);

		// The list was created without layout params, so this cast relies on the parent it was
		// just added to having supplied LinearLayout params; read before addView they would be
		// null.
		LinearLayout.LayoutParams listViewLayoutParams = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		listViewLayoutParams.width = LayoutParams.MATCH_PARENT;
		listViewLayoutParams.height = LayoutParams.MATCH_PARENT;
		listView.setLayoutParams(listViewLayoutParams);
		root.addView(view);

		LinearLayout.LayoutParams viewLayout = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		viewLayout.width = LayoutParams.MATCH_PARENT;
		viewLayout.height = LayoutParams.MATCH_PARENT;
		view.setLayoutParams(viewLayout);
		// The root is full width but a fixed 500 pixels tall, whatever the list length.
		setContentView(root, new LayoutParams(LayoutParams.MATCH_PARENT, 500));
	}

	/**
	 * 设置TitleView
	 * 
	 * @param v
	 */
	public void setTitleView(View v) {
		// Before initView the strip does not exist and the view is dropped; each later call
		// appends one more view to the strip.
		if (title_layout != null) {
			title_layout.setVisibility(View.VISIBLE);
			title_layout.addView(v, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** 数据初始化 **/
	protected abstract void initData();

	protected void initAdapter() {
		adpater = new SingleChoiceAdapter(this, datas);
	};

	@Override
	protected void showFragment() {
	}

	@Override
	protected void initEvent() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(util);
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Every message, after the base handling, hides the helper's loading view.
		util.hideLoadView();
	}

	/**
	 * Footer pulls are accepted but do nothing; page is not advanced here.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes datas directly through getDatas.
		setResult(getDatas(position));
	}

	public void setResult(String s) {
		Intent intent = new Intent();
		intent.putExtra(SEARCH_RESULT, s);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.scale_to_right);
	}

	public void setDatas(List<?> datas) {
		// Only the adapter gets the new list; the datas field that getDatas indexes keeps what
		// initData set.
		adpater.setDatas(datas);
	}

	protected String getDatas(int position) {
		// Assumes every element is a String; subclasses with other element types must override
		// this, or a tap throws ClassCastException.
		return (String) datas.get(position);
	};
}
