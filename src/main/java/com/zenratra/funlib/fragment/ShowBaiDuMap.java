/*
 * Static helpers that start activities from a Fragment: a hot-city picker started for a result,
 * and the PosAct map screen with a showType plus, optionally, a city and a data string. Each
 * helper applies a transition animation right after starting the activity.
 */
package com.zenratra.funlib.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenratra.funlib.R;
import com.zenratra.funlib.view.PosAct;
import com.zenvitor.view.SingleChoiceList;

public class ShowBaiDuMap {
	public static final int REQUEST_HOT_CITY = 202;

	public static void showHotCityList(Fragment fragment) {
		Intent intent = new Intent(fragment.getActivity(), SingleChoiceList.class);
		intent.putExtra("ID", fragment.getActivity().getResources()
				.getStringArray(R.array.AREA_MAIN));
		intent.putExtra("TITLE", "热门城市");

		// The fragment's onActivityResult gets REQUEST_HOT_CITY, and its result intent can be
		// passed on to showBaiDuMap.
		fragment.startActivityForResult(intent, REQUEST_HOT_CITY);
		fragment.getActivity().overridePendingTransition(R.anim.scale_anim, R.anim.hold);
	}

	public static void showLBS(Fragment fragment, int showType) {
		Intent baiduMapIntent = new Intent(fragment.getActivity(), PosAct.class);
		baiduMapIntent.putExtra("showType", showType);
		fragment.startActivity(baiduMapIntent);
		fragment.getActivity().overridePendingTransition(
				R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit);
	}

	/**
	 * 从choiseList直接跳转到baiduMap 展示对应城市的信息
	 */
	public static void showBaiDuMap(Intent data, Fragment fragment, int showType, String infoUrl) {
		// Reads the city that the picker returned under "search_result".
		String city = data.getStringExtra("search_result");
		Intent baiduMapIntent = new Intent(fragment.getActivity(), PosAct.class);
		baiduMapIntent.putExtra("showType", showType);
		// The data string is infoUrl with the city name appended directly, with no separator
		// added.
		String mDataStr = infoUrl + city;
		baiduMapIntent.putExtra("city", city);
		baiduMapIntent.putExtra("dataStr", mDataStr);
		fragment.startActivity(baiduMapIntent);
		fragment.getActivity().overridePendingTransition(
				R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit);
	}
}
