/*
 * Adapts a list of items, each cast to WenWuDetailVo, into rows with a 90 dp square rounded icon,
 * a title and an intro. getView inflates a row once, sizes the icon and caches the views in a
 * ViewHolder tag. On every call it then loads the icon through the shared ImageFetcher and sets
 * both texts.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.packages.widget.RoundAngleImageView;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.WenWuDetailVo;

import java.util.List;

public class WNavigationNotifyListAdapter extends DLJBaseAdapter {

	public WNavigationNotifyListAdapter(Context mContext, ImageFetcher imageFetcher,	List<BaseExtendsVo> baseVos) {
		super(mContext, imageFetcher, baseVos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder localViewHolder;
		if (convertView == null) {
			localViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wnavigation_list_item, null);
			localViewHolder.image = (RoundAngleImageView) convertView.findViewById(R.id.imageView1);
			localViewHolder.name = (TextView) convertView.findViewById(R.id.textView1);
			localViewHolder.author = (TextView) convertView.findViewById(R.id.textView2);
			localViewHolder.open = (TextView) convertView.findViewById(R.id.textView3);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) localViewHolder.image.getLayoutParams();
			// 90 dp in pixels, truncated by the cast: density 1.5 gives 135 and density 3 gives
			// 270.
			int width  = (int) (90*mContext.getResources().getDisplayMetrics().density);
			params.width = width;
			params.height = width;
			localViewHolder.image.setLayoutParams(params);
			
			convertView.setTag(localViewHolder);
		} else {
			localViewHolder = (ViewHolder) convertView.getTag();
		}
		// Every element of baseVos must be a WenWuDetailVo; any other BaseExtendsVo subtype makes
		// this cast throw ClassCastException.
		WenWuDetailVo vo = (WenWuDetailVo) baseVos.get(position);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + vo.getIcon(), localViewHolder.image);
		localViewHolder.name.setText(vo.getTitle());
		localViewHolder.author.setText(vo.getIntro());
		return convertView;
	}

	class ViewHolder {
		RoundAngleImageView image;
		TextView name;
		TextView author;
		TextView open;
	}

}
