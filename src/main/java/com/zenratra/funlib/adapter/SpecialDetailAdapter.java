/*
 * Binds ImageListVo items into single_special_list_item rows, setting the intro text and loading
 * the image through the shared fetcher. onDestory releases that fetcher's cache. Rows are inflated
 * once and keep their views in a ViewHolder tag for reuse.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.ImageListVo;

import java.util.List;

public class SpecialDetailAdapter extends DLJBaseAdapter {
	
	public SpecialDetailAdapter(Context  context  ,ImageFetcher fetch ,List<BaseExtendsVo> baseVos) {
		super(context ,fetch ,baseVos);
	}	
	@Override
	public void  onDestory(){
		// Clears and then closes the fetcher's cache. The fetcher is the one passed to the
		// constructor, so any other user of that same fetcher is affected too.
		fetcher.clearCache();
		fetcher.closeCache();
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {   
		ViewHolder viewHolder = null;
		if(convertView==null){
			int resource = R.layout.single_special_list_item;
			convertView=LayoutInflater.from(mContext).inflate(resource ,null); 
			viewHolder = new ViewHolder();
			viewHolder.special_content=(TextView) convertView.findViewById(R.id.special_intro);			
			viewHolder.special_content_s=(TextView) convertView.findViewById(R.id.special_intro_s);			
			viewHolder.special_img=(ImageView) convertView.findViewById(R.id.special_img); 
			viewHolder.showMore = (LinearLayout)convertView.findViewById(R.id.show_more);
			viewHolder.showOrHide = (TextView)convertView.findViewById(R.id.show_moreTxt);			
			convertView.setTag(viewHolder);
		} else{ 
			viewHolder=(ViewHolder) convertView.getTag();
		} 
		// Every item must be an ImageListVo, because any other BaseExtendsVo subtype throws
		// ClassCastException here.
		ImageListVo vo = (ImageListVo) baseVos.get(position);
		viewHolder.special_content.setText(vo.getIntro());
		// Cleared before loading so a recycled row does not keep the previous item's image.
		viewHolder.special_img.setImageDrawable(null);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + vo.getFImage(), viewHolder.special_img);
		return convertView;   
	}

	private static class ViewHolder{ 
		TextView special_content;
		TextView special_content_s;
		ImageView special_img; 
        LinearLayout showMore;
        TextView showOrHide;
	} 
  
}
