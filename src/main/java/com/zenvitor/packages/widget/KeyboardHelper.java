/*
 * Supplies the key layout for AbstractKeyboardHelper. It inflates the "keyboard" layout, looked up
 * by name through ResourceUtil, and connects the twelve key buttons to the base class's shared
 * keyOnClicked listener, which handles every press.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivolor.R;

/**
 * 经典键盘效果，主要实现
 *
 */
public class KeyboardHelper extends AbstractKeyboardHelper {
	public KeyboardHelper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardHelper(Context context) {
		super(context);
	}

	/**
	 * Each call inflates a new, unattached view; the caller adds it to the hierarchy.
	 */
	@Override
	public View getKeyboardView() {
		// 获取界面
		View v = inflate(mContext, ResourceUtil.getLayoutId(mContext, "keyboard"),
				null);
		// 为按钮添加监听
		// 普通按键
		v.findViewById(R.id.button1).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.button2).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.button3).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button01).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button02).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button03).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button04).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button05).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button06).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button07).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button08).setOnClickListener(keyOnClicked);
		v.findViewById(R.id.Button09).setOnClickListener(keyOnClicked);
		return v;
	}
}
