/*
 * Shows a focusable, wrap-content popup whose content is the inflated title_popupwindow layout,
 * which holds a ListView. Callers fill the list with changeData and register a listener. Tapping a
 * row first dismisses the popup, then passes the row position to the listener if one is set.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivolor.R;

/**
 * 标题栏下拉的列表弹出窗口，点击某一项后关闭并回调其位置
 */
public class MtitlePopupWindow extends PopupWindow {

	public interface OnPopupWindowClickListener {
		void onPopupWindowItemClick(int position);
	}

	private ListView listView;
	private OnPopupWindowClickListener onPopupWindowClickListener;

	public MtitlePopupWindow(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.title_popupwindow, null),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		listView = (ListView) getContentView().findViewById(R.id.popupwindow);
		setOutsideTouchable(true);
		// A transparent background drawable is set so the popup shows no frame. PopupWindow also
		// needs a background on older platform versions before an outside touch will dismiss it.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup is dismissed before the callback, so a listener that reopens it or
				// opens another window runs after this one has closed.
				dismiss();
				if (onPopupWindowClickListener != null) {
					onPopupWindowClickListener.onPopupWindowItemClick(position);
				}
			}
		});
	}

	public void changeData(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
		onPopupWindowClickListener = listener;
	}
}
