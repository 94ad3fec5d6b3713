/*
 * Shows a museum's address and opening time, hiding the row for either value that is null or
 * blank. The one- and two-argument constructors only inflate base_info_infoicon_screen and attach
 * it at full size. The three-argument constructor then stores both strings and calls initView,
 * which binds the text and row views and fills or hides each row. When built from XML, the widget
 * keeps the layout as inflated, since initView is not reached.
 */
package com.zenratra.funlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;

public class MuseumDetailInfoiconWidget extends LinearLayout {

	private View rootView;
	LinearLayout base_address_LinearLayout;
	LinearLayout base_openttime_LinearLayout;

	/** 地址 **/
	private TextView mAddressText = null;
	/** 开馆时间 **/
	private TextView mOpenTimeText = null;

	String address = null;
	String openTime = null;

	public MuseumDetailInfoiconWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MuseumDetailInfoiconWidget(Context context) {
		this(context, null);
	}
	
	/**
	 * this(context) must come first so that rootView exists before initView looks up views in it.
	 */
	public MuseumDetailInfoiconWidget(Context context, String address, String openTime) {
		this(context);
		this.address = address;
		this.openTime = openTime;
		initView(rootView);
	}
	
	
	private void init(Context context) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.base_info_infoicon_screen, null);
		// MATCH_PARENT for width and height.
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

	}

	/**
	 * @Title: initView
	 * @Description: 初始化控键
	 * @return void
	 */
	private void initView(View rootview) {
		mAddressText = (TextView) rootview.findViewById(R.id.base_address_text);
		mOpenTimeText = (TextView) rootview.findViewById(R.id.base_openttime_text);
		base_openttime_LinearLayout = (LinearLayout) rootview
				.findViewById(R.id.base_openttime_LinearLayout);
		base_address_LinearLayout = (LinearLayout) rootview
				.findViewById(R.id.base_address_LinearLayout);

		// Blank text counts as missing: "  " trims to empty and hides the address row.
		if (address != null
				&& !address.trim().equals("")) {
			mAddressText.setText(address);
		} else {
			base_address_LinearLayout.setVisibility(View.GONE);
		}

		if (openTime != null
				&& !openTime.trim().equals("")) {
			mOpenTimeText.setText(openTime);
		} else {
			base_openttime_LinearLayout.setVisibility(View.GONE);
		}
	}

}
