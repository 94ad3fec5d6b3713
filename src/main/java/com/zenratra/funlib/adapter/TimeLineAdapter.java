/*
 * Supplies CustomerImage tiles for a timeline, one per TimeLineVo, with no inflated layout because
 * the tile itself is the row view. The isLoad flag switches every tile between the small icon and
 * the big icon with a title. position marks one tile yellow and gives the rest touming_color.
 * Callers change these through the setters, and tiles pick them up on their next getView.
 */
package com.zenratra.funlib.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.packages.widget.CustomerImage;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.TimeLineVo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class TimeLineAdapter extends DLJBaseAdapter {

	private List<Integer> usedPositions = new ArrayList<Integer>();
	/**
	 * Index of the highlighted tile; -1 matches no row, so at first no tile is highlighted.
	 */
	private int position = -1;
	private boolean isLoad = false;
	
	/**
	 * Width given to each new CustomerImage; changing it later only affects tiles created
	 * afterwards.
	 */
	int width;
	
	public TimeLineAdapter(Context mContext, List<BaseExtendsVo> baseVos, ImageFetcher imageFetcher, int width) {
		this(mContext, imageFetcher, baseVos);
		setWidth(width);
	}

	public TimeLineAdapter(Context context, ImageFetcher fetch, List<BaseExtendsVo> list) {
		super(context, fetch, list);
	}

	public boolean isLoad() {
		return isLoad;
	}

	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}
 
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeLineVo timeLineVo = (TimeLineVo) baseVos.get(position);
		CustomerImage customerImage;
		if (convertView == null) { 
			// A new tile takes the current width. Recycled views are cast as they are, so
			// convertView must be a CustomerImage.
			customerImage = new CustomerImage(mContext ,null ,width);
			
			customerImage.setPadding(1, 1, 1, 1);
			
		} else {
			customerImage = (CustomerImage) convertView;
		}
		String imgPath;
		// isLoad picks big_icon over icon. The image is loaded again when the view now shows
		// another item (or has none yet), so a recycled view never keeps its old picture.
		if (isLoad)
			imgPath = BaseApplication.HOME_ADDRESS_ONE + timeLineVo.getBig_icon();
		else
			imgPath = BaseApplication.HOME_ADDRESS_ONE + timeLineVo.getIcon();
		if (!imgPath.equals(customerImage.getTag()) || customerImage.getBitmap() == null) {
			customerImage.setTag(imgPath);
			customerImage.setImage(imgPath);
		}
		if (isLoad)
			customerImage.setTimeLineTitle(timeLineVo.getTitle());

		// The background is set on every call, so a recycled tile drops a highlight that belonged
		// to another index.
		if (this.position == position) {
			customerImage.setBackgroundResource(R.color.yellow);
		} else {
			customerImage.setBackgroundResource(R.color.touming_color);
		}

		return customerImage;
	}
 
}
