/*
 * Focus listener that shows the soft keyboard when a view gains focus and hides it when focus is
 * lost, using the Activity's InputMethodManager. After the keyboard call, an optional FocusChange
 * callback is told hasFocus or unFocus. The callback can be set at construction or replaced later
 * with setFocusChange.
 */
package com.zenvitor.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodOnFocusChange implements View.OnFocusChangeListener
{
	private FocusChange focusChange;
	public void setFocusChange(FocusChange focusChange)
	{
		this.focusChange = focusChange;
	}
	private Activity activity;

	public InputMethodOnFocusChange(Activity activity)
	{
		this(activity, null);
	}

	public InputMethodOnFocusChange(Activity activity, FocusChange focusChange)
	{
		this.activity = activity;
		this.focusChange = focusChange;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if( hasFocus )
		{
			imm.showSoftInput(v, 0);
			if( focusChange != null )
			{
				focusChange.hasFocus();
			}
		}
		else
		{
			// Hiding works through the window token of the view that lost focus; flag 0 adds no
			// extra hide conditions.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if( focusChange != null )
			{
				focusChange.unFocus();
			}
		}
	}

	public interface FocusChange
	{
		void unFocus();

		void hasFocus();
	}
}
