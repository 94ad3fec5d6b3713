/*
 * Tab bar built on HomeTabBar that inflates activity_tab_bar into the inherited view fields and
 * registers itself as the animation listener. Selecting the tab that is already current is
 * ignored, so only a change of index reaches the base class. The three animation callbacks are
 * empty.
 */
package com.zenratra.njmuseum.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.widget.HomeTabBar;
import com.zenratra.njmuseum.R;

public class TabBar extends HomeTabBar implements Animation.AnimationListener {

    public TabBar(Context context) {
        super(context);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBar(Context context, int index) {
        super(context, index);
    }

    TextView currentView;

    public TabBar(Context context, int index, int dev, int cursor) {
        super(context, index, dev, cursor);
    }

	@Override
	public void initView(Context context) {
		// Fills the inherited v, tabContent, cursor and cursorContent fields from this app's
		// layout.
		v = LayoutInflater.from(context).inflate(
				R.layout.activity_tab_bar, null);
		tabContent = (ViewGroup) v.findViewById(R.id.tab);
		cursor = (ImageView) v.findViewById(R.id.cursor);
		cursorContent = (ViewGroup) v.findViewById(R.id.cursor_content);
		setAnimationListener(this);
	}

    @Override
    public void setSelection(View v, int index) {
        // Only a different index is passed to the base implementation.
        if (index != getCurrentIndex())
            super.setSelection(v, index);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
