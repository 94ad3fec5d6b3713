/*
 * Calendar-driven exhibition list, with a month bar holding previous and next buttons under the
 * title bar, a gallery of that month's days at the bottom, and the pull-to-refresh list filling
 * the space between. currntDate holds the shown month, and calendar is reused as scratch for
 * formatting and for building the day list. Changing the month rebuilds the gallery, and selecting
 * a day schedules a header refresh 500 ms later. Pulling is locked, so refreshes come only from
 * the gallery.
 */
package com.zenratra.funlib.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.packages.widget.AnimatedSizingGallery;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExhByCalendar extends DLJExhibitionListFragment {

	public ExhByCalendar() {
		title = "日历";
		// Assigned directly, so it lacks the prefix that setTypeName adds.
		typeName = "exh_byTypeA";
		detailType = CreaterDetailFragmentFactory.TYPE_LINZ;
	}

	Calendar calendar;
	Date currntDate;
	MyTitleBar yearBar;
	AnimatedSizingGallery day;
	/**
	 * Hides the base runnable field; titleBarClick in the base still posts its own scroll-to-top
	 * runnable.
	 */
	Runnable runnable = new RefreshExhibitonByDate();

	@Override
	protected void initDataControl() {
		super.initDataControl();
		// Created here because initView reads calendar and currntDate through getYearAndmonth.
		currntDate = new Date();
		calendar = Calendar.getInstance(Locale.CHINA);
	}

	@Override
	protected void initView(View rootview) {
		super.initView(rootview);
		yearBar = new MyTitleBar(getActivity());
		yearBar.setBackBtnBackground(R.drawable.prev);
		yearBar.setRightBtnBackground(R.drawable.next);
		yearBar.setBackgroundResource(R.color.black_overlay);
		yearBar.setTitleColor(Color.WHITE);
		yearBar.setTitleSize(12);
		// Fixed ids let the refresh view's layout rules refer to these two views.
		yearBar.setId(7864065);
		day = new AnimatedSizingGallery(getActivity());
		day.setId(7864066);
		day.setSpacing(Utils.dp2px(getActivity(), 20));
		day.setAnimationScale(1.5f);

		// Header pulls are locked; refreshes come from day selection instead.
		refreshView.setLockHeader(true);

		RelativeLayout content = (RelativeLayout) rootview
				.findViewById(R.id.content);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(getActivity(), 38));
		params.addRule(RelativeLayout.BELOW, R.id.myTitleBar1);
		content.addView(yearBar, params);

		// WRAP_CONTENT height, so the gallery sits at the bottom.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		content.addView(day, params2);
		
		// Places the refresh view between the month bar and the day gallery.
		RelativeLayout.LayoutParams params3 =(RelativeLayout.LayoutParams) refreshView.getLayoutParams();
		params3.addRule(RelativeLayout.BELOW, yearBar.getId());
		params3.addRule(RelativeLayout.ABOVE, day.getId());
		
		getYearAndmonth();
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		yearBar.setLeftBtnClickListener(new MyTitleBar.OnLeftBtnClickListener() {
			
			@Override
			public void onBack(View view) {
				preMonth();
			}
		});
		yearBar.setRightBtnClickListener(new MyTitleBar.OnRightBtnClickListener() {
			
			@Override
			public void onRightBtnClicked(View view) {
				nextMonth();
			}
		});
		day.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Each selection schedules onHeaderRefresh on the handler 500 ms later.
				handler.postDelayed(runnable, 500);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		// Fills the gallery with the month that initView set on calendar.
		updateDateCell();
	}

	private void nextMonth() {
		calendar.setTime(currntDate);
		// Calendar clamps the day: day 31 plus one month into a 30-day month gives day 30, and
		// currntDate keeps that day.
		calendar.add(Calendar.MONTH, 1);
		currntDate = calendar.getTime();
		getYearAndmonth();
		updateDateCell();
	}

	private void preMonth() {
		calendar.setTime(currntDate);
		calendar.add(Calendar.MONTH, -1);
		currntDate = calendar.getTime();
		getYearAndmonth();
		updateDateCell();
	}

	private void getYearAndmonth() {
		// Also resets calendar to currntDate, which updateDateCell relies on when it runs next.
		calendar.setTime(currntDate);
		DateFormat dateForamt = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
		String yearAndmonth = dateForamt.format(calendar.getTime());
		yearBar.setTitle(yearAndmonth);
	}

	private void updateDateCell() {
		dateList.clear();
		// Starts at day 1 and adds one Date per day, so a 30-day month yields 30 entries; calendar
		// ends on the first day of the next month, and a new adapter replaces the old one each
		// time.
		calendar.set(Calendar.DATE, 1);
		int dayNumberOfMonth = calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < dayNumberOfMonth; i++) {
			dateList.add(calendar.getTime());
			calendar.add(Calendar.DATE, 1);
		}
		asyncAdapter = new AsyncAdapter(getActivity(), dateList);
		day.setAdapter(asyncAdapter);
	}

	ArrayList<Date> dateList = new ArrayList<Date>();
	AsyncAdapter asyncAdapter;
	/**
	 * Gallery labels show the day number and the weekday name.
	 */
	DateFormat titleDate = new SimpleDateFormat("dd/EEEE", Locale.CHINA);

	public class AsyncAdapter extends DLJBaseAdapter {

		public AsyncAdapter(Context context) {
			this(context, null);
		}

		public AsyncAdapter(Context context, List<Date> dates) {
			// dates must be an ArrayList or null, because it is cast; the base adapter is given no
			// list.
			super(context, null, null);
			this.mContext = context;
			this.dates = (ArrayList<Date>) dates;
		}

		private Context mContext;
		private ArrayList<Date> dates;

		@Override
		public Date getItem(int position) {
			return dates == null ? null : dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return drawView(position, convertView);
		}

		private View drawView(int position, View view) {
			TextView date;
			// Recycled views are reused as TextViews; new ones are a third of the screen wide and
			// 50 px tall.
			if (view == null) {
				date = new TextView(mContext);
				date.setGravity(Gravity.CENTER);
				date.setLayoutParams(new Gallery.LayoutParams(dm.widthPixels / 3, 50));
				date.setPadding(8, 8, 8, 8);
			} else
				date = (TextView) view;
			Date d = getItem(position);
			if (d != null)
				date.setText(titleDate.format(d));
			return date;
		}

		@Override
		public int getCount() {
			return dates == null ? 0 : dates.size();
		}

		/**
		 * Swaps the list and redraws the gallery.
		 */
		public void setDates(ArrayList<Date> dates) {
			this.dates = dates;
			notifyDataSetChanged();
		}

		public ArrayList<Date> getDates() {
			return dates;
		}

	}

	final class RefreshExhibitonByDate implements Runnable {

		@Override
		public void run() {
			// The base onHeaderRefresh ignores its view argument, so null is passed.
			onHeaderRefresh(null);
		}

	}
}
