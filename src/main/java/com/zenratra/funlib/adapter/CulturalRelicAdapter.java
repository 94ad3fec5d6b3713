/*
 * Binds CulturalRelicVo items to cultural_relic_item rows showing an icon, an era text, a title
 * and a description. Icons are fetched asynchronously by the shared ImageFetcher from
 * HOME_ADDRESS_ONE plus the item's icon path. Each bitmap is faded into the row's image view when
 * it is delivered. Recycled rows reuse the holder stored in their tag.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.bitmapfun.util.ImageWorker;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.CulturalRelicVo;

import java.util.List;

public class CulturalRelicAdapter extends DLJBaseAdapter
{
	public CulturalRelicAdapter(Context activity, ImageFetcher fetcher,
			List<BaseExtendsVo> list)
	{
		super(activity, fetcher, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.cultural_relic_item, null);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.image);
			viewHolder.era = (TextView) convertView.findViewById(R.id.era_text);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.name_text);
			viewHolder.des = (TextView) convertView.findViewById(R.id.des_text);

			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Clears the previous item's picture so a recycled row does not show a stale image while
		// the new one loads.
		viewHolder.image.setImageDrawable(null);
		// Captured as a final local so the anonymous listener below can refer to this row's view.
		final ImageView imageView = viewHolder.image;
		final CulturalRelicVo vo = (CulturalRelicVo) baseVos.get(position);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + vo.getIcon(),
				viewHolder.image, new ImageWorker.OnImageListener()
				{

					@Override
					public boolean onImageListener(String data, Bitmap bs)
					{
						// Fades the delivered bitmap into the view captured for this row.
						Utils.imageFadeIn(imageView, bs);
						return false;
					}
				});
		
		// The era text comes from getCd.
		viewHolder.era.setText(vo.getCd());
		viewHolder.name.setText(vo.getTitle());
		viewHolder.des.setText(vo.getDes());
		return convertView;
	}

	static class ViewHolder
	{
		ImageView image;
		TextView era;
		TextView name;
		TextView des;
		Button loadBtn;
	}
}
