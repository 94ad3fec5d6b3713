/*
 * Binds floor entries, maps of string keys to objects, into item views: "title" becomes the text
 * of the floor TextView and "id" is stored as the view's tag. Each item is given a quarter of the
 * screen width, measured once in the constructor. setSelectItem records the chosen position and
 * refreshes the list.
 */
package com.zenratra.njmuseum.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.njmuseum.R;

import java.util.LinkedHashMap;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 楼层适配器
 * 
 */
public class NJFloorAdapter extends BeanAdapter<LinkedHashMap<String, Object>> {

	private int selectItem;

	// 屏幕尺寸，用于计算每项宽度
	DisplayMetrics dm = new DisplayMetrics();

	public NJFloorAdapter(Context context, int resource) {
		super(context, resource);
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

	@Override
	public void bindView(View itemV, int position,
			LinkedHashMap<String, Object> jo) {
		try {
			TextView textView = ((TextView) itemV.findViewById(R.id.floor));
			// 设置数据
			ViewUtil.bindView(textView, jo.get("title"));
			// Keeps the floor id on the view so it can be read back from the item later.
			itemV.setTag(jo.get("id"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// For example, 1080 px gives 270 px, so four floors fill the screen width.
			param.width = dm.widthPixels / 4;
			itemV.setLayoutParams(param);

		} catch (Exception e) {
			// If binding fails, for example because R.id.floor is missing, the stack trace is
			// printed and the item keeps its earlier layout.
			e.printStackTrace();
		}

	}

}
