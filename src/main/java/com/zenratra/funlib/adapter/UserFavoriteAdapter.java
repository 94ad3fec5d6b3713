/*
 * Shows the user's favourites in user_favorites_list_item rows; each item is a BaseUserOperating
 * wrapping a detail vo. getView chooses the row content by the operating type string. One type is
 * read as a MuseumDetailVo for address and opening hours. Four types are read as FileVo for a
 * thumbnail and a date. Any other type shows only its icon with an empty date. Intro and title are
 * filled first, and the MuseumDetailVo branch then overwrites the intro line with the address.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.FileVo;
import com.zenratra.funlib.vo.MuseumDetailVo;
import com.zenratra.funlib.vo.operating.BaseUserOperating;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class UserFavoriteAdapter extends DLJBaseAdapter{
	
	
	public UserFavoriteAdapter(Context  context  ,ImageFetcher fetch ,List<BaseExtendsVo> baseVos) {
		super(context ,fetch ,baseVos);
	}	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){ 
			viewHolder = new ViewHolder();
			// Passing parent with false applies the parent's layout params without attaching the
			// row, which the list does itself.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.user_favorites_list_item, parent,false);
			viewHolder.my_favorite_image = (ImageView)convertView.findViewById(R.id.my_favorite_image);
			viewHolder.my_favorite_title = (TextView)convertView.findViewById(R.id.my_favorite_title);
			viewHolder.my_favorite_position = (TextView)convertView.findViewById(R.id.my_favorite_position);
			viewHolder.my_favorite_date = (TextView)convertView.findViewById(R.id.my_favorite_date);
			convertView.setTag(viewHolder);
		} else{ 
			viewHolder=(ViewHolder) convertView.getTag();
		}  
		BaseUserOperating baseUserOperatingVo;
		try {
			baseUserOperatingVo = (BaseUserOperating) baseVos.get(position);
		} catch (Exception e) {
			baseUserOperatingVo = (BaseUserOperating) baseVos.get(position);
		}
		// A favourite whose detail could not be fetched or parsed has none, and shows an empty row.
		if (baseUserOperatingVo.getOperatingDetailVo() == null) {
			viewHolder.my_favorite_title.setText("");
			viewHolder.my_favorite_position.setText("");
			viewHolder.my_favorite_date.setText("");
			// Cleared because a recycled row would otherwise keep the previous favourite's
			// picture.
			viewHolder.my_favorite_image.setImageDrawable(null);
			return convertView;
		}
		viewHolder.my_favorite_position.setText(baseUserOperatingVo.getOperatingDetailVo().getIntro());
		viewHolder.my_favorite_title.setText(baseUserOperatingVo.getOperatingDetailVo().getTitle());
		if (baseUserOperatingVo.getType().equals("51039ce24955ba0f8974571b")) {
			// The cast requires items of this type to wrap a MuseumDetailVo; any other detail
			// class throws ClassCastException.
			viewHolder.my_favorite_position.setText(((MuseumDetailVo)baseUserOperatingVo.getOperatingDetailVo()).getAddress());
			viewHolder.my_favorite_date.setText(((MuseumDetailVo)baseUserOperatingVo.getOperatingDetailVo()).getOpeningHours());
			fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE+baseUserOperatingVo.getOperatingDetailVo().getIcon(), viewHolder.my_favorite_image);
		}else if (baseUserOperatingVo.getType().equals("514acfe29a1d727f228ebd02") ||
				  baseUserOperatingVo.getType().equals("514acfe29a1d727f228ebd22")||
				  baseUserOperatingVo.getType().equals("514acfe29a1d727f228ebd07")||
				  baseUserOperatingVo.getType().equals("514acfe29a1d727f228ebd06") 
				 ) {
			// File types: load the "_min" thumbnail of the image
			String url = baseUserOperatingVo.getOperatingDetailVo().getFImage();
			// Only the last dot gets the suffix, so "pics/a.jpg"
			// becomes "pics/a_min.jpg". The path needs at least one dot, otherwise substring throws.
			url = url.substring(0, url.lastIndexOf(".")) + "_min." + url.substring(url.lastIndexOf(".") + 1);
			fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + url, viewHolder.my_favorite_image);		
			// The date comes from FileVo, so these four types must wrap a FileVo detail.
			viewHolder.my_favorite_date.setText(((FileVo)baseUserOperatingVo.getOperatingDetailVo()).getDate());
		}
		else{
			// Cleared because a recycled row may still hold the date of a MuseumDetailVo or FileVo
			// item.
			viewHolder.my_favorite_date.setText("");
			fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE+baseUserOperatingVo.getOperatingDetailVo().getIcon(), viewHolder.my_favorite_image);	
		}
		// FIT_XY stretches the image to fill the view and ignores its aspect ratio. The early
		// return for empty rows skips this line.
		viewHolder.my_favorite_image.setScaleType(ImageView.ScaleType.FIT_XY);
		return convertView;   
	}
	
	private static class  ViewHolder{ 
		ImageView my_favorite_image;
		TextView my_favorite_title;
		TextView my_favorite_position;
		TextView my_favorite_date;
	} 
}
