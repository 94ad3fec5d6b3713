/*
 * Lays out WenWuDetailVo items as cards for a staggered grid. Each card gets the fixed itemWidth
 * and a height that follows the item's bitmap proportions, along with a title and a thumbnail
 * loaded through the shared fetcher. A card inflates infos_list once and keeps its views in a
 * ViewHolder tag.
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
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.WenWuDetailVo;

import java.util.List;

public class StaggeredAdapter extends DLJBaseAdapter {
	
	 /**
	  * Card width supplied by the caller, used as pixels in LayoutParams after truncation to int.
	  */
	 private float  itemWidth ; 
	 
	public StaggeredAdapter(Context  context  ,ImageFetcher imageFetcher ,float  itemWidth ,List<BaseExtendsVo> vos){
		super(context ,imageFetcher, vos);
		this.itemWidth = itemWidth;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast runs before any view work, so every item must be a WenWuDetailVo.
		WenWuDetailVo item = (WenWuDetailVo) baseVos.get(position);
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.infos_list ,null); 
			ViewHolder viewHolder=new ViewHolder(); 
			viewHolder.imageView=(ImageView) convertView.findViewById(R.id.news_pic);
			viewHolder.contentView=(TextView) convertView.findViewById(R.id.news_title);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder=(ViewHolder) convertView.getTag();
		
		// Scale the image height to the item width, keeping the bitmap's aspect ratio
		double height = (itemWidth*(item.getBmpH()/4))/(item.getBmpW()/4);
		
		// Example: itemWidth 300 with a bitmap of 800 by 600 gives 300*150/200 = 225, so the card
		// is 300 by 225. New params are set on every call, so recycled cards resize.
		android.widget.LinearLayout.LayoutParams lp =  new android.widget.LinearLayout.LayoutParams((int)itemWidth ,(int)height);
	
		viewHolder.imageView.setLayoutParams(lp);
		
		viewHolder.contentView.setText(item.getTitle());
		viewHolder.imageView.setImageDrawable(null);
		String thumb = Utils.getThumbnails(item.getFImage());
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + thumb, viewHolder.imageView);
		return convertView;
	}
	
	 static class  ViewHolder{ 
		 ImageView imageView;
		 TextView contentView;
		 TextView timeView;
	 } 
}
