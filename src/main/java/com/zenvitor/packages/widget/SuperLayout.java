/*
 * Keeps a background built from a grid of images cut by a BackgroundState and swaps images as the
 * view is pressed and released. pullDown shows column 1 of entry mState and, unless an
 * OnMultiStateClickListener's pullDown returns true, advances mState, wrapping at
 * mBackgroundState.getRow(); pullUp shows column 0 of the entry then current. Example with three
 * rows and no listener: a press at state 0 shows [0][1] and moves to 1, and the release shows
 * [1][0]. When mBitmaps is null, or empty while this view has no background, pressing paints gray
 * and releasing cyan. Subclasses redirect painting by overriding setBackgroundObj.
 */
package com.zenvitor.packages.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperLayout extends FrameLayout {
	protected Context mContext;
	private BackgroundState mBackgroundState;
	protected Text mText;// 文字
	private Bitmap mBitmap;
	private Bitmap[][] mBitmaps;
	private int mCol;
	private int mRow;
	protected OnStateChangeListener mOnStateChangeListener;
	private OnMultiStateClickListener mOnMultiStateClickListener;
	protected int mState;// 当前状态
	protected Drawable upDrawable;// 无背景图片时抬起状态的默认drawable
	protected Drawable downDrawable;// 无背景图片时按下状态的默认drawable
	protected TextView mTextView;// 文本控件

	public SuperLayout(Context context) {
		this(context, null);
	}

	public SuperLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SuperLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SuperLayout(Context context, int bitmapId,
			int left, int top, int right, int bottom) {
		// Single-image form: col, row and type are 0 and nine-patch handling is on.
		this(context, bitmapId, 0, 0, 0, true, left, top, right, bottom,
				0, 0, 0, 0);
	}
	public SuperLayout(Context context, int bitmapId,
			int left, int top, int right, int bottom, int defLeft,int defTop,
			int defRight,int defBottom) {
		this(context, bitmapId, 0, 0, 0, true, left, top, right, bottom,
				defLeft, defTop, defRight, defBottom);
	}

	public SuperLayout(Context context, int bitmapId,
			int row, int col,int type) {
		// Parameters arrive row before col and are passed on in the full constructor's col, row
		// order, with no nine-patch and zero paddings.
		this(context, bitmapId, col, row,type, false, 0, 0, 0, 0, 0, 0, 0,
				0);
	}
	public SuperLayout(Context context, int bitmapId, 
			int col, int row, int type, boolean isNinePatch,
			int left, int top, int right, int bottom, int defLeft,
			int defTop, int defRight, int defBottom) {
		// init runs first so mContext is set before setBackgroundState builds the BackgroundState
		// with it.
		this(context);
		setBackgroundState(bitmapId, col, row, type, isNinePatch, left, top,
				right, bottom, defLeft, defTop, defRight, defBottom);
	}

	protected void init(Context context) {
		mContext = context;
		setState(0);
	}

	/************************ 核心方法，用于区分按钮和多状态模式 ***************************/

	@SuppressLint("NewApi")
	protected void pullDown() {
		if (mBitmaps != null && (mBitmaps.length != 0 || getBackground() != null)) {
			if (mOnMultiStateClickListener != null && mOnMultiStateClickListener.pullDown(this)) {
				// 如果监听事件里返回true，则不执行内部状态改变
				getBitmap(1);
			} else {
				// 如果事件监听里返回false或没有设置事件监听，则内部自动切换状态
				getBitmap(1);
				mState++;
				// Wraps after the last entry: with 3 rows, state 2 becomes 3 and resets to 0. This
				// relies on mBackgroundState being set whenever mBitmaps is non-null.
				if (mState == mBackgroundState.getRow()) {
					mState = 0;
				}
			}
			setBackgroundObj(mBitmap);
		} else {
			// The fallback drawables are created once on first use and then reused; SuperButton
			// also reads upDrawable directly.
			if (downDrawable == null) {
				downDrawable = new ColorDrawable(Color.GRAY);
			}
			setBackgroundObj(downDrawable);
		}
	}

	protected void setBackgroundObj(Object obj) {
		setBackgroundDrawable(null);
		Drawable drawable = creatBackgroundDrawable(obj);
		setBackgroundDrawable(drawable);
	}

	protected Drawable creatBackgroundDrawable(Object obj) {
		// Bitmaps go through mBackgroundState.getBackgroundDrawable and Drawables pass unchanged;
		// anything else, including null, yields null, which clears the background.
		Drawable drawable = null;
		if (obj instanceof Bitmap) {
			drawable = mBackgroundState.getBackgroundDrawable((Bitmap) obj);
		} else if (obj instanceof Drawable) {
			drawable = (Drawable) obj;
		}
		return drawable;
	}

	protected void getBitmap(int index) {
		// An index past the grid, such as column 1 in a one-column grid or an mState at or above
		// the row count, throws ArrayIndexOutOfBoundsException (a subclass of
		// IndexOutOfBoundsException). mBitmap is then left null and the background is cleared.
		try {
			mBitmap = mBitmaps[mState][index];
		} catch (IndexOutOfBoundsException e) {
			mBitmap = null;
		}
	}

	protected void pullUp() {
		if (mBitmaps != null
				&& (mBitmaps.length != 0 || getBackground() != null)) {
			if (mOnMultiStateClickListener != null
					&& mOnMultiStateClickListener.pullUp(this)) {
				// 如果监听事件里返回true，则不执行内部状态改变
				getBitmap(0);
			} else {
				getBitmap(0);
			}
			setBackgroundObj(mBitmap);
		} else {
			if (upDrawable == null) {
				upDrawable = new ColorDrawable(Color.CYAN);
			}
			setBackgroundObj(upDrawable);
		}
	}

	public void setBackgroundState(int bitmapId, int col, int row, int type, boolean isNinePatch,
			int left, int top, int right, int bottom, int defLeft, int defTop,
			int defRight, int defBottom) {
		mBackgroundState = new BackgroundState(mContext, bitmapId, col, row, type,
				isNinePatch, left, top, right, bottom, defLeft, defTop,
				defRight, defBottom);
		setBackgroundState(mBackgroundState);
	}

	/**
	 * 核心方法，用于设置背景。cutBitmap 返回为空时使用单张背景图片，否则使用切分后的多状态图片
	 * 
	 * @param mBackgroundState 背景状态，为空时不做处理
	 */
	public void setBackgroundState(BackgroundState mBackgroundState) {
		if (mBackgroundState != null) {
			this.mBackgroundState = mBackgroundState;
			mBitmaps = mBackgroundState.cutBitmap();
			if (mBitmaps != null) {
				// Shows [0][0] regardless of mState, so the shown image and mState can differ
				// until the next touch.
				mBitmap = mBitmaps[0][0];
			} else {
				mBitmap = mBackgroundState.getBitmap();
			}
			setBackgroundObj(mBitmap);
		}
	}

	public BackgroundState getBackgroundState() {
		return mBackgroundState;
	}

	/************************ 用于多状态模式 ***************************/
	public void setBitmaps(Bitmap[][] mBitmaps) {
		// Replaces the grid without repainting; the new images appear on the next press or
		// release.
		this.mBitmaps = mBitmaps;
	}

	public Bitmap[][] getBitmaps() {
		return mBitmaps;
	}

	public void setOnMultiStateClickListener(OnMultiStateClickListener mOnMultiStateClickListener) {
		this.mOnMultiStateClickListener = mOnMultiStateClickListener;
	}

	public void setState(int state) {
		// Assigns without calling any listener or repainting; the value is the grid's first index
		// on the next touch, so it must stay below the row count or getBitmap yields null.
		if (this.mState != state) {
			this.mState = state;
		}
	}

	public int getState() {
		return mState;
	}

	public void setOnStateChangeListener(OnStateChangeListener mOnStateChangeListener) {
		this.mOnStateChangeListener = mOnStateChangeListener;
	}

	public interface OnMultiStateClickListener {
		/**
		 * 按下时调用此方法
		 * 
		 * @return 返回true则只切换为按下图片，不改变内部状态；返回false则同时自动切换到下一状态
		 */
		public boolean pullDown(SuperLayout view);

		/**
		 * 抬起时调用此方法
		 * 
		 * @return 返回值不影响结果，均切换为当前状态的正常图片
		 */
		public boolean pullUp(SuperLayout view);
	}

	public interface OnStateChangeListener {
		/**
		 * Called by SuperButton.toggle on each click with the state after any advance.
		 */
		public void stateChange(View view, int state);
	}
	

}
