/*
 * A vertical LinearLayout that shows an image centred above short white text, used as a top-bar
 * item. init adds both children, and each constructor then sets the content it was given and hides
 * the other child with GONE, so the remaining child takes the full space.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部栏目布局，图片加文字
 *
 */
public class LayoutValue extends LinearLayout {
	/**
	 * The XML constructor keeps both children visible but empty.
	 */
	public LayoutValue(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LayoutValue(Context context, int resId, String text) {
		super(context);
		init(context);
		setText(text);
		setImageSource(resId);
	}

	/**
	 * With no content, both children are hidden.
	 */
	public LayoutValue(Context context) {
		super(context);
		init(context);
		hideImage();
		hideText();
	}

	public LayoutValue(Context context, int resId) {
		super(context);
		init(context);
		hideText();
		setImageSource(resId);
	}

	public LayoutValue(Context context, String text) {
		super(context);
		init(context);
		hideImage();
		setText(text);
	}

	ImageView imageView;
	TextView textView;

	/**
	 * The setters check for null, so calling them before init does nothing.
	 */
	public void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setGravity(Gravity.CENTER);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(layoutParams);
		addView(imageView);
		textView = new TextView(context);
		// Opaque white in ARGB form.
		textView.setTextColor(0xffffffff);
		// The size is 12 sp, the default unit of TextView.setTextSize.
		textView.setTextSize(12);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER);
		addView(textView);
	}

	public void setText(CharSequence text) {
		if (textView != null) {
			textView.setText(text);
		}
	}

	public void setImageSource(int resId) {
		if (imageView != null) {
			imageView.setImageResource(resId);
		}
	}

	public void hideImage() {
		if (imageView != null) {
			// GONE also frees the space, so the other child is centred alone.
			imageView.setVisibility(View.GONE);
		}
	}

	public void hideText() {
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}
	}
}
