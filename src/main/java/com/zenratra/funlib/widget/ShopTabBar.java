/*
 * Builds a four-tab bar from the tab_bar layout: each text tab gets a click listener carrying its
 * index, and the cursor image and two row containers go into fields inherited from the parent bar.
 * The two change methods then put a drawable at the right edge of the price or sales tab, so they
 * need initView to have run first.
 */
package com.zenratra.funlib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.packages.widget.AbsTabBar;

public class ShopTabBar extends TabBar {
	private TextView museum;
	private TextView laster;
	private TextView price;

	private TextView sales;


	public ShopTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopTabBar(Context context) {
		this(context,null);
	}
	
	@Override
	public void initView(Context context) {
		v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.tab_bar,
				null);

		museum = (TextView) v.findViewById(R.id.museum_linear);
		laster = (TextView) v.findViewById(R.id.laster_linear);
		price = (TextView) v.findViewById(R.id.price_linear);
		sales = (TextView) v.findViewById(R.id.sales_linear);
		// Indices follow layout order: museum 0, laster 1, price 2, sales 3.
		museum.setOnClickListener(new AbsTabBar.MyOnClickListener(0));
		laster.setOnClickListener(new AbsTabBar.MyOnClickListener(1));
		price.setOnClickListener(new AbsTabBar.MyOnClickListener(2));
		sales.setOnClickListener(new AbsTabBar.MyOnClickListener(3));
		cursor = (ImageView) v.findViewById(R.id.cursor);
		tabContent = (ViewGroup) v.findViewById(R.id.tableRow1);
		cursorContent = (ViewGroup) v.findViewById(R.id.tableRow2);
	}
	
	public void changeOrderPrice(Drawable drawable){
		// setCompoundDrawables draws with the drawable's own bounds, so the caller must set them
		// first; passing null removes the right-hand indicator.
		price.setCompoundDrawables(null, null, drawable, null);
	}
	public void changeOrderSales(Drawable drawable){
		sales.setCompoundDrawables(null, null, drawable, null);
	}
}
