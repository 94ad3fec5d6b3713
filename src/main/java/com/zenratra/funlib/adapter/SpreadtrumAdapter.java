/*
 * Fills latest_zan_lan_list_item_ele rows with a thumbnail, a title, an intro line and a fixed
 * arrow icon for each item in the inherited list. getView inflates a row only when none is
 * recycled and keeps its views in a ViewHolder tag. It rebinds all four views on every call.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.SpreadtrumVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class SpreadtrumAdapter extends DLJBaseAdapter {

	public SpreadtrumAdapter(Context context, ImageFetcher fetch, List<BaseExtendsVo> baseVos) {
		super(context, fetch, baseVos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.latest_zan_lan_list_item_ele, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.simple_list_item_icon_leftimage);
			holder.title = (TextView) convertView.findViewById(R.id.simple_list_item_icon_text);
			holder.position = (TextView) convertView.findViewById(R.id.simple_list_two_item_icon_text);
			holder.imgrightTitle = (ImageView) convertView.findViewById(R.id.simple_list_item_icon_rightimage); 
			convertView.setTag(holder); 
		} else {
			holder = (ViewHolder) convertView.getTag();
		}   

		// Items are SpreadtrumVo or any BaseExtendsVo (MuseumDetailAdapter). The intro goes into
		// the view held as position.
		BaseExtendsVo spreadtrumVo = baseVos.get(position);
		
		// Reset before the null check, so a row whose item has no image shows nothing instead of
		// the recycled picture.
		holder.icon.setImageDrawable(null);
		
		if(spreadtrumVo.getFImage()!=null){
			// The image path goes through Utils.getThumbnails and is then prefixed with
			// BaseApplication.HOME_ADDRESS_ONE; a null path skips the load entirely.
			fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + Utils.getThumbnails(spreadtrumVo.getFImage()), holder.icon);	
		} 
		holder.title.setText(spreadtrumVo.getTitle());
		holder.position.setText(spreadtrumVo.getIntro());
		holder.imgrightTitle.setImageResource(R.drawable.arrow);

		return convertView;
	}

	@SuppressWarnings("unused")
	private class ViewHolder {
		android.widget.ImageView icon;
		TextView title;
		TextView date;
		TextView position;
		ImageView imgrightTitle;
	}

}
