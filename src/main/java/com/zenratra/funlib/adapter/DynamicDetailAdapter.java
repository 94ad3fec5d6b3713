/*
 * Binds items to dynamic_detail_item rows, each showing an image loaded from HOME_ADDRESS_ONE plus
 * the item's getFImage path, with the item's title as its text. A holder stored as the row tag
 * avoids repeated view lookups when rows are recycled.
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
import com.zenvitor.bitmapfun.util.ImageFadeIn;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.ArrayList;

public class DynamicDetailAdapter extends DLJBaseAdapter
{

	public DynamicDetailAdapter(Context activity, ImageFetcher fetcher,
			ArrayList<BaseExtendsVo> tempList)
	{
		super(activity, fetcher, tempList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_detail_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.imageView1);
			holder.introTxt = (TextView)convertView.findViewById(R.id.intro_text);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Any BaseExtendsVo works here; no cast to a subtype is made.
		final BaseExtendsVo vo = baseVos.get(position);
		// The ImageFadeIn listener receives this row's image view, so the fade targets the same
		// view the fetcher loads into.
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + vo.getFImage(), holder.imageView,new ImageFadeIn(holder.imageView));
		holder.introTxt.setText(vo.getTitle());
		return convertView;
	}

	static class ViewHolder{
		public ImageView imageView;
		public TextView introTxt;
	}
}
