/*
 * Shows a list of route entries, each as a marker image and a title in a reused row. setTipList
 * stores the list by reference and does not notify observers, so callers refresh the view
 * themselves. An optional row background resource is applied only when a row is first inflated.
 * item_image_background is stored and returned but is not read while building rows.
 */
package com.zenvitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.R;
import com.zenvitor.mapRoutePlan.SRoute;

import java.util.List;

public class MKTransitRoutePlanAdapter extends BaseAdapter {
	/**
	 * 植入的所有POI信息
	 */
	List<SRoute> mTipList = null;

	/**
	 * Item背景图
	 */
	private int item_backgroune = -1;

	/**
	 * 上下文
	 */
	Context mContext;

	public MKTransitRoutePlanAdapter(Context context) {
		mContext = context;
	}

	/**
	 * @return the item_backgroune
	 */
	public int getItem_backgroune() {
		return item_backgroune;
	}

	/**
	 * @param item_backgroune
	 *            the item_backgroune to set
	 */
	public void setItem_backgroune(int item_backgroune) {
		this.item_backgroune = item_backgroune;
	}

	/**
	 * 根据箭头设置背景色
	 */
	private int[] item_image_background;

	/**
	 * @return the item_image_background
	 */
	public int[] getItem_image_background() {
		return item_image_background;
	}

	/**
	 * @param item_image_background
	 *            the item_image_background to set
	 */
	public void setItem_image_background(int[] item_image_background) {
		this.item_image_background = item_image_background;
	}

	/**
	 * @param mTipList
	 *            the mTipList to set
	 */
	public void setTipList(List<SRoute> mTipList) {
		this.mTipList = mTipList;
	}

	@Override
	public int getCount() {
		// A null or empty list both give zero rows.
		return mTipList == null || mTipList.size() == 0 ? 0 : mTipList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise position must be within the list.
		return mTipList == null || mTipList.size() == 0 ? null : mTipList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// Inflating without a parent means the root layout params of the row layout are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.transit_route_plan_item, null);
			// -1 means no custom background; recycled rows keep the background they were created
			// with.
			if (item_backgroune != -1)
				convertView.setBackgroundResource(item_backgroune);
			holder = new ViewHolder();
			holder.mMarker = (ImageView) convertView.findViewById(R.id.marker);
			holder.mTip = (TextView) convertView.findViewById(R.id.tip);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// A null entry in the list returns null here instead of a row view.
		final SRoute item = mTipList.get(position);
		if (item == null)
			return null;
		holder.mMarker.setImageDrawable(item.getMarker());
		holder.mTip.setText(item.getTitle());
		return convertView;
	}

	/**
	 * Caches the marker and title views in the row tag so recycled rows skip the view lookups.
	 */
	static class ViewHolder {
		ImageView mMarker;
		TextView mTip;
	}

}
