/*
 * Exhibition list with a calendar header, using the same request type and detail type as
 * DLJLinZFragment. initView builds a header with a month bar above a CalendarView and hands it to
 * the list as headView. The bar's prev and next buttons step the calendar one month and show the
 * new year and month as the title. Tapping a day triggers a header refresh of the list and, if
 * that day belongs to the neighbouring month, steps the calendar to it. initView must run before
 * initEvent, because the listeners attach to views created there.
 */
package com.zenratra.funlib.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenratra.funlib.R;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenvitor.packages.widget.CalendarView;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;

import java.util.Date;

public class CalendarFragment extends DLJExhibitionListFragment {
	CalendarView calendarView;
	MyTitleBar yearBar;

	public CalendarFragment() {
		title = "日历";
		typeName = "exh_byTypeA";
		detailType = CreaterDetailFragmentFactory.TYPE_LINZ;
	}

	@Override
	protected void initView(View rootview) {
		super.initView(rootview);
		LinearLayout head = new LinearLayout(getActivity());
		head.setOrientation(LinearLayout.VERTICAL);
		// The header container uses list-level layout params because it is assigned to headView,
		// not to a LinearLayout parent.
		head.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		yearBar = new MyTitleBar(getActivity());
		yearBar.setBackBtnBackground(R.drawable.prev);
		yearBar.setRightBtnBackground(R.drawable.next);
		yearBar.setBackgroundResource(R.color.black_overlay);
		yearBar.setTitleColor(0xffffffff);
		yearBar.setTitleSize(12);
		calendarView = new CalendarView(getActivity());
		// The month bar is fixed at 38dp, converted to pixels for the device; the calendar below
		// it wraps its own height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(getActivity(), 38));
		head.addView(yearBar, lp);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		head.addView(calendarView, lp);
		headView = head;
		// Pulling the header is locked, and the list's top margin is zeroed so the header sits
		// flush.
		refreshView.setLockHeader(true);
		((LinearLayout.LayoutParams)listView.getLayoutParams()).topMargin = 0;
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		yearBar.setLeftBtnClickListener(new MyTitleBar.OnLeftBtnClickListener() {

					@Override
					public void onBack(View v) {
						yearBar.setTitle(calendarView.clickLeftMonth());

					}
				});
		yearBar.setRightBtnClickListener(new MyTitleBar.OnRightBtnClickListener() {

			@Override
			public void onRightBtnClicked(View v) {
				yearBar.setTitle(calendarView.clickRightMonth());
			}
		});

		calendarView.setOnItemClickListener(new com.zenvitor.packages.widget.CalendarView.OnItemClickListener() {

			@Override
			public void OnItemClick(Date date, int downIndex) {
				// The list reload starts before any month switch is applied to the calendar.
				onHeaderRefresh(null);
				// a day of the neighbouring month switches the shown month
				if (calendarView.isLastMonth(downIndex)) {
					yearBar.setTitle(calendarView.clickLeftMonth());
				} else if (calendarView.isNextMonth(downIndex)) {
					yearBar.setTitle(calendarView.clickRightMonth());
				}
			}
		});
		// The first title comes from the calendar's current year and month, before any button is
		// pressed.
		yearBar.setTitle(calendarView.getYearAndmonth());
	}

	/**
	 * super subtracts the header count itself.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
		super.onItemClick(parent, view, position, id);
	}

	
}
