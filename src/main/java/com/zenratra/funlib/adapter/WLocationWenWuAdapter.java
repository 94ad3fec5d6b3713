/*
 * Adapts a list of BaseExtendsVo items into rows that show a square rounded image above a title
 * and an intro. setItemHeight turns a given height into the image's side length. getView applies
 * that side only when it inflates a new row, so setItemHeight has to run before the first rows are
 * built for the size to take effect. getView then asks the shared ImageFetcher for the picture at
 * BaseApplication.HOME_ADDRESS_ONE plus the item's image path, and fills in the texts from the
 * fetch callback.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.animation.AnimationFactory;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.bitmapfun.util.ImageWorker;
import com.zenvitor.packages.widget.RoundAngleImageView;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.ArrayList;

public class WLocationWenWuAdapter extends DLJBaseAdapter {

	public WLocationWenWuAdapter(Context mContext, ImageFetcher imageFetcher,
			ArrayList<BaseExtendsVo> baseVos) {
		super(mContext, imageFetcher, baseVos);
	}
	
	@Override
	public void setItemHeight(int itemHeight) {
		super.setItemHeight(itemHeight);
		float density = mContext.getResources().getDisplayMetrics().density;
		// The field is reassigned after the super call, so getView reads this adjusted value. 20*2
		// is scaled by density, treating it as dp. With density 2 and a height of 900 px, 900 - 80
		// = 820, and 820 / 3 gives 273 px after the int cast and integer division.
		this.itemHeight = (int) (itemHeight - 20*2*density)/3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder localViewHolder;
		if (convertView == null) {
			localViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.location_wenwu_item, null);
			localViewHolder.imageView = (RoundAngleImageView) convertView
					.findViewById(R.id.roundAngleImageView1);
			localViewHolder.title = (TextView) convertView.findViewById(R.id.title);
			localViewHolder.intro = (TextView) convertView.findViewById(R.id.intro);

			// Sizing happens only here, on fresh inflation, so recycled rows keep the side length
			// they were built with.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) localViewHolder.imageView
					.getLayoutParams();
			params.width = itemHeight;
			params.height = itemHeight;
			localViewHolder.imageView.setLayoutParams(params);

			convertView.setTag(localViewHolder);

		} else {
			localViewHolder = (ViewHolder) convertView.getTag();
		}

		final BaseExtendsVo vo = baseVos.get(position);
		final RoundAngleImageView imageView = localViewHolder.imageView;
		final TextView title = localViewHolder.title;
		final TextView intro = localViewHolder.intro;
		// Title and intro are set inside the callback rather than directly, so they appear and
		// fade in together with the loaded image. The captured final locals keep this row's views
		// and item for that later call.
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE
				+ vo.getFImage(), localViewHolder.imageView,
				new ImageWorker.OnImageListener() {
					@Override
					public boolean onImageListener(String paramString,
							Bitmap paramBitmap) {

						imageView.setBitmap(paramBitmap);
						title
						.setText(vo.getTitle());
						intro
								.setText(vo.getIntro());
						
						title.setAnimation(AnimationFactory
								.getAnimation(mContext, R.anim.fade));
						intro.setAnimation(AnimationFactory
								.getAnimation(mContext, R.anim.fade));
						return false;
					}
				});
		
		
		return convertView;
	}

	static class ViewHolder {
		RoundAngleImageView imageView;
		TextView title;
		TextView intro;
	}

}
