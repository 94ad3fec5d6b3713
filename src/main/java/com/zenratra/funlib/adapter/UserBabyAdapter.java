/*
 * Shows each list entry as a row with a thumbnail and its title. Rows are reused through a
 * ViewHolder kept in the view tag. Every bind clears the image first. It then asks the shared
 * ImageFetcher for the thumbnail at HOME_ADDRESS_ONE plus the path that Utils.getThumbnails
 * derives from the entry's FImage.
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
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

/**
 * 我的宝贝（上传的图片，FileVo）：缩略图和标题
 */
public class UserBabyAdapter extends DLJBaseAdapter {

	public UserBabyAdapter(Context context, ImageFetcher fetch, List<BaseExtendsVo> baseVos) {
		super(context, fetch, baseVos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated against the parent without attaching, so the layout params in the row's XML
			// take effect.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.user_baby_list_item, parent, false);
			viewHolder.baby_image = (ImageView) convertView.findViewById(R.id.baby_image);
			viewHolder.baby_name = (TextView) convertView.findViewById(R.id.baby_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BaseExtendsVo fileVo = baseVos.get(position);
		// Clearing first stops a reused row from showing the previous entry's picture until the
		// new one arrives.
		viewHolder.baby_image.setImageDrawable(null);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + Utils.getThumbnails(fileVo.getFImage()), viewHolder.baby_image);
		viewHolder.baby_name.setText(fileVo.getTitle());
		return convertView;
	}

	private static class ViewHolder {
		ImageView baby_image;
		TextView baby_name;
	}
}
