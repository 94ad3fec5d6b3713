/*
 * Adds nothing to InputMethodOnFocusChange; the constructor only passes the activity to it.
 */
package com.zenvitor.manager;

import android.app.Activity;

import com.zenvitor.listener.InputMethodOnFocusChange;

/**
 * 输入框获得焦点时弹出软键盘、失去焦点时隐藏（即InputMethodOnFocusChange）
 */
public class TextOnFouceChange extends InputMethodOnFocusChange {

	public TextOnFouceChange(Activity activity) {
		super(activity);
	}
}
