/*
 * Binds SummaryExhibitionVo items to list rows with a thumbnail, a title, an intro line and an
 * optional distance label. Thumbnails are requested only when the item has an icon. The distance
 * label appears only for non-zero distances, in metres below 1 and with the localized kilometre
 * suffix otherwise.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.SummaryExhibitionVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class ExhibitionAdapter extends DLJBaseAdapter
{

	public ExhibitionAdapter(Context activity, ImageFetcher fetcher,
			List<BaseExtendsVo> mList)
	{
		super(activity, fetcher, mList);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder;
		if (view == null)
		{
			view = LayoutInflater.from(mContext).inflate(
					R.layout.latest_zan_lan_list_item_ele, null);
			holder = new ViewHolder();
			holder.imgleftTitle = (ImageView) view
					.findViewById(R.id.simple_list_item_icon_leftimage);
			holder.txtTitle = (TextView) view
					.findViewById(R.id.simple_list_item_icon_text);
			holder.twoTxtTitle = (TextView) view
					.findViewById(R.id.simple_list_two_item_icon_text);
			holder.imgrightTitle = (ImageView) view
					.findViewById(R.id.simple_list_item_icon_rightimage);
			holder.distanceText = (TextView) view.findViewById(R.id.distanceText);
			view.setTag(holder);
		} else
		{
			holder = (ViewHolder) view.getTag();
		}
		SummaryExhibitionVo summaryExhibitionVo = (SummaryExhibitionVo) baseVos.get(position);
		// Cleared before the icon check, so a recycled row whose new item has no icon shows
		// nothing instead of the previous picture.
		holder.imgleftTitle.setImageDrawable(null);
		if(summaryExhibitionVo.getIcon()!=null)
			fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE +  Utils.getThumbnails(summaryExhibitionVo.getIcon()), holder.imgleftTitle);
		// A distance of exactly 0.0 hides the label, which also removes a label left on a recycled
		// row by an earlier item.
		if (summaryExhibitionVo.getShowDistance()!=0.0){
			holder.distanceText.setVisibility(View.VISIBLE);
			if(summaryExhibitionVo.getShowDistance()<1){
				// Values below 1 are shown in metres: 0.5 gives "500.0m", because the double
				// product keeps its decimal part.
				holder.distanceText.setText(summaryExhibitionVo.getShowDistance()*1000+"m");
			}else{
				// From 1 upward the raw double is printed, so 2.5 shows as "2.5" followed by the
				// kilometreStr resource.
				holder.distanceText.setText(summaryExhibitionVo.getShowDistance()+mContext.getString(R.string.kilometreStr));
			}
		}else{
			holder.distanceText.setVisibility(View.GONE);
		}	
		holder.txtTitle.setText(summaryExhibitionVo.getTitle());
		holder.twoTxtTitle.setText(summaryExhibitionVo.getIntro());
		return view;
	}

	private class ViewHolder
	{
		ImageView imgleftTitle;
		TextView txtTitle;
		TextView twoTxtTitle;
		ImageView imgrightTitle;
		TextView distanceText;
	}
}
