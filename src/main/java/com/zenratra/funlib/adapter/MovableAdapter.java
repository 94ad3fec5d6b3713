/*
 * Binds a list of activity entries to rows showing an icon, a title and a second line of text.
 * Rows are reused through a ViewHolder kept in the view tag. Each bind casts the entry to
 * MovableVo and clears the icon. It then asks the shared ImageFetcher for the thumbnail at
 * HOME_ADDRESS_ONE plus the path that Utils.getThumbnails derives from the icon.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.MovableVo;

import java.util.List;

/**
 * 活动列表：图标、标题和副标题（asstTitle，存为time）
 */
public class MovableAdapter extends DLJBaseAdapter {

	public MovableAdapter(Context context, ImageFetcher fetcher, List<BaseExtendsVo> baseVos) {
		super(context, fetcher, baseVos);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			// With a null parent, the layout_ params on the row's XML root are not applied.
			view = LayoutInflater.from(mContext).inflate(R.layout.latest_zan_lan_list_item_ele, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.simple_list_item_icon_leftimage);
			holder.title = (TextView) view.findViewById(R.id.simple_list_item_icon_text);
			holder.time = (TextView) view.findViewById(R.id.simple_list_two_item_icon_text);
			// The shared row layout's distance text is hidden once, at inflation. Reused rows keep
			// it hidden.
			view.findViewById(R.id.distanceText).setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Every entry in baseVos must be a MovableVo, or this cast throws ClassCastException.
		MovableVo movableVo = (MovableVo) baseVos.get(position);
		// 先清空，避免复用的行显示旧图
		holder.icon.setImageDrawable(null);
		// When there is no icon, no load starts and the row's image stays empty.
		if (movableVo.getIcon() != null)
			fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + Utils.getThumbnails(movableVo.getIcon()), holder.icon);
		holder.title.setText(movableVo.getTitle());
		holder.time.setText(movableVo.getTime());
		return view;
	}

	private class ViewHolder {
		ImageView icon;
		TextView title;
		TextView time;
	}
}
