/*
 * Abstract list adapter base that fetches a LayoutInflater from the given context's system service
 * and keeps both for subclasses to inflate row views; subclasses supply the BaseAdapter item
 * methods.
 */
package com.zenvitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 定制BaseAdapter
 * 
 * 
 */
public abstract class BaseDLJAdapter extends BaseAdapter {

	/**
	 * 信息填充视图
	 */
	protected LayoutInflater inflater;
	/**
	 * 上下文
	 */
	protected Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            上下文
	 */
	protected BaseDLJAdapter(Context context) {
		setLayoutInflater(context);
		this.context = context;
	}

	/**
	 * 设置LayoutInflater
	 * 
	 * @param context
	 *            上下文
	 */
	protected void setLayoutInflater(Context context) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

}
