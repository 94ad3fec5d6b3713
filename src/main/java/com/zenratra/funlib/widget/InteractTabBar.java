/*
 * Builds a three-tab bar from interact_tab_bar with a count beside each tab. initView wires the
 * store, sign and baby areas to tab indexes 0, 1 and 2 through AbsTabBar.MyOnClickListener, and it
 * binds the count labels and the cursor views. setTotalNum then writes numbers into those labels.
 */
package com.zenratra.funlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.packages.widget.AbsTabBar;

public class InteractTabBar extends TabBar {

	private TextView store_num;
	private TextView sign_num;
	private TextView baby_num;
	
	public InteractTabBar(Context context) {
		this(context, null);
	}

	public InteractTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initView(Context ctx) {
		v = (ViewGroup) LayoutInflater.from(ctx).inflate(
				R.layout.interact_tab_bar, null);

		// One variable is reused for each clickable area; the index given to each listener is its
		// tab position: store 0, sign 1, baby 2.
		View view = null;
		view = v.findViewById(R.id.store_linear);
		view.setOnClickListener(new AbsTabBar.MyOnClickListener(0));

		view = v.findViewById(R.id.sign_linear);
		view.setOnClickListener(new AbsTabBar.MyOnClickListener(1));

		view = v.findViewById(R.id.baby_linear);
		view.setOnClickListener(new AbsTabBar.MyOnClickListener(2));
		
		store_num = (TextView) v.findViewById(R.id.store_num);
		sign_num = (TextView) v.findViewById(R.id.sign_num);
		baby_num = (TextView) v.findViewById(R.id.baby_num);
		
		
		cursor = (ImageView) v.findViewById(R.id.cursor);
		cursorContent = (ViewGroup) v.findViewById(R.id.cursor_content);
	}

	/**
	 * Needs initView to have run first, because the labels are bound there; each number is shown
	 * as plain decimal text.
	 */
	public void setTotalNum(int tag_1,int tag_2,int tag_3,int tag_4){
		store_num.setText(String.valueOf(tag_1));
		sign_num.setText(String.valueOf(tag_2));
		baby_num.setText(String.valueOf(tag_3));
	}
}
