/*
 * Draws a month picker: a header band with the year between two arrow bitmaps, above a 4-by-3 grid
 * of month cells with the selected one highlighted. onSizeChanged fixes the cell and header sizes.
 * onDraw both paints and rebuilds the arrow hit rectangles that onActionDown and onActionUp test,
 * so arrow touches rely on at least one draw having happened. Pressing a cell, or releasing on the
 * arrow that was pressed, changes mSelX, mSelY or mCurrYear, repaints, and reports the year and
 * the 1-based month to the DateChangedListener.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mivolor.R;

import java.util.Calendar;

public class CalendarCtrl extends View {

	private final static String TAG = "CalendarCtrl";
	private int mSelTextColor = Color.WHITE;
	private int mNormalColor = Color.BLACK;
	/**
	 * Header height divided by row height; at 0.75 each month row is 4/3 of the header, so a
	 * header of 60 gives rows of 80.
	 */
	private float mHeadHeightRate = 0.75f;
	/**
	 * View height is split into this many units, three of which go to the header; the three month
	 * rows fill the other twelve.
	 */
	private int mHeightBlock = 15;
	/**
	 * Number of month columns; also the divisor that maps a zero-based month to its row and
	 * column.
	 */
	private int mWidthBlock = 4;
	private int mTextSize = 22;
	private int mHeadSize = 24;
	private final Rect mSelRect = new Rect();
	private Paint mTextPaint;
	private Paint mBoardPaint;

	private int mCellWidth;
	private int mHeadRowHeight;
	private NinePatchDrawable mCellBkgDrawable;
	/**
	 * Zero-based column and row of the selected cell.
	 */
	private int mSelX, mSelY;
	private Rect mRect;
	private String mCurrYear = "";
	private Bitmap mLeftArrow;
	private Bitmap mRightArrow;
	// -1: nothing pressed, 0: left arrow pressed, 1: right arrow pressed
	private int mPressedStatu = -1;
	/**
	 * Assigned only in onDraw.
	 */
	private Rect mLeftArrowRect;
	private Rect mRightArrowRect;

	Context mContext;
	
	public CalendarCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initComponents();
	}

	public interface DateChangedListener {
		public void onDateChanged(String year, String month);
	}

	private DateChangedListener mListener;

	public void setDateChangedListener(DateChangedListener l) {
		mListener = l;
	}

	public CalendarCtrl(Context context) {
		super(context);
		mContext = context;
		initComponents();
	}

	private void initComponents() {
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		
		mBoardPaint = new Paint();
		mBoardPaint.setStyle(Style.STROKE);
		mBoardPaint.setColor(Color.WHITE);
		mBoardPaint.setAntiAlias(true);
		
		mRect = new Rect();
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.bottom_menu_item_pressed);
		mCellBkgDrawable = new NinePatchDrawable(bmp, bmp.getNinePatchChunk(),
				null, "");
		
		mLeftArrow = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.left_arrow);
		mRightArrow = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.right_arrow);

		mCurrYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		int currMonth = Calendar.getInstance().get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so June (5) gives row 1, column 1.
		mSelY = (currMonth) / mWidthBlock;
		mSelX = (currMonth) % mWidthBlock;
	}
	
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mCellWidth = w / mWidthBlock;
		// Integer division comes first: a height of 300 gives 300/15*3 = 60 for the header,
		// leaving 240 for three rows of 80.
		mHeadRowHeight = h / mHeightBlock * 3;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		int action = event.getAction();
		// Masking drops pointer-index bits; returning true for DOWN keeps the rest of the gesture
		// coming to this view.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			onActionDown(event);
			break;
		case MotionEvent.ACTION_UP:
			onActionUp(event);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
		default:
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	private void onActionUp(MotionEvent event) {
		// A year step needs press and release on the same arrow; any other release only clears the
		// highlight.
		if (mPressedStatu == 0) {
			if (mLeftArrowRect.contains((int) event.getX(),
					(int) event.getY())) {
				int y = Integer.parseInt(mCurrYear);
				mCurrYear = String.valueOf(y - 1);
				mPressedStatu = -1;
				invalidate();
				if (mListener != null) {
					mListener.onDateChanged(mCurrYear,
							String.valueOf(getSelectedMonth()));
				}
			} else {
				mPressedStatu = -1;
				invalidate();
			}
		} else if (mPressedStatu == 1) {
			if (mRightArrowRect.contains((int) event.getX(),
					(int) event.getY())) {
				
				int y = Integer.parseInt(mCurrYear);
				mCurrYear = String.valueOf(y + 1);
				mPressedStatu = -1;
				invalidate();
				if (mListener != null) {
					mListener.onDateChanged(mCurrYear,
							String.valueOf(getSelectedMonth()));
				}
			} else {
				mPressedStatu = -1;
				invalidate();
			}
		} else {
			mPressedStatu = -1;
			invalidate();
		}
	}

	private void onActionDown(MotionEvent event) {
		// The column is x / cellWidth and the row is the offset below the header divided by row
		// height. With cells 100 wide, rows 80 and a header of 60, a touch at (250, 150) gives
		// column 2, row 1.
		if (event.getY() > mHeadRowHeight) {
			select((int) event.getX() / mCellWidth, (int) (event.getY() - mHeadRowHeight)
					/ (int) (mHeadRowHeight * 1.0f / mHeadHeightRate));
		} else {
			if (mLeftArrowRect.contains((int) event.getX(),
					(int) event.getY())) {
				mPressedStatu = 0;
				invalidate();
			} else if (mRightArrowRect.contains((int) event.getX(),
					(int) event.getY())) {
				mPressedStatu = 1;
				invalidate();
			}
		}
	}

	private void select(int x, int y) {
		// Clamping keeps touches at the right or bottom edge inside the 4-by-3 grid.
		int newx = Math.max(x, 0);
		newx = Math.min(newx, 3);
		int newy = Math.max(y, 0);
		newy = Math.min(newy, 2);
		
		// Tapping the already selected cell neither repaints nor notifies.
		if (newx == mSelX && newy == mSelY)
			return;
		
		mSelX = newx;
		mSelY = newy;
		
		Log.d(TAG, "selX, selY -> " + mSelX + "," + mSelY);
		mSelRect.set(mSelX * mCellWidth,
				mHeadRowHeight + (int) (mHeadRowHeight * 1.0f / mHeadHeightRate) * mSelY,
				mSelX * mCellWidth + mCellWidth,
				mHeadRowHeight + (int) (mHeadRowHeight * 1.0f / mHeadHeightRate) * (mSelY + 1));
		invalidate();

		if (mListener != null) {
			mListener.onDateChanged(mCurrYear,
					String.valueOf(getSelectedMonth()));
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mRect.top = 0;
		mRect.left = 0;
		mRect.right = getWidth();
		mRect.bottom = getHeight();

		mBoardPaint.setStyle(Style.STROKE);
		mBoardPaint.setColor(Color.WHITE);
		
		canvas.drawRect(mRect, mBoardPaint);

		// Before onSizeChanged has run the sizes are zero, so only the border is drawn.
		if (mCellWidth == 0 || mHeadRowHeight == 0) {
			return;
		}
		int startY = mHeadRowHeight;
		int startX = mCellWidth;
		int h = (int) (mHeadRowHeight * 1.0f / mHeadHeightRate);
		int w = mCellWidth;
		// Pass i draws the top line of row i and the line right of column i, giving three
		// separators each way for three rows and four columns.
		for (int i = 0; i < 3; i++) {
			int y = startY + i * h;
			int x = startX + i * mCellWidth;
			canvas.drawLine(0, y, getWidth(), y, mBoardPaint);
			canvas.drawLine(x, startY, x, getHeight(), mBoardPaint);
		}
		canvas.save();
		mTextPaint.setStyle(Style.FILL);
		mTextPaint.setTextSize(mTextSize);
		mTextPaint.setTextAlign(Align.CENTER);
		FontMetrics fm = mTextPaint.getFontMetrics();
		float dx = w / 2;
		// Subtracting half of ascent plus descent shifts the baseline so text sits vertically
		// centred; the same metrics centre the year.
		float dy = h / 2 - (fm.ascent + fm.descent) / 2;
		mTextPaint.setTextSize(mHeadSize);
		mTextPaint.setColor(mSelTextColor);
		canvas.drawText(mCurrYear, w * mWidthBlock / 2, mHeadRowHeight / 2
				- (fm.ascent + fm.descent) / 2, mTextPaint);
		canvas.drawBitmap(mLeftArrow, mCellWidth - mLeftArrow.getWidth(),
				mHeadRowHeight / 2 - mLeftArrow.getHeight() / 2, null);
		// The left arrow ends at the right edge of the first column, and the right arrow starts at
		// half the width plus one column, the start of the fourth column.
		canvas.drawBitmap(mRightArrow, getWidth() / 2 + mCellWidth, mHeadRowHeight / 2
				- mRightArrow.getHeight() / 2, null);
		// Rebuilt on every draw, so the touch areas follow the arrows after a size change.
		if (mCellWidth > 0) {
			mLeftArrowRect = new Rect(mCellWidth - mLeftArrow.getWidth(), 0, mCellWidth,
					mHeadRowHeight);
		}

		if (mCellWidth > 0) {
			mRightArrowRect = new Rect(getWidth() / 2 + mCellWidth, 0, getWidth() / 2 + mCellWidth
					+ mRightArrow.getWidth(), mHeadRowHeight);
		}
		
		// A filled red rectangle covering the full header height is drawn over the pressed arrow.
		if (mPressedStatu == 0) {
			mTextPaint.setStyle(Style.FILL_AND_STROKE);
			mTextPaint.setColor(Color.RED);
			canvas.drawRect(mLeftArrowRect, mTextPaint);
		} else if (mPressedStatu == 1) {
			mTextPaint.setStyle(Style.FILL_AND_STROKE);
			mTextPaint.setColor(Color.RED);
			canvas.drawRect(mRightArrowRect, mTextPaint);
		} else {
			mTextPaint.setStyle(Style.FILL);
		}

		mTextPaint.setTextSize(mTextSize);
		for (int i = 0; i < mHeightBlock / 5; i++) {
			for (int j = 0; j < mWidthBlock; j++) {
				if (i == mSelY && mSelX == j) {
					// Highlight is inset by an eighth of the cell width on each side and by a
					// quarter of the header height at top and bottom.
					mCellBkgDrawable.setBounds(j * mCellWidth + mCellWidth / 8, mHeadRowHeight + h
							* i + mHeadRowHeight / 4, j * mCellWidth + mCellWidth * 7 / 8,
							mHeadRowHeight + h * (i + 1) - mHeadRowHeight / 4);
					mCellBkgDrawable.draw(canvas);
					mTextPaint.setColor(mSelTextColor);
					canvas.drawText(getTextByRowCol(i, j), j * mCellWidth + dx, mHeadRowHeight + h
							* i + dy, mTextPaint);

				} else {
					mTextPaint.setColor(mNormalColor);
					canvas.drawText(getTextByRowCol(i, j), j * mCellWidth + dx, mHeadRowHeight + h
							* i + dy, mTextPaint);
				}
			}
		}

		canvas.restore();
	}

	private int getSelectedMonth() {
		// Inverse of the mapping in initComponents, made 1-based: row 1, column 1 gives 6.
		return (mSelY * mWidthBlock + mSelX) + 1;
	}

	private String getTextByRowCol(int i, int j) {
		// Label is the 1-based month number followed by a string resource suffix.
		return (i * mWidthBlock + j + 1) + getContext().getString(R.string.month_filed);
	}


}
