/*
 * Binds SummaryMuseumVo items to grid cells for a PLA_AbsListView, each showing a thumbnail, a
 * title and, in LBS search mode, a distance label. Cell size starts as the given width and the
 * image_thumbnail_height dimension. setItemSize later swaps in full-width params of a new height,
 * resizes fetched images and rebinds. searchType and the jump flag are plain state set by callers,
 * and of the two only searchType affects binding.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.SummaryMuseumVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.listener.SearchType;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import java.util.List;

public class MuseumAdapter extends DLJBaseAdapter {

	private int mItemHeight = 0;
	private int mItemWidth = 0;
	private PLA_AbsListView.LayoutParams mImageViewLayoutParams;
	private boolean isJump;
	private SearchType searchType = SearchType.LBS;

	public MuseumAdapter(Context activity, List<BaseExtendsVo> photoList,
			ImageFetcher fetcher, float itemSize) {
		super(activity, fetcher, photoList);
		// The cast truncates fractional sizes: 120.7 becomes 120.
		mItemWidth = (int) itemSize;
		mItemHeight = mContext.getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_height);
		// Every newly inflated cell shares this object. setItemSize replaces it rather than
		// mutating it, and recycled cells are given the current params again.
		mImageViewLayoutParams = new PLA_AbsListView.LayoutParams(mItemWidth, mItemHeight);
	}

	/**
	 * Any value other than LBS hides distance labels on later binds; this setter does not rebind
	 * by itself.
	 */
	public void setSearchType(SearchType _searchType) {
		searchType = _searchType;
	}

	public int getItemWidth() {
		return mItemWidth;
	}

	@Override
	public int getItemHeight() {
		return mItemHeight;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.main_grid_item, null);
			// Set on inflation. Recycled cells are given the current params below.
			convertView.setLayoutParams(mImageViewLayoutParams);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.gridview_ele_img);
			holder.text = (TextView) convertView
					.findViewById(R.id.gridview_ele_tx);
			holder.showDistanceText = (TextView) convertView
					.findViewById(R.id.showDistanceText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// This is a reference comparison, so a cell built before setItemSize still holds the
			// old params object and is given the current one.
			if (convertView.getLayoutParams() != mImageViewLayoutParams)
				convertView.setLayoutParams(mImageViewLayoutParams);
		}

		holder.icon.setImageDrawable(null);
		final SummaryMuseumVo baseExtendsVo = (SummaryMuseumVo) baseVos.get(position);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE	+ Utils.getThumbnails(baseExtendsVo.getFImage()), holder.icon);
		// A null title is shown as empty text so a recycled cell does not keep its previous title.
		if(baseExtendsVo.getTitle()!=null)
			holder.text.setText(baseExtendsVo.getTitle());
		else
			holder.text.setText("");
		// The label needs both a non-zero distance and LBS mode; otherwise it is hidden.
		if (baseExtendsVo.getShowDistance() != 0.0 && searchType == SearchType.LBS) {
			holder.showDistanceText.setVisibility(View.VISIBLE);
			if (baseExtendsVo.getShowDistance() < 1) {
				// Below 1 the value is shown in metres, so 0.5 gives "500.0m".
				holder.showDistanceText.setText(baseExtendsVo
						.getShowDistance() * 1000 + "m");
			} else {
				// From 1 upward the value has two decimals in the default locale plus the
				// kilometre suffix, so 3.14159 gives "3.14" and then kilometreStr.
				holder.showDistanceText.setText(String
						.format("%.2f", baseExtendsVo.getShowDistance())
						+ mContext.getString(R.string.kilometreStr));
			}
		} else {
			holder.showDistanceText.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setItemSize(int width, int height) {
		// Unchanged sizes skip the swap and the rebind.
		if (width != mItemWidth || height != mItemHeight) {
			mItemWidth = width;
			mItemHeight = height;
			// Width here is MATCH_PARENT rather than the given width, which only reaches the
			// fetcher.
			mImageViewLayoutParams = new PLA_AbsListView.LayoutParams(
					PLA_AbsListView.LayoutParams.MATCH_PARENT, mItemHeight);
			fetcher.setImageSize(width, height);
			// Rebinding lets each visible cell pick up the new params in getView.
			notifyDataSetChanged();
		}
	}

	private static class ViewHolder { 
		ImageView icon;
		TextView text;
		TextView showDistanceText;
	}

	public void setJump(boolean isJump) {
		this.isJump = isJump;
	}

	public boolean isJump() {
		return isJump;
	}
}
