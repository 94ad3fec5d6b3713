/*
 * Binds ShopListVo items to shop_item rows with title, intro, price, sales count and an image from
 * HOME_ADDRESS_ONE plus the icon path. The price string is normalized first. Missing, zero or
 * unparsable values show the fixed placeholder text, and any other value is formatted with the ￥
 * sign and two decimals.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.ShopListVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class ShopAdapter extends DLJBaseAdapter {

	public ShopAdapter(Context activity, ImageFetcher fetcher,
			List<BaseExtendsVo> list) {
		super(activity, fetcher, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_item, null);
			holder = new ViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.intro= (TextView)convertView.findViewById(R.id.intro);
			holder.price= (TextView)convertView.findViewById(R.id.priceText);
			holder.sales= (TextView)convertView.findViewById(R.id.sales);
			holder.imageView = (ImageView)convertView.findViewById(R.id.goods_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		ShopListVo baseVo = (ShopListVo)baseVos.get(position);
		holder.title.setText(baseVo.getTitle());
		holder.intro.setText(baseVo.getIntro());
		try{
		// Only null, the exact string "0" and the placeholder itself count as no price here; "0.0"
		// parses and shows as ￥0.00.
		if(baseVo.getPrice() == null || "0".equals(baseVo.getPrice()) || "暂无报价".equals(baseVo.getPrice())){
			holder.price.setText("暂无报价");
		}else{
			// "12.5" becomes "￥12.50", while text such as "abc" throws NumberFormatException and
			// ends in the catch below.
			holder.price.setText(String.format("￥%.2f", Float.parseFloat(baseVo.getPrice())));
		}
		}catch(NumberFormatException e){
			holder.price.setText("暂无报价");
		}
		// getSalevol is inserted as text before a fixed suffix, and a null value prints as "null".
		holder.sales.setText(String.format("%s人", baseVo.getSalevol()));
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + baseVo.getIcon(), holder.imageView);
		return convertView;
	}
	
	static class ViewHolder{
		TextView title;
		TextView intro;
		TextView price;
		TextView sales;
		ImageView imageView;
	}

}
