/*
 * Builds a pressable button on top of SuperLayout: an inner FrameLayout fills the view and carries
 * the background images, an optional TextView label and a badge. Touch events drive it:
 * ACTION_DOWN calls pullDown and ACTION_UP or ACTION_CANCEL call pullUp. Each lets SuperLayout
 * choose the pressed or normal image, then plays the exit or entry animations held in the Text
 * (mText) and in the ButtonBackgroundState (state). A click then reports the current mState to the
 * OnStateChangeListener. Every constructor funnels into the three-argument one, which runs init
 * before any label or background is set, so mFLayout exists whenever setText or setBackgroundObj
 * draws into it.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvitor.widget.BadgeView;

public class SuperButton extends SuperLayout {
	/**
	 * Inner frame that receives every background and the label. It is assigned in init, which
	 * SuperLayout's constructor calls before this class's field initializers run, so it must not
	 * get an initializer of its own or that would overwrite it.
	 */
	private FrameLayout mFLayout;
	private BadgeView mBadgeView;
	/**
	 * Holds the most recent label string; setText(Text) overwrites it before it is ever shown.
	 */
	private String mString = "hello word";
	/**
	 * Animation source for the frame: its exit animation plays on mFLayout on press and its entry
	 * animation on release; null skips both.
	 */
	private ButtonBackgroundState state;

	public SuperButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Nothing run by the superclass constructor assigns state, so this branch is taken on each
		// construction; getBackgroundState() is still null here, and constructors that set a
		// background replace this object afterwards.
		if (state == null) {
			state = new ButtonBackgroundState(context, getBackgroundState());
			// With both animations cleared, a bare button swaps images on touch without animating
			// the frame.
			state.setInAnimation(null);
			state.setExAnimation(null);
		}
		init(context);
	}

	public SuperButton(Context context) {
		this(context, null);
	}

	public SuperButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Arguments pass by position; end to end the four paddings reach the full constructor's
	 * padding slots and the trailing zeros its default paddings, and the label uses
	 * Text.DEFAULT_SIZE and Text.DEFAULT_COLOR.
	 */
	public SuperButton(Context context, String text, int bitmapId, int direct, int col,
			int row, int leftPadding, int topPading, int rightPadding,
			int bottomPading) {

		this(context, text, Text.DEFAULT_SIZE, Text.DEFAULT_COLOR, bitmapId,
				direct, col, row, leftPadding, topPading, rightPadding,
				bottomPading, 0, 0, 0, 0);
	}

	public SuperButton(Context context, String text, int bitmapId, int direct, int col,
			int row, int leftPadding, int topPading, int rightPadding,
			int bottomPading, int defLeftPading, int defTopPading,
			int defRightPading, int defBottomPading) {
		this(context, text, Text.DEFAULT_SIZE, Text.DEFAULT_COLOR, bitmapId,
				direct, col, row, leftPadding, topPading, rightPadding,
				bottomPading, defLeftPading, defTopPading, defRightPading,
				defBottomPading);

	}

	public SuperButton(Context context, String text, float size, int color,
			int bitmapId, int direct, int col, int row, int defLeftPading,
			int defTopPading, int defRightPading, int defBottomPading,
			int leftPading, int topPading, int rightPading, int bottomPading) {
		// Always requests nine-patch handling (true), default gravity, and no label animations.
		this(context, text, size, color, 0, 0, 0, 0, Text.DEFAULT_GRAVITY,
				null, -1, null, null, bitmapId, direct, col, row, true, defLeftPading,
				defTopPading, defRightPading, defBottomPading, leftPading,
				topPading, rightPading, bottomPading, null, null);
	}

	public SuperButton(Context context, int bitmapId, int direct,
			 int col, int row, boolean isNinePatch,
			int lPadding, int rPadding,int tPadding, int bPadding) {
		this(context, bitmapId, direct, col, row, isNinePatch, lPadding, rPadding,
				tPadding, 0, 0, 0, 0, bPadding, null, null);
	}

	public SuperButton(Context context, int bitmapId, int direct,
			int col, int row, boolean isNinePatch,
			int lPadding, int rPadding,int tPadding, int bPadding,
			int defLeftPading, int defTopPading,int defRightPading, int defBottomPading) {
		this(context, bitmapId, direct, col, row, isNinePatch,
				lPadding, rPadding, tPadding, defLeftPading, defTopPading,
				defRightPading, defBottomPading, bPadding, null, null);
	}

	public SuperButton(Context context, int bitmapId, int direct,
			 int col, int row, boolean isNinePatch,
			int lPadding, int rPadding, int tPadding, int defLeftPading, int defTopPading,
			int defRightPading, int defBottomPading, int bPadding,
			Animation inAnimation, Animation exAnimation) {
		// Builds an image-only button: text null makes setText(Text) return before any TextView is
		// created, and size and color -1 mark them unset.
		this(context, null, -1, -1, 0, 0, 0, 0,
				Text.DEFAULT_GRAVITY, null, -1, null, null, bitmapId, direct,
				col, row, isNinePatch, lPadding, rPadding, tPadding, bPadding,
				defLeftPading, defTopPading, defRightPading, defBottomPading,
				inAnimation, exAnimation);
	}

	public SuperButton(Context context, String text, float size, int color,
			int leftMargin, int topMargin, int rightMargin, int bottomMargin,
			int gravity, Typeface typeface, int style, Animation inAnima,
			Animation exAnima, int bitmapId, int direct, int col, int row,
			boolean isNinePath, int leftPading, int topPading, int rightPading,
			int bottomPading, int defLeftPading, int defTopPading,
			int defRightPading, int defBottomPading, Animation inAnimation,
			Animation exAnimation) {
		// Runs the three-argument constructor first so init has created mFLayout; the label is
		// added before the background is painted.
		this(context);
		setText(text, size, color, leftMargin, topMargin, rightMargin,
				bottomMargin, gravity, typeface, style, inAnima,
				exAnima);
		// Calls SuperLayout's thirteen-argument overload, which builds a BackgroundState, cuts it
		// and paints its first image into mFLayout through the overridden setBackgroundObj.
		setBackgroundState(bitmapId, col, row, direct, isNinePath, leftPading,
				topPading, rightPading, bottomPading, defLeftPading,
				defTopPading, defRightPading, defBottomPading);
		// Replaces the state made in the delegated constructor, which wrapped a still-null
		// background, with one built on the background just set, and attaches the frame
		// animations.
		state = new ButtonBackgroundState(context, getBackgroundState());
		state.setInAnimation(inAnimation);
		state.setExAnimation(exAnimation);
	}

	public SuperButton(Context context, Text text,
			ButtonBackgroundState backgroundState) {
		this(context);
		// Overwrites the state built during construction; a null backgroundState leaves state
		// null, so pullDown and pullUp play no frame animations.
		state = backgroundState;
		setParams(text, backgroundState);

	}

	private void setParams(Text text, ButtonBackgroundState backgroundState) {
		setText(text);
		setBackgroundState(backgroundState);
		// With no background state, mFLayout gets upDrawable, which is assigned only inside
		// pullUp; until the first release it is still null.
		if (backgroundState == null) {
			mFLayout.setBackgroundDrawable(upDrawable);
		}
	}

	/**
	 * An overload for the button subtype rather than an override; it updates only the layout's
	 * background and images and leaves the state field, which supplies the frame animations,
	 * unchanged.
	 */
	public void setBackgroundState(ButtonBackgroundState mBackgroundState) {
		super.setBackgroundState(mBackgroundState);

	}

	@Override
	protected void init(Context context) {
		// Called from SuperLayout's constructor. The frame is added as a MATCH_PARENT child so it
		// covers the whole button, and the badge is bound to that frame rather than to this
		// layout.
		super.init(context);
		mFLayout = new FrameLayout(context);
		addView(mFLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mBadgeView = new BadgeView(context, mFLayout);
	}

	public void toggle() {
		// Only reports the current mState to the listener; it neither advances the state nor
		// repaints.
		if (mOnStateChangeListener != null) {
			mOnStateChangeListener.stateChange(this, mState);
		}
	}

	@Override
	public boolean performClick() {
		// 触发状态改变事件
		toggle();
		return super.performClick();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Other actions such as ACTION_MOVE change no image, and every event still reaches the
		// framework so click handling and performClick keep working.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pullDown();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pullUp();
			break;

		}
		return super.onTouchEvent(event);
	}

	// /////////////////////////////////////// BADGE
	// BEGIN/////////////////////////////////////////////
	public void showBadgeView() {
		mBadgeView.show();
	}

	public void showBadgeView(boolean animate) {
		mBadgeView.show(animate);
	}

	public void showBadgeView(Animation anim) {
		mBadgeView.show(anim);
	}

	public void hideBadgeView() {
		mBadgeView.hide();
	}

	public void hideBadgeView(boolean animate) {
		mBadgeView.hide(animate);
	}

	public void hideBadgeView(Animation anim) {
		mBadgeView.hide(anim);
	}

	public void toggleBadgeView() {
		mBadgeView.toggle();
	}

	public void toggleBadgeView(boolean animate) {
		mBadgeView.toggle(animate);
	}

	public void toggleBadgeView(Animation animIn, Animation animOut) {
		mBadgeView.toggle(animIn, animOut);
	}

	public int increment(int offset) {
		// Delegates to BadgeView and returns the count it reports after adding offset.
		return mBadgeView.increment(offset);
	}

	public int decrement(int offset) {
		// Example: decrement(3) calls increment(-3).
		return increment(-offset);
	}

	public void setBadgeViewText(String offset) {
		// Visibility follows the parsed value: "0" hides, "5" shows, a negative such as "-2"
		// leaves visibility as it is, and non-numeric text or null (parseInt throws
		// NumberFormatException) shows the badge. The text is set in every case, including when
		// hidden.
		try {
			int off = Integer.parseInt(offset);
			if (off == 0) {
				hideBadgeView();
			} else if (off > 0) {
				showBadgeView();
			}
		} catch (NumberFormatException e) {
			showBadgeView();
		}
		mBadgeView.setText(offset);
	}

	public boolean isBadgeShown() {
		return mBadgeView.isShown();
	}

	public int getBadgePosition() {
		return mBadgeView.getBadgePosition();
	}

	public void setBadgePosition(int layoutPosition) {
		mBadgeView.setBadgePosition(layoutPosition);
	}

	public int getBadgeMargin() {
		return mBadgeView.getBadgeMargin();
	}

	public void setBadgeMargin(int badgeMargin) {
		mBadgeView.setBadgeMargin(badgeMargin);
	}

	public int getBadgeBackgroundColor() {
		return mBadgeView.getBadgeBackgroundColor();
	}

	public void setBadgeBackgroundColor(int badgeColor) {
		mBadgeView.setBadgeBackgroundColor(badgeColor);
	}
	

	public void setBadgeBackgroud(Drawable drawable) {
		mBadgeView.setBadgeBackground(drawable);
	}
	

	public void setBadgeTextColor(int badgeTextColor) {
		mBadgeView.setBadgeTextColor(badgeTextColor);
	}
	public int getBadgeTextColor() {
		return mBadgeView.getBadgeTextColor();
	}

	public void setBadgeBackgroundState(BackgroundState backgroundState) {
		// Gives the badge its own background state, independent of the button's.
		mBadgeView.setBackgroundState(backgroundState);
	}

	// /////////////////////////////////////// BADGE
	// END/////////////////////////////////////////////
	@Override
	protected void pullUp() {
		// SuperLayout paints the normal image first. The label's entry animation then replays with
		// fillAfter so it keeps its final frame; setFillAfter changes the Animation held by mText,
		// so the flag stays set for later runs. clearAnimation stops an exit animation still
		// running from the press.
		super.pullUp();
		if (mTextView != null && mText != null && mText.getInAnima() != null) {
			mTextView.clearAnimation();
			mText.getInAnima().setFillAfter(true);
			mTextView.startAnimation(mText.getInAnima());
		}
		if (state != null && state.getInAnimation() != null) {
			mFLayout.clearAnimation();
			mFLayout.startAnimation(state.getInAnimation());
		}
	}

	@Override
	protected void setBackgroundObj(Object obj) {
		// Paints mFLayout instead of this layout, so every background SuperLayout chooses (initial
		// image, pressed and normal images, fallback colors) appears on the inner frame beneath
		// the label.
		mFLayout.setBackgroundDrawable(null);
		Drawable drawable = creatBackgroundDrawable(obj);
		mFLayout.setBackgroundDrawable(drawable);
	}

	@Override
	protected void pullDown() {
		// SuperLayout picks the pressed image and may advance mState, then the label and frame
		// exit animations start; only the frame's exit animation gets fillAfter, holding the
		// pressed look until pullUp clears it.
		super.pullDown();

		if (mTextView != null && mText != null && mText.getExAnima() != null) {
			mTextView.clearAnimation();
			mTextView.startAnimation(mText.getExAnima());
		}
		if (state != null && state.getExAnimation() != null) {
			mFLayout.clearAnimation();
			state.getExAnimation().setFillAfter(true);
			mFLayout.startAnimation(state.getExAnimation());
		}
	}

	// ///////////////////////////////// 文字部分//////////////////////////////////////////
	public void setText(String text, float size, int color, int leftMargin,
			int topMargin, int rightMargin, int bottomMargin, int gravity,
			Typeface typeface, int style, Animation inAnima, Animation exAnima) {
		// Wraps the arguments in a new Text for setText(Text); this local mText shadows the field,
		// which setText(Text) assigns.
		Text mText = new Text(text, size, color, leftMargin, topMargin,
				rightMargin, bottomMargin, gravity, typeface, style, inAnima,
				exAnima);

		setText(mText);
	}

	/**
	 * The shorter overloads below fill what they omit with 0 margins, Text.DEFAULT_GRAVITY, null
	 * typeface and animations, and -1 for style, color and size, which setText(Text) reads as
	 * leave the TextView's current value.
	 */
	public void setText(String text, float size, int color, int leftMargin,
			int topMarging, int rightMargin, int bottomMargin, int gravity,
			Typeface typeface, int style) {
		Text mText = new Text(text, size, color, leftMargin, topMarging,
				rightMargin, bottomMargin, gravity, typeface, style, null, null);
		setText(mText);
	}

	public void setText(String text, float size, int color, int leftMargin,
			int topMarging, int rightMargin, int bottomMargin, int gravity,
			Typeface typeface) {
		Text mText = new Text(text, size, color, leftMargin, topMarging,
				rightMargin, bottomMargin, gravity, typeface, -1, null, null);
		setText(mText);

	}

	public void setText(String text, float size, int color, int leftMargin,
			int topMarging, int rightMargin, int bottomMargin, int gravity) {
		Text mText = new Text(text, size, color, leftMargin, topMarging,
				rightMargin, bottomMargin, gravity, null, -1, null, null);
		setText(mText);
	}

	public void setText(String text, float size, int color, int leftMargin,
			int topMarging, int rightMargin, int bottomMargin) {
		Text mText = new Text(text, size, color, leftMargin, topMarging,
				rightMargin, bottomMargin, Text.DEFAULT_GRAVITY, null, -1,
				null, null);
		setText(mText);
	}

	public void setText(String text, float size, int color) {
		Text mText = new Text(text, size, color, 0, 0, 0, 0,
				Text.DEFAULT_GRAVITY, null, -1, null, null);
		setText(mText);
	}

	public void setText(String text, float size) {
		Text mText = new Text(text, size, -1, 0, 0, 0, 0,
				Text.DEFAULT_GRAVITY, null, -1, null, null);
		setText(mText);
	}

	public void setText(String text) {
		// Unlike the constructors, which pass Text.DEFAULT_SIZE and Text.DEFAULT_COLOR, this uses
		// -1 for both, so a new TextView keeps its platform default size and color and a reused
		// one keeps its previous values.
		Text mText = new Text(text, -1, -1, 0,
				0, 0, 0, Text.DEFAULT_GRAVITY, null, -1, null, null);
		setText(mText);
	}

	public void setText(Text mText) {
		// A null argument is ignored and leaves the current label.
		if (mText != null) {
			// The Text is kept by reference, so the setTextXxx methods below also change the
			// caller's Text object.
			this.mText = mText;
			mString = mText.getText();
			// Empty text adds no view, but clears one that is already shown.
			if ((mString == null || "".equals(mString)) && mTextView == null) {
				return;
			}
			// The TextView is created once and reused by later calls; it uses mContext, set by
			// SuperLayout.init.
			if (mTextView == null) {
				mTextView = new TextView(mContext);
			}
			mTextView.setText(mString);

			if (mText.getSize() != -1) {// 判断是否设置文字大小
				mTextView.setTextSize(mText.getSize());
			}
			// -1 is the unset marker for size, color and style; as an ARGB int -1 is 0xFFFFFFFF,
			// opaque white, so white passed as color is treated as unset.
			if (mText.getColor() != -1) {// 判断是否设置文字颜色
				mTextView.setTextColor(mText.getColor());
			}
			if (mText.getTypeface() != null) {// 判断是否设置字体格式
				mTextView.setTypeface(mText.getTypeface());
			}
			// Style is applied after the typeface, so it derives from the typeface just set, for
			// example Typeface.BOLD on a chosen family.
			if (mText.getStyle() != -1) {
				mTextView.setTypeface(mTextView.getTypeface(), mText.getStyle());
			}

			// Inside a FrameLayout subclass this unqualified LayoutParams is
			// FrameLayout.LayoutParams, which is why gravity can be set and why the casts in
			// setTextMargin and setTextGravity succeed.
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = mText.getLeftMargin();
			params.topMargin = mText.getTopMargin();
			params.bottomMargin = mText.getBottomMargin();
			params.rightMargin = mText.getRightMargin();

			params.gravity = mText.getGravity();

			// Removing first makes the re-add legal: addView throws IllegalStateException for a
			// child that already has a parent, and a reused TextView is still in mFLayout.
			mFLayout.removeView(mTextView);
			mFLayout.addView(mTextView, params);

			// The entry animation replays on every call, not only the first.
			if (mText.getInAnima() != null) {
				mTextView.startAnimation(mText.getInAnima());
			}
		}
	}

	public void setTextMargin(int topMarging, int leftMargin, int bottomMargin,
			int rightMargin) {
		// Arguments arrive top, left, bottom, right and are reordered for Text.setMargin, which
		// takes left, top, right, bottom. Like the setters below, it does nothing until setText
		// has created the TextView, and it updates both mText and the live view.
		if (mTextView != null) {
			mText.setMargin(leftMargin, topMarging, rightMargin, bottomMargin);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTextView
					.getLayoutParams();
			params.leftMargin = leftMargin;
			params.topMargin = topMarging;
			params.bottomMargin = bottomMargin;
			params.rightMargin = rightMargin;
			mTextView.setLayoutParams(params);
		}
	}

	public void setTextGravity(int gravity) {
		if (mTextView != null) {
			mText.setGravity(gravity);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTextView
					.getLayoutParams();
			params.gravity = gravity;
			mTextView.setLayoutParams(params);
		}
	}

	public void setTextViewAnimation(Animation animation) {
		// Unlike the other text setters, this throws NullPointerException when no TextView exists
		// yet instead of ignoring the call.
		if (mTextView == null) {
			throw new NullPointerException();
		} else {
			mTextView.clearAnimation();
			mTextView.startAnimation(animation);
		}
	}

	public void setTextSize(float size) {
		if (mTextView != null) {
			mText.setSize(size);
			mTextView.setTextSize(size);
		}
	}

	public void setTextColor(int color) {
		if (mTextView != null) {
			mText.setColor(color);
			mTextView.setTextColor(color);
		}
	}

	public void setTextTypeface(Typeface tf) {
		if (mTextView != null) {
			mText.setTypeface(tf);
			mTextView.setTypeface(tf);
		}
	}

	public void setTextStyle(int style) {
		if (mTextView != null) {
			mText.setStyle(style);
			// Reuses the TextView's current typeface, so the style combines with whatever
			// setTextTypeface or setText applied.
			mTextView.setTypeface(mTextView.getTypeface(), style);
		}
	}

	public Text getText() {
		// Returns the live Text, null until a setText overload runs; changes made to it reach the
		// view only through setText or the setters above.
		return mText;
	}
}
