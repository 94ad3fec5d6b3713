/*
 * Static launchers that open ShowDetailImage for a result from a fragment. The data object and
 * start index go into the intent, while the drawable is handed over through the Container
 * singleton. The request code tells the caller which launcher produced the result.
 */
package com.zenvitor.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.zenvitor.listener.Container;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.vo.BaseExtendsVo;

/**
 * 显示大图
 * 
 * 
 */
public final class ShowBigImage {

	/**
	 * 0xCC is 204, one below SHOW_BIG_IMAGE_LIST, so onActivityResult can tell the two launch
	 * paths apart.
	 */
	public static final int SHOW_BIG_IMAGE = 0xCC;// 从列表中跳转的界面

	public static final int SHOW_BIG_IMAGE_LIST = 205; // 要显示的一组图片

	/**
	 * 显示本地图片
	 * 
	 * @param fragment
	 * @param vo
	 * @param imageView
	 */
	public static void onClick(Fragment fragment, BaseExtendsVo vo,
			AutoSwitchImageView imageView) {
		Intent intent = new Intent(fragment.getActivity(), ShowDetailImage.class);
		// ShowDetailImage casts this extra to BaseListVo, so vo must be one.
		intent.putExtra("baseVo", vo);
		intent.putExtra("currentIndex", imageView.getCurrentImage());
		// The drawable goes through Container rather than the intent, and it must be set before
		// the launch because ShowDetailImage reads it while building the opened page.
		Container.getIntance().setObject(imageView.getDrawable());
		fragment.startActivityForResult(intent, SHOW_BIG_IMAGE);
	}

	/**
	 * 显示本地图片
	 * 
	 * @param fragment
	 * @param vo
	 * @param currentIndex
	 * @param drawable
	 */
	public static void onClick(Fragment fragment, BaseExtendsVo vo,
			int currentIndex, Drawable drawable) {
		Intent intent = new Intent(fragment.getActivity(), ShowDetailImage.class);
		intent.putExtra("baseVo", vo);
		intent.putExtra("currentIndex", currentIndex);
		Container.getIntance().setObject(drawable);
		fragment.startActivityForResult(intent, SHOW_BIG_IMAGE_LIST);
	}

}
