/*
 * Lists SignVo items as user_sign_list_item rows that show the wrapped detail vo's icon and title.
 * Rows are inflated once and keep their two views in a ViewHolder tag for reuse.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.SignVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class UserSignAdapter extends DLJBaseAdapter{
	
	public UserSignAdapter(Context  context  ,ImageFetcher fetch ,List<BaseExtendsVo> baseVos) {
		super(context ,fetch ,baseVos);
	}	
	
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){ 
			viewHolder = new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.user_sign_list_item, null);
			viewHolder.sign_list_item_image = (ImageView)convertView.findViewById(R.id.sign_list_item_image);
			viewHolder.sign_list_item_name = (TextView)convertView.findViewById(R.id.sign_list_item_name);
			convertView.setTag(viewHolder);
		} else{ 
			viewHolder=(ViewHolder) convertView.getTag();
		}  
		// Every item must be a SignVo with a non-null operating detail vo; otherwise the cast or
		// the getIcon call throws.
		SignVo signVo = (SignVo)baseVos.get(position);
		// The icon path is prefixed with BaseApplication.HOME_ADDRESS_ONE, the same base the other
		// adapters here use.
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE+signVo.getOperatingDetailVo().getIcon(), viewHolder.sign_list_item_image);	
		viewHolder.sign_list_item_name.setText(signVo.getOperatingDetailVo().getTitle());
		return convertView;   
	}
	private static class  ViewHolder{ 
		ImageView sign_list_item_image;
		TextView sign_list_item_name;
	} 
}
