/*
 * Abstract adapter base that keeps its own copy of a list of items, an image fetcher switched to
 * single-photo mode, and a default item height. Data changes go through setBaseVos, add and clear,
 * and each of them notifies observers. onDestory drops the context, clears the fetcher cache and
 * discards the list; after that getCount is zero and getItem returns null.
 */
package com.zenvitor.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制BaseAdapter
 * 
 * 
 */
public abstract class DLJBaseAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	protected Context mContext;

	/**
	 * 加载更多和加载图片对象
	 */
	protected ImageFetcher fetcher;

	/**
	 * 数据
	 * */
	protected List<BaseExtendsVo> baseVos = new ArrayList<BaseExtendsVo>();

	/**
	 * @return the baseVos
	 */
	public List<BaseExtendsVo> getBaseVos() {
		return baseVos;
	}

	/**
	 * gridview 图片的高度
	 * */
	protected int itemHeight;

	/**
	 * constructor
	 * 
	 * @param context
	 *            上下文
	 * @param fetcher
	 *            图片加载器
	 * @param baseVos
	 *            数据
	 * */
	public DLJBaseAdapter(Context context, ImageFetcher fetcher, List<BaseExtendsVo> baseVos) {
		this.mContext = context;
		this.fetcher = fetcher;
		// The default height is 120 scaled by screen density, for example 240 pixels at density
		// 2.0.
		this.itemHeight = (int) (120 * mContext.getResources().getDisplayMetrics().density); // 默认
																								// 120
		if (fetcher != null) {
			fetcher.setSinglePhote(true);
		}
		if (baseVos != null) {
			// Copies the references into the adapter's own list, so later changes to the caller's
			// list do not affect the adapter.
			this.baseVos.addAll(baseVos);
		}
	}

	/**
	 * gridview setitemHeight
	 * 
	 * @param itemHeight
	 *            the itemHeight to set
	 */
	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	/**
	 * 设置文物数据
	 * 
	 * @param baseVos
	 *            文物数据
	 */
	public void setBaseVos(List<BaseExtendsVo> baseVos) {
		// Appends to the existing items rather than replacing them; call clear first to replace.
		this.baseVos.addAll(baseVos);
		notifyDataSetChanged();
	}

	/**
	 * 清除所有文创数据
	 * */
	public void clear() {
		baseVos.clear();
		notifyDataSetChanged();
	}

	/**
	 * 添加数据
	 * 
	 * @param baseVo
	 */
	public void add(BaseExtendsVo baseVo) {
		baseVos.add(baseVo);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return baseVos == null ? 0 : baseVos.size();
	}

	@Override
	public Object getItem(int position) {
		// position must be within the list.
		return baseVos == null ? null : baseVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void onDestory() {
		mContext = null;
		if (fetcher != null) {
			fetcher.clearCache();
			fetcher = null;
		}
		if (baseVos != null) {
			baseVos.clear();
			baseVos = null;
		}
	}

}
