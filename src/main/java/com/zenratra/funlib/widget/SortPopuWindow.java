/*
 * Popup with four tappable rows from the sort layout (time, distance, location city, hot city),
 * all reporting to one shared click listener, so that listener must tell the rows apart by the
 * clicked view. onDestory clears the row listeners after the base cleanup.
 */
package com.zenratra.funlib.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenratra.funlib.R;
import com.zenvitor.packages.widget.AbsPopuWindow;

public class SortPopuWindow extends AbsPopuWindow{
	LinearLayout sortByTime;
	LinearLayout sortByDistance;
	LinearLayout locationCity;
	LinearLayout hotCity;
	
	public SortPopuWindow(Activity activity,View.OnClickListener listener) {
		super(activity,listener);
	}

	@Override
	protected void initView() {
		mView = mInflater
				.inflate(R.layout.sort,null);
		sortByTime = (LinearLayout) mView.findViewById(R.id.sort_time_linear);
		sortByDistance = (LinearLayout)mView.findViewById(R.id.sort_distance_linear);
		locationCity = (LinearLayout) mView.findViewById(R.id.location_linear);
		hotCity = (LinearLayout) mView.findViewById(R.id.hot_city_linear);
		sortByTime.setOnClickListener(mClickListener);
		sortByDistance.setOnClickListener(mClickListener);
		locationCity.setOnClickListener(mClickListener);
		hotCity.setOnClickListener(mClickListener);
	}
	@Override
	public void onDestory() {
		super.onDestory();
		// Clearing each row's listener drops its reference to the outside listener once the popup
		// is torn down.
		sortByTime.setOnClickListener(null);
		sortByDistance.setOnClickListener(null);
		locationCity.setOnClickListener(null);
		hotCity.setOnClickListener(null);
	}
}
