/*
 * Binds SearchVo results to search_item rows showing an image from HOME_ADDRESS_ONE plus the
 * item's getFImage path, the getCd text, a title and a description. Rows are recycled through a
 * holder stored as their tag.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.SearchVo;

import java.util.List;

public class SearchAdapter extends DLJBaseAdapter
{

	public SearchAdapter(Context activity, ImageFetcher fetcher,
			List<BaseExtendsVo> list)
	{
		super(activity, fetcher, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HolderView holderView;
		if (convertView == null)
		{
			holderView = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.search_item, null);
			holderView.image = (ImageView) convertView
					.findViewById(R.id.image);
			holderView.era_text = (TextView) convertView.findViewById(R.id.era_text);
			holderView.name_text = (TextView) convertView
					.findViewById(R.id.name_text);
			holderView.des_text = (TextView) convertView.findViewById(R.id.des_text);

			convertView.setTag(holderView);
		} else
		{
			holderView = (HolderView) convertView.getTag();
		}
		// Every list item must be a SearchVo, or the cast throws ClassCastException.
		SearchVo vo = (SearchVo) baseVos.get(position);

		// Cleared first so a recycled row shows no old image while the new one loads.
		holderView.image.setImageDrawable(null);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + vo.getFImage(),
				holderView.image);
		holderView.era_text.setText(vo.getCd());
		holderView.name_text.setText(vo.getTitle());
		holderView.des_text.setText(vo.getDes());
		return convertView;
	}
	
	/**
	 * Holds the four views found at inflation and is kept as the row's tag.
	 */
	static class HolderView
	{
		ImageView image;
		TextView era_text;
		TextView name_text;
		TextView des_text;
		
	}

}
