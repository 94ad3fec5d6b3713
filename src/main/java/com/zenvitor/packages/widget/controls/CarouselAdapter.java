/*
 * Abstract ViewGroup base that binds a carousel to an Adapter type T and holds an optional
 * item-click listener. Subclasses supply getAdapter and setAdapter and call performItemClick when
 * an item is chosen. The listener then receives this view, the item view, its position and its id.
 */
package com.zenvitor.packages.widget.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 转盘控件的基类：由Adapter提供子项，点击子项回调OnItemClickListener
 */
public abstract class CarouselAdapter<T extends Adapter> extends ViewGroup {

	private OnItemClickListener mOnItemClickListener;

	public CarouselAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * 回调点击监听，有监听时返回true
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			// The click sound plays only when a listener is set. With no listener the tap is
			// silent and the method returns false.
			playSoundEffect(SoundEffectConstants.CLICK);
			mOnItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}

	public interface OnItemClickListener {
		void onItemClick(CarouselAdapter<?> parent, View view, int position, long id);
	}
}
