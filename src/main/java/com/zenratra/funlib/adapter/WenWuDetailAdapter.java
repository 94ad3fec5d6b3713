/*
 * Pages are built in instantiateItem and removed in destroyItem. Each page is a single view that
 * also serves as the page's key object. The list and listener are stored as given, and the list is
 * read again on every call.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitor.base.BaseApplication;
import com.zenvitor.packages.widget.SingleImage;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

/**
 * 图片详情的翻页适配器：每页一张可缩放的大图（HOME_ADDRESS_ONE + FImage），
 * 页面id等于位置，点击交给listener
 */
public class WenWuDetailAdapter extends PagerAdapter {

	private Context context;
	private List<BaseExtendsVo> list;
	private View.OnClickListener listener;

	public WenWuDetailAdapter(Context context, List<BaseExtendsVo> list, View.OnClickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new SingleImage is built every time a page is instantiated, and no view is reused
		// between pages.
		SingleImage image = new SingleImage(context, BaseApplication.HOME_ADDRESS_ONE + list.get(position).getFImage());
		image.setOnClickListener(listener);
		// ImageDetailFragment按位置id查找页面
		image.setId(position);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned from instantiateItem, so it can be removed directly.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Since the page view is its own key, an identity check matches a view to its page.
		return view == object;
	}
}
