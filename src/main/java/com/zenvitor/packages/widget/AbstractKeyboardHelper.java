/*
 * Builds the keyboard in the constructor by adding getKeyboardView() at full width, and edits the
 * registered EditText through keyOnClicked. Before registerEditText is called, and after
 * onDestory, key presses do nothing.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字小键盘：子类用getKeyboardView()给出键盘界面，并给按键设keyOnClicked。
 * 按键文字是数字时输入到注册的EditText里，其他按键删除最后一个字符。
 */
public abstract class AbstractKeyboardHelper extends LinearLayout {

	protected Context mContext;

	/** 当前输入的EditText **/
	private EditText mEditText;

	/**
	 * Initialized before the constructor body runs, so getKeyboardView can already attach it to
	 * keys.
	 */
	protected View.OnClickListener keyOnClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mEditText == null) {
				return;
			}
			Editable text = mEditText.getText();
			// Every view using this listener must be a TextView, or the cast throws. A key labeled
			// "12" appends both digits, and blank or other text deletes one character.
			String key = ((TextView) v).getText().toString().trim();
			if (key.matches("\\d+")) {
				text.append(key);
			} else if (text.length() > 0) {
				text.delete(text.length() - 1, text.length());
			}
		}
	};

	public AbstractKeyboardHelper(Context context) {
		this(context, null);
	}

	public AbstractKeyboardHelper(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// getKeyboardView runs during construction, before subclass fields are initialized, so it
		// must not depend on them.
		addView(getKeyboardView(), new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 键盘界面
	 */
	public abstract View getKeyboardView();

	/**
	 * 用这个键盘给editText输入，不再弹出系统输入法
	 */
	public void registerEditText(EditText editText) {
		mEditText = editText;
		mEditText.setInputType(InputType.TYPE_NULL);
	}

	public void onDestory() {
		mEditText = null;
	}
}
