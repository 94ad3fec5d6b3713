/*
 * Shows relics on a timeline as a large cover-flow, with a strip of thumbnails in a horizontal
 * scroll view below it and an era label above. Both adapters read the paged list held in baseVo. A
 * new page is requested when the cover-flow nears its end or the strip is scrolled right.
 * changeAdapter then receives the merged list, sets the era text, scrolls the strip and refreshes
 * the adapters. Selecting a cover highlights and scrolls the strip, and tapping the strip selects
 * the cover. oldSize, newSize and isLoadingBottomOrTop hold back the cover-flow update during a
 * load until the next selection or strip tap.
 */
package com.zenratra.funlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.TimeLineAdapter;
import com.zenratra.funlib.view.ShowDetailScreen;
import com.zenratra.funlib.widget.DLJHorizontalScrollView;
import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.parser.TimeLineParser;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.TimeLineVo;
import com.zenvitor.widget.CoverFlow;

import java.util.Locale;

public class TimeLineFragment extends DLJExhibitionListFragment {
	CoverFlow gallery;
	TextView era_text;
	/**
	 * First visible strip item and visible count, recorded on each strip scroll.
	 */
	int dfirstVisibleItem;
	int dvisibleItemCount;
	DLJHorizontalScrollView time_line_bottom_horizontalScrollView;
	private int selectPosition;
	GridView time_line_bottom_gridview;
	/**
	 * Gap in pixels between strip cells, used by both width calculations.
	 */
	private int horizontialSpacing = 10;
	LinearLayout viewpager_relative;
	private int width;
	private int height;
	TimeLineVo timeline;
	TimeLineAdapter timelineAdapter;
	TimeLineAdapter bottomAdapter;
	/**
	 * Strip offset saved by the scroll-right listener so changeAdapter can restore it; -1 means
	 * scroll to the selected item instead.
	 */
	int scrollX = -1;
	/**
	 * When false, refreshTimeLine updates only the strip and leaves the cover-flow on its old
	 * list.
	 */
	boolean isLoadingBottomOrTop = true;
	/**
	 * newSize is the timeline count after the latest load, and oldSize is the count last given to
	 * the cover-flow; both start at -1 so the first load always reaches the cover-flow.
	 */
	int newSize = -1;
	int oldSize = -1;
	private int coverflowWidth;
	private int gridViewWidth;
	/**
	 * Blocks a second page request (strip scroll-right or cover-flow) while one is in flight.
	 * changeAdapter clears it.
	 */
	boolean isLoading = false;
	boolean fag = true;

	/**
	 * typeName is set here because init uses it to build the ListDataControl.
	 */
	public TimeLineFragment() {
		typeName = "wwu_byTimeLine";
		title = "时间轴";
	}

	@Override
	protected void createAdapter() {
		// Each adapter is built only once, both over baseVo's list; later pages reach them through
		// clear and setBaseVos.
		if (timelineAdapter == null) {
			timelineAdapter = new TimeLineAdapter(getActivity(),
					baseVo.getListBases(), imageFetcher,
					coverflowWidth);
			timelineAdapter.setLoad(true);
		}
		if (bottomAdapter == null) {
			bottomAdapter = new TimeLineAdapter(getActivity(),
					baseVo.getListBases(), imageFetcher,
					gridViewWidth);
			bottomAdapter.setPosition(0);
			bottomAdapter.setLoad(false);
		}
	}

	@Override
	protected void changeAdapter() {
		timeline = (TimeLineVo) baseVo;
		// The era text needs at least one item, because getYear indexes the list at
		// selectPosition.
		if (timeline.getListBases().size() != 0) {
			era_text.setVisibility(View.VISIBLE);
			String year = getYear(selectPosition);
			era_text.setText(year);
		}
		newSize = timeline.getTimeLines().size();
		int width = calculateMoveWidth(selectPosition);
		if (scrollX != -1) {
			time_line_bottom_horizontalScrollView.smoothScrollTo(scrollX, 0);
			scrollX = -1;
		} else {
			time_line_bottom_horizontalScrollView.smoothScrollTo(width, 0);
		}
		isLoading = false;
		refreshTimeLine();
	}

	private void refreshTimeLine() {
		// The cover-flow only takes data that has grown, and only when allowed. The strip is
		// always updated. The data layer hands back the whole merged list.
		if (isLoadingBottomOrTop && oldSize < newSize) {
			oldSize = newSize;
			timelineAdapter.clear();
			timelineAdapter.setBaseVos(baseVo.getListBases());
		}
		bottomAdapter.clear();
		bottomAdapter.setBaseVos(baseVo.getListBases());
		calculateWidth();
	}

	@Override
	protected void init() {
		setLayoutRes(R.layout.time_line);
		setMessage(getString(R.string.searching));
		impl = new TimeLineParser(handler, null, getActivity());
		dataControl = new ListDataControl(getActivity(), typeName, impl);
		// Screen width, which initView splits 80/20 between a cover and a strip cell.
		width = dm.widthPixels;
		isFrist = true;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the cover-flow selection; onActivityCreated restores it with gallery.setSelection.
		outState.putInt("position", selectPosition);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			int position = savedInstanceState.getInt("position");
			gallery.setSelection(position);
		}
	}

	@Override
	protected void initView(View rootview) {
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		titleBar.setTitle(title);
		era_text = (TextView) rootview.findViewById(R.id.era_text);
		time_line_bottom_horizontalScrollView = (DLJHorizontalScrollView) rootview
				.findViewById(R.id.time_line_bottom_horizontalScrollView);
		gallery = (CoverFlow) rootview.findViewById(R.id.viewpager);
		viewpager_relative = (LinearLayout) rootview
				.findViewById(R.id.viewpager_relative);
		time_line_bottom_gridview = (GridView) rootview
				.findViewById(R.id.time_line_bottom_gridview);
		time_line_bottom_gridview.setHorizontalSpacing(horizontialSpacing);
		// On a 1080-pixel screen a cover gets 864 pixels and a strip cell gets 216.
		coverflowWidth = (int) (width * 0.8);
		gridViewWidth = (int) (width * 0.2);
		createAdapter();
		gallery.setAdapter(timelineAdapter);
		showHorizontialGridView();
	}

	private void showHorizontialGridView() {
		time_line_bottom_gridview.setAdapter(bottomAdapter);
	}

	/**
	 * 计算总宽度
	 */
	private void calculateWidth() {
		// Example: cells of 216 plus 10 spacing times 20 items give a grid 4520 pixels wide.
		long width = 0;
		if (time_line_bottom_gridview != null) {
			width = (gridViewWidth + horizontialSpacing)
					* baseVo.getListBases().size();
		}
		// One column per item keeps the grid in a single row inside the horizontal scroll view.
		time_line_bottom_gridview.setNumColumns(baseVo.getListBases().size());
		time_line_bottom_gridview.getLayoutParams().width = (int) width;
	}

	/**
	 * 计算移动的宽度
	 * 
	 * @param position
	 */
	private int calculateMoveWidth(int position) {
		// Scrolls in whole screens of cells. Example: cell plus spacing 216 on a 1080 screen gives
		// showCount 5; position 2 gives count 648/1080 = 0, so the offset is 0. Position 7 passes
		// the position + 1 > showCount test, giving (7/5*5)*216 - 10 = 1070.
		int width = bottomAdapter.getWidth() + horizontialSpacing;
		int showCount = dm.widthPixels
				/ (bottomAdapter.getWidth() + horizontialSpacing);
		int count = (position + 1) * width / dm.widthPixels;
		int scrollWidth1 = count * width * showCount;
		if (position + 1 > showCount) {
			scrollWidth1 = (position / showCount * showCount) * width
					- horizontialSpacing;
		}
		return scrollWidth1;
	}

	@Override
	protected void initEvent() {
		gallery.setOnItemClickListener(new MyItemClickListener(getActivity(),
				this, null));
		try {
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					bottomAdapter.setPosition(position);
					bottomAdapter.notifyDataSetChanged();
					int width = calculateMoveWidth(position);
					time_line_bottom_horizontalScrollView.smoothScrollTo(width,
							0);
					// The era label changes only for positions within the list the cover-flow last
					// took.
					if (position < oldSize) {
						selectPosition = position;
						String year = getYear(selectPosition);
						era_text.setText(year);
					}
					// Data grew during a strip-triggered load, so this selection lets the
					// cover-flow take it through changeAdapter.
					if (oldSize < newSize) {
						// 左右滑动监听的一种刷新
						if (!isLoadingBottomOrTop) {
							isLoadingBottomOrTop = true;
							changeAdapter();
						}
					} else {

						// Reaching the third-from-last cover requests the next page after 500 ms,
						// with isLoading blocking repeats.
						if (position == timeline.getListBases().size() - 3
								&& Utils.nextPage(page, totalPage) && !isLoading) {
							page++;
							isLoading = true;
							isListOrDetail = true;
							isLoadingBottomOrTop = false;

							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									getData();
								}
							}, 500);
						}
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		time_line_bottom_horizontalScrollView
				.setOnScrollRightListener(new DLJHorizontalScrollView.OnScrollRightListener() {

					@Override
					public void onScrollRight(int scrollx) {
						if (Utils.nextPage(page, totalPage) && !isLoading) {
							isLoadingBottomOrTop = false;
							// Kept so the strip stays where the user scrolled after the page
							// arrives.
							scrollX = scrollx;
							page++;
							isListOrDetail = true;
							isLoading = true;
							getData();
						}
					}
				});

		time_line_bottom_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long arg3) {
						// A strip tap also hands pending grown data to the cover-flow before
						// selecting the matching cover.
						if (oldSize < newSize && !isLoadingBottomOrTop) {
							isLoadingBottomOrTop = true;
							refreshTimeLine();
						}
						if (position < oldSize) {
							gallery.setSelection(position);
						}
					}
				});
		time_line_bottom_gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView arg0, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				dfirstVisibleItem = firstVisibleItem;
				dvisibleItemCount = visibleItemCount;
			}

		});

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only a tap on the cover that is already selected opens its detail.
		if (arg2 == selectPosition) {
			showWenWuDetail(arg2);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code ShowDetailScreen.SHOW_DETAIL returns a "pos" extra, and the cover-flow jumps
		// to it.
		if (requestCode == ShowDetailScreen.SHOW_DETAIL
				&& resultCode == Activity.RESULT_OK) {
			// The detail screen returns the position to show, and the cover-flow jumps there.
			int pos = data.getExtras().getInt("pos");
			if (gallery != null)
				gallery.setSelection(pos);
		}
	}

	@Override
	public void onDestroy() {
		// The cache and both adapters are released before the base teardown runs.
		imageFetcher.clearCache();
		timelineAdapter.onDestory();
		bottomAdapter.onDestory();
		super.onDestroy();
	}

	/**
	 * A minus sign is replaced by 公元前, so "-221" becomes "公元前221"; null passes through.
	 */
	private String judgeYear(String year) {
		if (year == null)
			return null;
		if (year.contains("-"))
			return year.replace("-", "公元前");
		else
			return year;
	}

	private String getYear(int position) {
		TimeLineVo vo = (TimeLineVo) baseVo.getListBases().get(position);
		// Example: cd "X" with start "-221" and end "-206" gives "X(公元前221-公元前206)".
		return String.format(Locale.CHINA, "%s(%s-%s)", vo.getCd(),
				judgeYear(vo.getStartTime()), judgeYear(vo.getEndTime()));
	}

}
