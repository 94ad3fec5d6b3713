/*
 * Builds list rows that pair a fetched image with an intro line for each BaseExtendsVo in the
 * inherited list. getView inflates single_special_list_item only when no row is recycled and keeps
 * its views in a ViewHolder tag. Every call then reloads the image through the shared fetcher. It
 * shows the title, or hides the text when the title equals a fixed placeholder string.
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

import java.util.List;

public class ShopDetailAdapter extends DLJBaseAdapter{

	public ShopDetailAdapter(Context  context  ,ImageFetcher fetch ,List<BaseExtendsVo> baseVos) {
		super(context ,fetch ,baseVos);
	}	

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {   
		ViewHolder viewHolder = null;
		if(convertView==null){ 
			viewHolder = new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.single_special_list_item ,null); 
			viewHolder.image=(ImageView) convertView.findViewById(R.id.special_img);
			// The row image height is forced to the inherited itemHeight only at inflation, and
			// recycled rows keep it.
			viewHolder.image.getLayoutParams().height = itemHeight;
			viewHolder.intro_text=(TextView) convertView.findViewById(R.id.special_intro);
			convertView.setTag(viewHolder);
		} else{ 
			viewHolder=(ViewHolder) convertView.getTag();
		}   
		
		BaseExtendsVo baseVo = baseVos.get(position); 
		// Cleared first so that a reused row does not show the previous item's picture while the
		// new one loads.
		viewHolder.image.setImageDrawable(null);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + baseVo.getFImage(), viewHolder.image);
		
		if("说明暂无".equals(baseVo.getTitle()))
			viewHolder.intro_text.setVisibility(View.GONE);
		else {
			viewHolder.intro_text.setVisibility(View.VISIBLE);
			viewHolder.intro_text.setText(baseVo.getTitle());
		}
		
		return convertView;   
	}

	static class ViewHolder{ 
		ImageView image;
		TextView intro_text;
	} 
  
}
