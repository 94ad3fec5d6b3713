/*
 * Lists transit route plans from the Baidu map search SDK, showing for each a 1-based index, its
 * content text, a distance and a travel time. setTransitRoutePlans replaces the list by reference
 * and notifies observers. onDestory clears that same list object and drops the context. getView
 * shows distance in metres or kilometres, and time in seconds, minutes, or hours plus minutes.
 */
package com.zenvitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.mivolor.R;

import java.util.List;

public class MKTransitRouteResultAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	Context mContext;

	/**
	 * Item背景图
	 */
	private int item_background = -1;

	/**
	 * 公交线路规划结果
	 */
	List<MKTransitRoutePlan> transitRoutePlans = null;

	/**
	 * @return the item_background
	 */
	public int getItem_background() {
		return item_background;
	}

	/**
	 * @param item_background
	 *            the item_background to set
	 */
	public void setItem_background(int item_background) {
		this.item_background = item_background;
	}

	/**
	 * @param transitRoutePlans
	 *            the transitRoutePlans to set
	 */
	public void setTransitRoutePlans(List<MKTransitRoutePlan> transitRoutePlans) {
		this.transitRoutePlans = transitRoutePlans;
		// Refreshes the attached list view with the new plans.
		notifyDataSetChanged();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public MKTransitRouteResultAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return transitRoutePlans == null || transitRoutePlans.size() == 0 ? 0 : transitRoutePlans.size();
	}

	@Override
	public Object getItem(int position) {
		return transitRoutePlans == null || transitRoutePlans.size() == 0 ? null : transitRoutePlans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void onDestory() {
		mContext = null;
		if (transitRoutePlans != null) {
			// Empties the list the caller passed in, since it is held by reference.
			transitRoutePlans.clear();
			transitRoutePlans = null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.transit_route_result_item, null);
			if (item_background != -1)
				convertView.setBackgroundResource(item_background);
			holder = new ViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.index = (TextView) convertView.findViewById(R.id.index);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		final MKTransitRoutePlan item = transitRoutePlans.get(position);
		if (transitRoutePlans == null)
			return null;
		// Numbering starts at 1, so position 0 shows "1".
		holder.index.setText(String.valueOf(position + 1));
		holder.content.setText(item.getContent());
		// Kilometres are rounded to one decimal: 1234 becomes 1.234, then 12.34 after multiplying
		// by 10, rounds to 12, and displays as 1.2公里. Exactly 1000 shows 1.0公里, and 999 shows
		// 999米.
		if (item.getDistance() >= 1000) {
			float dis = Math.round(item.getDistance() / 1000f * 10) / 10f;
			holder.distance.setText(new StringBuilder(String.valueOf(dis)).append("公里").toString());
		} else
			holder.distance.setText(new StringBuilder(String.valueOf(item.getDistance())).append("米").toString());
		// Up to 60 seconds shows seconds, so 60 shows 60秒. Integer division drops the leftover
		// seconds; 3600 shows 60分钟 because hours start only above 60 minutes. For example, 7325
		// seconds gives 122 minutes, which shows as 2小时2分钟.
		if (item.getTime() > 60) {
			int min = item.getTime() / 60;
			if (min > 60) {
				int hour = min / 60;
				min = min % 60;
				holder.time.setText(new StringBuilder(String.valueOf(hour)).append("小时").append(min).append("分钟").toString());
			} else
				holder.time.setText(new StringBuilder(String.valueOf(min)).append("分钟").toString());
		} else
			holder.time.setText(new StringBuilder(String.valueOf(item.getTime())).append("秒").toString());

		return convertView;
	}

	/**
	 * Caches the four text views in the row tag so recycled rows skip the view lookups.
	 */
	static class ViewHolder {
		/** 起始点 */
		TextView index;
		/** 详细换成 */
		TextView content;
		/** 距离 */
		TextView distance;
		/** 所需时间 */
		TextView time;
	}
}
