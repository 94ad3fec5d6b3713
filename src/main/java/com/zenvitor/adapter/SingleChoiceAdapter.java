/*
 * Adapts a list to rows that are plain TextViews. getView reuses the passed row or builds a styled
 * one, then sets its text from getDatas, which by default casts the item to String. getCount
 * treats a null list as empty, and setDatas swaps the list and redraws.
 */
package com.zenvitor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 单选列表的Adapter，每行一个TextView，显示getDatas(position)的文字
 */
public class SingleChoiceAdapter extends BaseAdapter {

	protected Context mContext;

	/** 列表数据 **/
	protected List<?> datas;

	public SingleChoiceAdapter(Context context, List<?> datas) {
		this.mContext = context;
		this.datas = datas;
	}

	/**
	 * 替换数据并刷新列表
	 */
	public void setDatas(List<?> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	/**
	 * 行上显示的文字，数据不是String时子类重写
	 */
	public String getDatas(int position) {
		// Items that are not Strings throw ClassCastException here unless a subclass overrides
		// this method.
		return (String) datas.get(position);
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(mContext);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(16f);
			// Padding is 12dp converted to pixels; at density 2.0 that is 24 px on each side.
			int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			textView.setPadding(padding, padding, padding, padding);
		}
		textView.setText(getDatas(position));
		return textView;
	}
}
