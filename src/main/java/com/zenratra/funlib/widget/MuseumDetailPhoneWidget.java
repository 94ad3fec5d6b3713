/*
 * Shows a museum's email, postal code and phone number, hiding the row for any value that is null
 * or blank. The one- and two-argument constructors only inflate base_info_phone_screen and attach
 * it at full size. The three-argument constructor stores the three strings and then calls
 * initView, which binds the views and fills or hides each row. When built from XML, the widget
 * shows the layout as inflated, since initView is not reached.
 */
package com.zenratra.funlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;

public class MuseumDetailPhoneWidget extends LinearLayout {

	private View rootView;
	LinearLayout contact_photonum_LinearLayout;
	LinearLayout contact_mailnum_LinearLayout;
	LinearLayout contact_LinearLayout;

	/** 邮箱 **/
	private TextView mEmailText = null;
	/** 邮编 **/
	private TextView mZipCodeText = null;
	/** 联系电话 **/
	private TextView mPhoneText = null;

	String email = null;
	String zipCode = null;
	String phone = null;

	public MuseumDetailPhoneWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MuseumDetailPhoneWidget(Context context) {
		this(context, null);
	}
	
	/**
	 * The fields are set before initView because initView reads them, and this(context) first
	 * creates rootView.
	 */
	public MuseumDetailPhoneWidget(Context context, String email, String zipCode, String phone) {
		this(context);
		this.email = email;
		this.zipCode = zipCode;
		this.phone = phone;
		initView(rootView);
	}
	
	
	private void init(Context context) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.base_info_phone_screen, null);
		// MATCH_PARENT for width and height.
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

	}

	/**
	 * @Title: initView
	 * @Description: 初始化控键
	 * @return void
	 */
	private void initView(View rootview) {
		mEmailText = (TextView) rootview.findViewById(R.id.contact_mailbox_text);
		mZipCodeText = (TextView) rootview.findViewById(R.id.contact_mailnum_text);
		mPhoneText = (TextView) rootview.findViewById(R.id.contact_photonum_text);
		contact_photonum_LinearLayout = (LinearLayout) rootview
				.findViewById(R.id.contact_photonum_LinearLayout);
		contact_mailnum_LinearLayout = (LinearLayout) rootview
				.findViewById(R.id.contact_mailnum_LinearLayout);
		contact_LinearLayout = (LinearLayout) rootview
				.findViewById(R.id.contact_LinearLayout);

		// A blank or missing email hides contact_LinearLayout, and each later check hides only its
		// own row.
		if (email != null && !email.trim().equals("")) {
			mEmailText.setText(email);
		} else {
			contact_LinearLayout.setVisibility(View.GONE);
		}

		if (zipCode != null && !zipCode.trim().equals("")) {
			mZipCodeText.setText(zipCode);
		} else {
			contact_mailnum_LinearLayout.setVisibility(View.GONE);
		}

		// Because of trimming, a phone value of only spaces counts as missing.
		if (phone != null && !phone.trim().equals("")) {
			mPhoneText.setText(phone);
		} else {
			contact_photonum_LinearLayout.setVisibility(View.GONE);
		}
	}

}
