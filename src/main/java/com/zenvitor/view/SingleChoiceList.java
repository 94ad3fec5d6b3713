/*
 * Single-choice list whose items come from the string array extra under ARRAY ("ID") and whose
 * title comes from TITLE. The title is shown as black 16sp text centred vertically, and both
 * extras are read before super.init() runs.
 */
package com.zenvitor.view;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Arrays;

/**
 * 单选列表界面 响应Intent.TITLE==>界面标题显示的内容 Intent.ARRAY==>数据的字符串数组id
 * 
 * 
 */
public class SingleChoiceList extends SingleChoiceListActivity {
	/**
	 * 列表上方标题
	 */
	public static final String TITLE = "TITLE";
	/**
	 * 数据项数组
	 */
	public static final String ARRAY = "ID";
	/**
	 * 列表数据显示文字
	 */
	private String[] stringArrayId;
	private String title;

	@Override
	protected void init() {
		stringArrayId = getIntent().getStringArrayExtra(ARRAY);
		title = getIntent().getStringExtra(TITLE);
		super.init();
	}

	@Override
	protected void initData() {
		// Arrays.asList throws NullPointerException if the array extra was missing; the list it
		// returns is a fixed-size view backed by the array.
		datas = Arrays.asList(stringArrayId);
	}

	@Override
	protected void initView() {
		super.initView();
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText(title);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(16f);
		setTitleView(textView);
	}
}
