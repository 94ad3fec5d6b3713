/*
 * Feeds a grid of category cells, each showing an image loaded from the category's url and, when
 * the type flag is true, the category name. The constructor copies the map's keys into a list that
 * fixes each name's position. It sizes every cell so that three rows and three columns fill the
 * screen space left after the status bar, title bar and gaps. addCategory appends to both the map
 * and the list, so cells already shown keep their positions.
 */
package com.elvaTro.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.util.ViewUtil;

public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Map<String, String> categories;
	/**
	 * Position order for the grid: getView, getCount and getItem index this list, while the map
	 * only supplies each name's url.
	 */
	private List<String> categoriesName = new ArrayList<String>();
	private int itemHeight;
	private int itemWidth;
	private boolean type;
	private Activity activity;

	public CategoryAdapter(Activity activity, Map<String, String> categories,
			boolean type) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.categories = categories;
		this.type = type;
		for (String categoryName : categories.keySet()) {
			categoriesName.add(categoryName);
		}
		int statusHeight = Utils.getStatusBarHeight(activity);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 1920 px tall screen, a 75 px status bar, 144 px from dp2px(48), a 144 px
		// title bar and category_num times dp2px(8) equal to 96 give (1920-75-144-144-96)/3 = 487
		// px per cell, and the cast truncates any fraction.
		itemHeight = (int) ((dm.heightPixels - statusHeight
				- Utils.dp2px(activity, 48)
				- activity.getResources()
						.getDimension(R.dimen.title_bar_height) - activity
				.getResources().getInteger(com.zenratra.njmuseum.R.integer.category_num)
				* Utils.dp2px(activity, 8)) / 3.0f);
		// Three columns share the width minus three gaps: a 1080 px screen with 24 px gaps gives
		// (1080-72)/3 = 336 px.
		itemWidth = (dm.widthPixels - Utils.dp2px(activity, 8) * 3) / 3;

	}

	/**
	 * 添加分类
	 * 
	 * @param categoryName
	 * @param url
	 */
	public void addCategory(String categoryName, String url) {
		categories.put(categoryName, url);
		// A name that is already present is appended again, so it fills a second cell, and both
		// cells show the new url.
		categoriesName.add(categoryName);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView hodlView = null;
		if (convertView == null) {
			hodlView = new HoldView();
			convertView = inflater.inflate(com.zenratra.njmuseum.R.layout.category_icon, null);
			hodlView.tv = (TextView) convertView.findViewById(com.zenratra.njmuseum.R.id.textCategory);
			hodlView.img = (ImageView) convertView.findViewById(com.zenratra.njmuseum.R.id.img);
			hodlView.imgPlay = (ImageView) convertView
					.findViewById(com.zenratra.njmuseum.R.id.imageView1);
			// The size is set only when a cell is first inflated. Recycled cells keep it.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
			convertView.setLayoutParams(layoutParams);
			convertView.setTag(hodlView);
		} else {
			hodlView = (HoldView) convertView.getTag();
		}
		String categoryName = categoriesName.get(position);
		if (type) {
			hodlView.tv.setText(categoryName);
		} else {
			hodlView.tv.setVisibility(View.GONE);
			hodlView.imgPlay.setVisibility(View.GONE);
		}
		ViewUtil.bindView(hodlView.img, categories.get(categoryName), "fadeIn");
		return convertView;
	}

	@Override
	public final int getCount() {
		return categoriesName.size();
	}

	@Override
	public final Object getItem(int position) {
		return categoriesName.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	static class HoldView {
		TextView tv;
		ImageView img;
		ImageView imgPlay;
	}

}
