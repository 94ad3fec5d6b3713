/*
 * Keeps month at midnight on the first day of the shown month, and fillDates derives a 42-cell
 * grid from it on every month change. firstIndex and lastIndex mark where that month's days sit,
 * and onDraw greys the cells outside them. A tap in the date rows sets downIndex and selected,
 * redraws and calls the listener. fillDates finds selected again on each new page, so a chosen day
 * stays highlighted wherever it appears.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 月历：星期一行，下面6行x7列的日期格，首尾用上月和下月的日期补满。
 * 点一个日期格回调OnItemClick(日期, 格子序号)。
 */
public class CalendarView extends View {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int ROWS = 6;
	private static final int COLS = 7;

	/** 当前显示月份的1号 **/
	private Calendar month = Calendar.getInstance();
	/** 每个格子的日期 **/
	private Date[] dates = new Date[ROWS * COLS];
	/** 本月1号和最后一天所在的格子 **/
	private int firstIndex, lastIndex;
	/** 选中的日期和它的格子，-1为不在本页 **/
	private Date selected;
	private int downIndex = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnItemClickListener onItemClickListener;

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		fillDates();
	}

	/**
	 * 算出42个格子的日期
	 */
	private void fillDates() {
		Calendar c = (Calendar) month.clone();
		// DAY_OF_WEEK counts SUNDAY as 1, so the first column is Sunday and firstIndex is 0 to 6.
		// A month starting on Wednesday gives 3, and with 31 days lastIndex is 33.
		firstIndex = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		lastIndex = firstIndex + c.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
		// Steps back to the Sunday that opens the first row; the largest possible lastIndex, 6 +
		// 31 - 1 = 36, still fits in the 42 cells.
		c.add(Calendar.DAY_OF_MONTH, -firstIndex);
		downIndex = -1;
		for (int i = 0; i < dates.length; i++) {
			dates[i] = c.getTime();
			// Compares exact milliseconds. selected always comes from this array, and while it is
			// null no cell matches.
			if (dates[i].equals(selected)) {
				downIndex = i;
			}
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		invalidate();
	}

	/** 显示上一个月，返回新的年月 **/
	public String clickLeftMonth() {
		month.add(Calendar.MONTH, -1);
		fillDates();
		return getYearAndmonth();
	}

	/** 显示下一个月，返回新的年月 **/
	public String clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		fillDates();
		return getYearAndmonth();
	}

	public String getYearAndmonth() {
		return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
	}

	/** 格子是上个月的日期 **/
	public boolean isLastMonth(int index) {
		return index < firstIndex;
	}

	/** 格子是下个月的日期 **/
	public boolean isNextMonth(int index) {
		return index > lastIndex;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses integer math: a width of 700 gives cells 100 wide and a height of 7 * 100 * 3 / 4 =
		// 525, so each row is 75 px.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// 星期一行加6行日期，每行高为格宽的3/4
		setMeasuredDimension(width, (ROWS + 1) * (width / COLS) * 3 / 4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellW = getWidth() / (float) COLS;
		float cellH = getHeight() / (float) (ROWS + 1);
		// ascent is negative, so subtracting this average moves the baseline down and centers the
		// glyphs vertically on y.
		float textOffset = (paint.descent() + paint.ascent()) / 2;
		paint.setColor(Color.GRAY);
		for (int i = 0; i < COLS; i++) {
			canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH / 2 - textOffset, paint);
		}
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < dates.length; i++) {
			float x = cellW * (i % COLS + 0.5f);
			// Row 0 is the weekday header, so the first date row is centered at 1.5 cell heights.
			float y = cellH * (i / COLS + 1.5f);
			if (i == downIndex) {
				paint.setColor(0xff3399ff);
				canvas.drawCircle(x, y, Math.min(cellW, cellH) / 2 - 2, paint);
			}
			paint.setColor(i == downIndex ? Color.WHITE
					: (i < firstIndex || i > lastIndex) ? Color.LTGRAY : Color.BLACK);
			c.setTime(dates[i]);
			canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), x, y - textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int col = (int) (event.getX() / (getWidth() / (float) COLS));
			// Subtracts the header row, so a tap on the weekdays gives -1 and the range check
			// ignores it.
			int row = (int) (event.getY() / (getHeight() / (float) (ROWS + 1))) - 1;
			if (row >= 0 && row < ROWS && col >= 0 && col < COLS) {
				downIndex = row * COLS + col;
				// Tapping a grey cell selects that date without switching months.
				selected = dates[downIndex];
				invalidate();
				if (onItemClickListener != null) {
					onItemClickListener.OnItemClick(dates[downIndex], downIndex);
				}
			}
		}
		// Consumes every event, including ACTION_DOWN, which the view must do to receive the later
		// ACTION_UP.
		return true;
	}

	public interface OnItemClickListener {
		void OnItemClick(Date date, int downIndex);
	}
}
