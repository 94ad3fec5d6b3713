/*
 * Lays a small rounded text label over a corner or the centre of another view. The constructor
 * styles the label, hides it and at once inserts it into the target's parent, so the target must
 * already sit in a ViewGroup. show, hide and toggle only change visibility, optionally with a 200
 * ms fade, and increment treats the label text as a counter.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvitor.packages.widget.BackgroundState;

/**
 * 角标：叠在目标View角上的小TextView。目标的父布局是FrameLayout时直接加在父布局里，
 * 否则用一个FrameLayout把目标包起来。默认隐藏。
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private static final int DEFAULT_BADGE_COLOR = Color.RED;
	private static final long FADE_DURATION = 200;

	/**
	 * One of the POSITION_ constants; any other value falls to the default top-right case in
	 * applyLayoutParams.
	 */
	private int badgePosition = POSITION_TOP_RIGHT;
	private int badgeMargin;
	private int badgeColor = DEFAULT_BADGE_COLOR;
	private int badgeTextColor = Color.WHITE;

	public BadgeView(Context context, View target) {
		super(context);
		// Margin and padding are in dp, so 5 dp becomes 10 px at density 2.
		badgeMargin = dp(5);
		setTextColor(badgeTextColor);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setPadding(dp(5), 0, dp(5), 0);
		setGravity(Gravity.CENTER);
		setBadgeBackgroundColor(badgeColor);
		setVisibility(View.GONE);
		// Must come last: applyLayoutParams reads badgeMargin, which is set only a few lines
		// above.
		applyTo(target);
	}

	private int dp(int dip) {
		// Truncates toward zero: 5 dp at density 1.5 is 7.5, giving 7 px.
		return (int) (dip * getResources().getDisplayMetrics().density);
	}

	/**
	 * 把角标放到目标上面
	 */
	private void applyTo(View target) {
		// The target must be attached to a parent; with none, the else branch fails at
		// parent.indexOfChild.
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent instanceof FrameLayout) {
			// A FrameLayout parent can already stack children, so the badge goes straight in and
			// is placed against the parent's edges, not the target's.
			parent.addView(this);
		} else {
			FrameLayout container = new FrameLayout(getContext());
			// The wrapper takes the target's index and layout params, so siblings keep their order
			// and the target's size rules move to the container.
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			// Removed first because a view can have only one parent, which
			// container.addView(target) needs.
			parent.removeView(target);
			parent.addView(container, index, lp);
			container.addView(target);
			// Added after the target so it draws on top of it.
			container.addView(this);
		}
		applyLayoutParams();
	}

	private void applyLayoutParams() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// For POSITION_BOTTOM_LEFT with a 10 px margin, the badge sits 10 px in from the left and
		// bottom edges; the centre case uses no margin.
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.setMargins(badgeMargin, badgeMargin, 0, 0);
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			lp.setMargins(badgeMargin, 0, 0, badgeMargin);
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			lp.setMargins(0, 0, badgeMargin, badgeMargin);
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			break;
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			lp.setMargins(0, badgeMargin, badgeMargin, 0);
			break;
		}
		// Replaces the previous params, so every setter that calls this reapplies both position
		// and margin.
		setLayoutParams(lp);
	}

	private static Animation fade(float from, float to) {
		Animation anim = new AlphaAnimation(from, to);
		anim.setDuration(FADE_DURATION);
		return anim;
	}

	public void show() {
		show(false, null);
	}

	public void show(boolean animate) {
		show(animate, fade(0, 1));
	}

	public void show(Animation anim) {
		show(true, anim);
	}

	public void hide() {
		hide(false, null);
	}

	public void hide(boolean animate) {
		hide(animate, fade(1, 0));
	}

	public void hide(Animation anim) {
		hide(true, anim);
	}

	public void toggle() {
		toggle(false, null, null);
	}

	public void toggle(boolean animate) {
		toggle(animate, fade(0, 1), fade(1, 0));
	}

	public void toggle(Animation animIn, Animation animOut) {
		toggle(true, animIn, animOut);
	}

	private void show(boolean animate, Animation anim) {
		// The animation starts before the view becomes visible; with animate false or a null
		// animation, the badge simply appears.
		if (animate && anim != null) {
			startAnimation(anim);
		}
		setVisibility(View.VISIBLE);
	}

	private void hide(boolean animate, Animation anim) {
		// Unlike show, the visibility changes before the animation starts.
		setVisibility(View.GONE);
		if (animate && anim != null) {
			startAnimation(anim);
		}
	}

	private void toggle(boolean animate, Animation animIn, Animation animOut) {
		// Only VISIBLE counts as shown, so an INVISIBLE or a GONE badge is shown by toggle.
		if (getVisibility() == View.VISIBLE) {
			hide(animate, animOut);
		} else {
			show(animate, animIn);
		}
	}

	/**
	 * 角标数字加上offset（文字不是数字时按0算），返回新的数字
	 */
	public int increment(int offset) {
		int count;
		try {
			// Text "9" with offset 1 gives 10; text "" or "99+" fails to parse and counts as 0, so
			// offset -1 gives -1. There is no floor.
			count = Integer.parseInt(getText().toString());
		} catch (NumberFormatException e) {
			count = 0;
		}
		count += offset;
		setText(String.valueOf(count));
		return count;
	}

	public int getBadgePosition() {
		return badgePosition;
	}

	public void setBadgePosition(int layoutPosition) {
		this.badgePosition = layoutPosition;
		// Takes effect at once, because the layout params are rebuilt on every call.
		applyLayoutParams();
	}

	public int getBadgeMargin() {
		return badgeMargin;
	}

	public void setBadgeMargin(int badgeMargin) {
		this.badgeMargin = badgeMargin;
		applyLayoutParams();
	}

	public int getBadgeBackgroundColor() {
		return badgeColor;
	}

	/**
	 * 圆角矩形的纯色背景
	 */
	public void setBadgeBackgroundColor(int badgeColor) {
		this.badgeColor = badgeColor;
		// Each call builds a new drawable with corners of 8 dp.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(badgeColor);
		drawable.setCornerRadius(dp(8));
		setBackgroundDrawable(drawable);
	}

	public void setBadgeBackground(Drawable drawable) {
		// Unlike setBadgeBackgroundColor, this leaves badgeColor as it was, so
		// getBadgeBackgroundColor may not match what is drawn.
		setBackgroundDrawable(drawable);
	}

	public int getBadgeTextColor() {
		return badgeTextColor;
	}

	public void setBadgeTextColor(int badgeTextColor) {
		this.badgeTextColor = badgeTextColor;
		setTextColor(badgeTextColor);
	}

	/**
	 * 用BackgroundState的图片做背景
	 */
	public void setBackgroundState(BackgroundState backgroundState) {
		// Builds the drawable from the state's own bitmap; backgroundState is dereferenced, so it
		// must not be null.
		setBadgeBackground(backgroundState.getBackgroundDrawable(backgroundState.getBitmap()));
	}
}
