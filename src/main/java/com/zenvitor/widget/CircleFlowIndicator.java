/*
 * Draws a row of page-indicator circles: fixed inactive circles plus one active circle on top. The
 * active circle's x comes from the offset and width passed to onScrolled, or from selectPosition
 * when no width has been reported. The constructors read radius, count, colours, styles and fade
 * time, then init derives spacing and circle centres from the radius and the padding at that
 * moment. When a fade time is set, each scroll restarts a background countdown; when it runs out,
 * a fade-out animation plays and its end sets the view to GONE until the next scroll. onMeasure
 * sizes the view to fit the circles.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mivolor.R;

public class CircleFlowIndicator extends View implements FlowIndicator,
		Animation.AnimationListener {

	/**
	 * mCount is the number of circles; mFadeOutTime is the idle time in milliseconds before
	 * fading, and 0 turns fading off because resetTimer only acts when it is positive.
	 */
	private int mCount = 1, mFadeOutTime = 0;

	private float mRadius = 4;

	/**
	 * Style codes compared against the integer style attributes in initColors.
	 */
	private final int STYLE_STROKE = 0;

	private final int STYLE_FILL = 1;

	private final int COUNT_DEFAULT = 1;

	private final float RADIUS_DEFAULT = 4;

	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG),
			mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Animation mAnimation;

	private FadeTimer mFadeTimer;

	/**
	 * Horizontal scroll offset from onScrolled; divided by mCorrespondingWidth in onDraw to place
	 * the active circle between the fixed ones.
	 */
	private int mCurrentScroll = 0;
	
	/**
	 * Centre x of each inactive circle; its length must match getCount(), which is why setCount
	 * rebuilds it.
	 */
	private float[] mCircleInactiveXCoordinate = null;
	
	/**
	 * Active circle's x at zero scroll, the same as the first inactive circle's centre.
	 */
	private float mCircleActiveXCoordinateOff = 0;

	private float mCircleYCoordinate = 0;
	
	private int mCorrespondingWidth = 0;
	
	/**
	 * Centre-to-centre distance of three radii, a diameter plus a one-radius gap; radius 4 gives
	 * 12.
	 */
	private float mCircleSeparation = 0;
	
	/**
	 * Listener given to the fade-out animation; it defaults to this view, so the end of the fade
	 * runs onAnimationEnd and hides the view.
	 */
	public Animation.AnimationListener mAnimationListener = this;
	
	/**
	 * Index drawn as active while no scroll width is known; -1 draws no active circle.
	 */
	private int selectPosition = 0;
	
	public int getSelectPosition() {
		return selectPosition;
	}

	/**
	 * onDraw indexes the coordinate array with this value, so it must be -1 or between 0 and count
	 * - 1.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		
		invalidate();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		
		// Attributes are read by index in the styleable array; defaults are filled styles, white
		// active, partly transparent white inactive, radius 4, no fade and one circle.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleFlowIndicator);
		
		int activeType = typedArray.getInt(7, STYLE_FILL);
		int activeColor = typedArray.getColor(1, Color.WHITE);

		int inactiveType = typedArray.getInt(6, STYLE_FILL);
		int inactiveColor = typedArray.getColor(3, 0x44FFFFFF);

		mRadius = typedArray.getDimension(4, RADIUS_DEFAULT);
		mFadeOutTime = typedArray.getInt(5, 0);

		mCount = typedArray.getInt(0, COUNT_DEFAULT);
		typedArray.recycle();
		
		
		// init must run after mRadius and mCount are read, because spacing and the coordinate
		// array depend on them.
		init();
		
		initColors(activeColor, inactiveColor, activeType, inactiveType);
	}

	public CircleFlowIndicator(Context context) {
		super(context);
		 init();
		 // Code-only construction: white filled active circle over white outlined circles, default
		 // radius and one circle.
		 initColors(Color.WHITE, Color.WHITE, STYLE_FILL, STYLE_STROKE);
	}
	
	private void init() {
		mCircleSeparation = (2 * mRadius) + (2 * mRadius) / 2;
		
		// Circles sit one radius below the top padding, so their top edge meets the padding.
		mCircleYCoordinate = getPaddingTop() + mRadius;
		
		initCircleInactiveXCoordinate();
		
		mCircleActiveXCoordinateOff = getPaddingLeft() + mRadius;
	}
	
	private void initCircleInactiveXCoordinate() {
		// A count of 0 gives an empty array, and onDraw draws nothing.
		mCircleInactiveXCoordinate = new float[getCount()];
		
		for(int i = 0; i < getCount(); i++) {
			// With left padding 0 and radius 4, the centres are 4, 16, 28 and so on.
			mCircleInactiveXCoordinate[i] = getPaddingLeft() + mRadius + (i * mCircleSeparation);
		}
	}

	private void initColors(int active, int inactive, int activeStyle,
			int inactiveStyle) {
		// For inactive circles any value but STYLE_FILL means stroke; for the active circle any
		// value but STYLE_STROKE means fill.
		switch (inactiveStyle) {
		case STYLE_FILL:
			mPaintInactive.setStyle(Paint.Style.FILL);
			break;
		default:
			mPaintInactive.setStyle(Paint.Style.STROKE);
			break;
		}

		mPaintInactive.setColor(inactive);

		switch (activeStyle) {
		case STYLE_STROKE:
			mPaintActive.setStyle(Paint.Style.STROKE);
			break;
		default:
			mPaintActive.setStyle(Paint.Style.FILL);
			break;
		}
		mPaintActive.setColor(active);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Inactive circles are drawn first so the active one paints over them.
		for(int i = 0; i < getCount(); i++) {
			canvas.drawCircle(mCircleInactiveXCoordinate[i], mCircleYCoordinate, mRadius, mPaintInactive);
		}
		
		if (mCorrespondingWidth != 0) {
			// Example: separation 12, width 480, scroll 720 gives an offset of 18, so the centre
			// is at 22, halfway between the second and third circles.
			float floatOff = (mCurrentScroll * mCircleSeparation)
					/ mCorrespondingWidth;
			canvas.drawCircle(mCircleActiveXCoordinateOff + floatOff,
					mCircleYCoordinate, mRadius, mPaintActive);
		} else if (selectPosition != -1) {
			float selectedX = mCircleInactiveXCoordinate[selectPosition];
			canvas.drawCircle(selectedX, mCircleYCoordinate, mRadius, mPaintActive);
		} 
		
	}

	@Override
	public void onScrolled(int h, int v) {
		// Brings the view back after a fade-out has set it to GONE.
		if (this.getVisibility() != View.VISIBLE) {
			this.setVisibility(View.VISIBLE);
		}
		resetTimer();

		mCurrentScroll = h;

		// A width of 0 makes onDraw fall back to selectPosition.
		mCorrespondingWidth = v;
		
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = measureWidth(widthMeasureSpec);
		int measuredHeight = measureHeight(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * Unless EXACTLY, the width covers the paddings, count diameters, count - 1 one-radius gaps
	 * and 1 spare pixel; 3 circles of radius 4 with no padding need 33.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Calculate the width according the views count
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (getCount() * 2 * mRadius) + ((getCount() - 1) * mRadius)
					+ 1);
			// Respect AT_MOST value if that was set.
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Measure the height
			result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
			// Respect AT_MOST value if that was set.
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Set the fill color of active circle.
	 * 
	 * @param color
	 * 
	 *            This color is used to draw the active circle
	 */
	public void setFillColor(int color) {
		mPaintActive.setColor(color);
		invalidate();
	}

	/**
	 * Only the colour changes; the inactive paint keeps its style even when that is FILL.
	 */
	public void setStrokeColor(int color) {
		mPaintInactive.setColor(color);
		invalidate();
	}

	/**
	 * At most one countdown runs: a new task starts when none exists or the last one has ended,
	 * otherwise the running one has its start time moved forward.
	 */
	private void resetTimer() {
		if (mFadeOutTime > 0) {
			if (mFadeTimer == null || mFadeTimer.mRun == false) {
				mFadeTimer = new FadeTimer();
				mFadeTimer.execute();
			} else {
				mFadeTimer.resetTimer();
			}
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		setVisibility(GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Counts down on a worker thread, then starts the fade from onPostExecute on the UI thread.
	 */
	private class FadeTimer extends AsyncTask<Void, Void, Void> {

		/**
		 * volatile because resetTimer on the UI thread writes mTimer while the worker loop reads
		 * it, and resetTimer reads mRun.
		 */
		private volatile long mTimer;
		private volatile boolean mRun;

		public FadeTimer() {
			mTimer = System.currentTimeMillis();
			mRun = true;
		}

		public void resetTimer() {
			mTimer = System.currentTimeMillis();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Ends once mFadeOutTime ms have passed since the timer started or was last reset.
			while (mRun) {
				// With a fade time of 2000 and a reset at time 10000, the loop ends once the clock
				// reaches 12000.
				if (mTimer > 0
						&& mTimer <= System.currentTimeMillis() - mFadeOutTime) {
					mRun = false;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mAnimation = AnimationUtils.loadAnimation(getContext(),
					android.R.anim.fade_out);
			mAnimation.setAnimationListener(mAnimationListener);
			startAnimation(mAnimation);
		}
	}

	public void setCount(int count) {
		mCount = count;
		// Coordinates are rebuilt and layout requested because the measured width depends on the
		// count; selectPosition is left unchanged.
		initCircleInactiveXCoordinate();
		invalidate();
		requestLayout();
	}

	public int getCount() {
		return mCount;
	}
}
