/*
 * Shows an exhibition-hall floor plan whose tappable regions lead to deeper plans or to relic
 * lists. getData downloads the chart items through dataDownLoadHelper, and chartItemFileParser
 * sends message 202 back to handlerMessage, which passes the parsed ChartItemVo to showChartItem.
 * Without a root id in the arguments, changFloor shows the floors listed under rootId and moves
 * between them with the up and down buttons. With a root id, showMap shows that single item's plan
 * instead. Each plan gets a tap listener, and mapOnClicked hit-tests the tap against the child
 * regions, while dataComplete hides the progress bar once an image arrives.
 */
package com.zenratra.funlib.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenratra.funlib.R;
import com.zenratra.funlib.view.DLJWenWuDetailActivity;
import com.zenratra.funlib.view.ShowRoomActivity;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.ResourceUtil;
import com.zenvitor.parser.ChartItemFileParser;
import com.zenvitor.parser.CulturalRelicItemParser;
import com.zenvitor.share.weixin.MMAlert;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.ChartItem;
import com.zenvitor.vo.ChartItemVo;
import com.zenvitor.widget.ImgViewTouchMap;

import java.util.ArrayList;
import java.util.Hashtable;

/** 展厅 */
public class ShowroomFragment extends BaseFragment implements
		IDataCompleteListener {

	/**
	 * Argument key for a chart item id; showNextItem writes it and init reads it, so a screen
	 * opened from a tap shows that item's single plan.
	 */
	protected static final String SHOW_ROOT_ID = "ShowRootId";
	private MyTitleBar titleBar;
	private Button introBtn, up_ceng, next_ceng;
	private ProgressBar progressBar;
	private ImgViewTouchMap mMapImg;
	/**
	 * Key of the chart item whose innerIds list the floors, ordered so the last index is the top
	 * floor.
	 */
	private String rootId = "2";
	/** 是否直接是第二层 */
	private String mShowRootId = null;
	DLJ_DataDownLoadHelper dataDownLoadHelper;
	/** 图表解析器 */
	ChartItemFileParser chartItemFileParser;
	/** 文物信息解析器 */
	CulturalRelicItemParser culturalRelicItemParser;
	private ChartItemVo chartItemVo;
	private Hashtable<String, ChartItem> sChartItems;
	/**
	 * Index into the root item's innerIds for the shown floor; -1 means no floor chosen yet, and
	 * changFloor then moves it to the top floor.
	 */
	private int exPosition = -1;
	/**
	 * Item whose plan is on screen; the intro button shows this item's intr text.
	 */
	private ChartItem currnetChartItem;

	@Override
	protected void init() {
		setLayoutRes(ResourceUtil.getLayoutId(getActivity(), "exhibition_hall"));
		// Image completion goes to dataComplete, which hides the progress bar shown before each
		// map load.
		imageFetcher.setCompleteListener(this);
		imageFetcher.setScaleType(ImageView.ScaleType.MATRIX);
		dataDownLoadHelper = new DLJ_DataDownLoadHelper(getActivity());
		// Message code 202 routes parsed chart data to showChartItem in handlerMessage; 203 is
		// used by the relic parser.
		chartItemFileParser = new ChartItemFileParser(handler, null,
				202, getActivity());
		culturalRelicItemParser = new CulturalRelicItemParser(handler, null,
				203, getActivity());
		isFrist = false;
		Bundle bd = getArguments();
		if (bd != null) {
			mShowRootId = bd.getString(SHOW_ROOT_ID);
		}
	}

	@Override
	protected void initView(View rootview) {
		introBtn = (Button) rootview.findViewById(R.id.introBtn);
		up_ceng = (Button) rootview.findViewById(R.id.up_ceng);
		next_ceng = (Button) rootview.findViewById(R.id.next_ceng);
		mMapImg = (ImgViewTouchMap) rootview
				.findViewById(R.id.imgViewTouchMap1);
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		progressBar = (ProgressBar) rootview.findViewById(R.id.progressBar1);
		titleBar.showBackBtn();
		// In single-plan mode changFloor never runs, so the floor buttons stay hidden for the life
		// of the screen.
		if (mShowRootId != null) {
			up_ceng.setVisibility(View.GONE);
			next_ceng.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initEvent() {
		introBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currnetChartItem != null) {
					showIntro(currnetChartItem.id);
				}
			}
		});

		up_ceng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going up raises the index because the top floor is the last entry in innerIds.
				exPosition = exPosition + 1;
				changFloor();
			}
		});

		next_ceng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exPosition = exPosition - 1;
				changFloor();
			}
		});
		// Runs after the listeners are set, so the buttons are ready when data arrives.
		getData();
	}

	@Override
	protected void getData() {
		dataDownLoadHelper.getDetail(HttpUrlUtil.EXHIBITION,
				chartItemFileParser);
	}

	@Override
	protected void handlerMessage(Message msg) {
		switch (msg.what) {
		case 202:
			showChartItem(msg.obj);
			break;
		case 203:
			showWenWuDetail(msg.obj);
			break;
		}
	}

	private void showWenWuDetail(Object obj) {
	}

	/**
	 * 显示缩略图
	 * 
	 * @param obj
	 */
	private void showChartItem(Object obj) {
		// A null result means nothing was parsed: the spinner stops and all three buttons are
		// disabled.
		if (obj != null) {
			introBtn.setEnabled(true);
			up_ceng.setEnabled(true);
			next_ceng.setEnabled(true);
			chartItemVo = (ChartItemVo) obj;
			sChartItems = chartItemVo.getChartItems();
			if (mShowRootId == null)
				changFloor();
			else
				showMap();
		} else {
			progressBar.setVisibility(View.GONE);
			introBtn.setEnabled(false);
			up_ceng.setEnabled(false);
			next_ceng.setEnabled(false);
		}
	}

	private void showMap() {
		if (sChartItems != null && sChartItems.size() > 0) {
			// mShowRootId must be a key of sChartItems; the map and tap listener are set only when
			// the item has a non-empty mapimg, otherwise just the title changes.
			currnetChartItem = sChartItems.get(mShowRootId);
			titleBar.setTitle(currnetChartItem.title);
			if(currnetChartItem.mapimg != null && currnetChartItem.mapimg.length() > 0){
				progressBar.setVisibility(View.VISIBLE);
				imageFetcher.loadImage(
						BaseApplication.HOME_ADDRESS_ONE + currnetChartItem.mapimg,
						mMapImg);
				setSingleOnclickPoint(mShowRootId);
			}
		}

	}

	/**
	 * 切换楼层
	 * 
	 */
	private void changFloor() {
		if (sChartItems != null) {
			ChartItem chartItem = sChartItems.get(rootId);
			ArrayList<String> innerIds = chartItem.innerIds;
			// 首次加载至顶楼
			if (innerIds.size() != 0 && exPosition == -1) {
				exPosition = innerIds.size() - 1;
			}
			// 控制按钮显示
			if (innerIds.size() <= 1) {
				up_ceng.setVisibility(View.GONE);
				next_ceng.setVisibility(View.GONE);
			} else if (exPosition == innerIds.size() - 1) {
				up_ceng.setVisibility(View.GONE);
				next_ceng.setVisibility(View.VISIBLE);
			} else if (exPosition == 0) {
				up_ceng.setVisibility(View.VISIBLE);
				next_ceng.setVisibility(View.GONE);
			} else {
				up_ceng.setVisibility(View.VISIBLE);
				next_ceng.setVisibility(View.VISIBLE);
			}

			// exPosition stays -1 only when the root has no inner ids, and then no plan is loaded.
			if (exPosition != -1) {
				ChartItem chartItem1 = sChartItems.get(innerIds
						.get(exPosition));
				// Clears the previous floor so its plan is not shown while the new one downloads.
				mMapImg.setImageDrawable(null);
				progressBar.setVisibility(View.VISIBLE);
				// 加载当前楼层平面图
				imageFetcher.loadImage(
						BaseApplication.HOME_ADDRESS_ONE + chartItem1.mapimg,
						mMapImg);
				// The listener looks up the floor id at tap time from the root and index passed
				// here.
				setOnclickPoint(rootId, exPosition);
				// 显示当前楼层标题
				currnetChartItem = chartItem1;
				titleBar.setTitle(chartItem1.title);
			}
		}
	}

	/** 显示介绍 */
	private void showIntro(String id) {
		if (sChartItems != null) {
			MMAlert.showAlert(getActivity(), sChartItems.get(id).intr,
					getString(R.string.intro));
		}
	}

	/**
	 * 给地图加点击事件
	 */

	private void setSingleOnclickPoint(final String tId) {
		// Each call replaces the map's single listener, so only the latest plan's regions respond.
		mMapImg.setOnClickPointListener(new ImgViewTouchMap.OnClickPointListener() {

			@Override
			public void onClickPoint(PointF point, float mRatioWidth,
					float mRatioHeight) {
				mapOnClicked(point, mRatioWidth, mRatioHeight, tId);
			}
		});
	}

	private void setOnclickPoint(final String tRootID, final int index) {
		// 给地图加点击事件
		mMapImg.setOnClickPointListener(new ImgViewTouchMap.OnClickPointListener() {

			@Override
			public void onClickPoint(PointF point, float mRatioWidth,
					float mRatioHeight) {
				String tId = sChartItems.get(tRootID).innerIds.get(index);
				mapOnClicked(point, mRatioWidth, mRatioHeight, tId);
			}
		});
	}

	protected void showNoItems() {
		MMAlert.showAlert(getActivity(),
				getString(R.string.noItemsTips),
				getString(R.string.tishi));
	}

	// 查询藏品详情
	private void searchWenWuDetail(String wwxml) {
		// The wait dialog comes up before the request; the relic parser answers with message 203.
		showDialog(getActivity(), getString(R.string.searching));
		dataDownLoadHelper.getDetail(BaseApplication.HOME_ADDRESS_ONE + wwxml,
				culturalRelicItemParser);
	}

	/**
	 * 跳转下一级
	 * 
	 * @param key
	 */
	private void showNextItem(String key) {
		Bundle bd = new Bundle();
		// Uses the same key init reads, so the opened screen starts in single-plan mode on this
		// child.
		bd.putString(SHOW_ROOT_ID, key);
		showItemActivity(bd, ShowRoomActivity.class);
	}

	/** 地图点击事件公共方法 */
	private void mapOnClicked(PointF point, float mRatioWidth,
			float mRatioHeight, String tId) {
		// 如果innerIds == 0 说明是展区平面图，否则是展厅平面图
		if (sChartItems.get(tId).innerIds.size() > 0) {
			// For each child of the tapped item that has a polygon, the stored points are scaled
			// to the shown image. The first polygon that contains the tap decides the action, and
			// the loop then stops. A child with a mapimg opens a nested showroom, a child with
			// wwxml opens the relic detail list, and any other child shows the no-items alert.
			int size = sChartItems.get(tId).innerIds.size();
			for (int i = 0; i < size; i++) {
				String key = sChartItems.get(tId).innerIds.get(i);
				// 跳转下一级判断
				if (sChartItems.get(key).chartItemPoint.points.size() > 0) {
					PointF points[] = new PointF[sChartItems.get(key).chartItemPoint.points
							.size()];
					for (int k = 0; k < points.length; k++) {
						// Stored vertex (100, 50) with ratios 0.5 and 2 becomes (50, 100) in view
						// coordinates.
						points[k] = new PointF(
								sChartItems.get(key).chartItemPoint.points
										.get(k)[0] * mRatioWidth,
								sChartItems.get(key).chartItemPoint.points
										.get(k)[1] * mRatioHeight);
					}
					if (Utils.isPolygonContainPoint(point, points)) {
						if (sChartItems.get(key).mapimg != null
								&& sChartItems.get(key).mapimg.length() > 0) {
							showNextItem(key);
							break;
						} else if (sChartItems.get(key).wwxml != null
								&& sChartItems.get(key).wwxml.length() > 0) {
							ChartItem ci = sChartItems.get(key);
							Bundle bundle = new Bundle();
							bundle.putSerializable("xml", ci.wwxml);
							bundle.putString("title", ci.title);
							bundle.putString("museum_list_type", "museum_ww_list");
							showItemActivity(bundle,
									DLJWenWuDetailActivity.class);
							break;
						} else {
							showNoItems();
							break;
						}

					}

				}
			}
		} 

	}
	

	@Override
	public void dataComplete(String result, boolean isSave) {
		// Called when an image load finishes; ends the spinner shown in showMap or changFloor.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void dataProgress(int progress) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases both parsers, the button listeners and the download helper, then clears the
		// references.
		chartItemFileParser.onDestory();
		chartItemFileParser = null;
		culturalRelicItemParser.onDestory();
		culturalRelicItemParser = null;
		introBtn.setOnClickListener(null);
		up_ceng.setOnClickListener(null);
		next_ceng.setOnClickListener(null);
		if (dataDownLoadHelper != null) {
			dataDownLoadHelper.onDestory();
			dataDownLoadHelper = null;
		}
	}

}
