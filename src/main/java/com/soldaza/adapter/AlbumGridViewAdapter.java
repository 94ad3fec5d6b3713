/*
 * Binds a list of ImageInfo to grid cells, each holding a thumbnail and a toggle. getView reuses
 * cells through a ViewHolder kept in the view tag. It loads a 100x100 thumbnail through the shared
 * ImageManager2 and checks the toggle when the image path is in the selected list. A tap on a
 * toggle is passed to the listener along with the toggle's new state. The adapter never changes
 * the selected list itself, so the caller must update it and call setdata.
 */
package com.soldaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.mivolor.R;
import com.soldaza.util.ImageInfo;
import com.soldaza.util.ImageManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中图片的可勾选网格，路径在selected中的图片显示为选中
 */
public class AlbumGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<ImageInfo> dataList;
	private ArrayList<String> selectedDataList;
	private OnItemClickListener onItemClickListener;

	public AlbumGridViewAdapter(Context context, List<ImageInfo> dataList, ArrayList<String> selectedDataList) {
		this.mContext = context;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
	}

	/**
	 * Both lists are stored as given, not copied, so edits the caller makes to them show up on the
	 * next redraw.
	 */
	public void setdata(List<ImageInfo> dataList, ArrayList<String> selectedDataList) {
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means a fresh cell. Otherwise the holder stored in its tag is reused,
		// so each cell calls findViewById only once.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.select_imageview, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ImageInfo info = dataList.get(position);
		final ToggleButton toggleButton = viewHolder.toggleButton;
		ImageManager2.from(mContext).displayImage(viewHolder.imageView, info.image_path, R.drawable.camera_default, 100, 100);
		// A null selected list leaves every toggle unchecked. The state is set on every bind
		// because a reused cell still carries the previous item's checked state.
		toggleButton.setChecked(selectedDataList != null && selectedDataList.contains(info.image_path));
		// A new listener is set on each bind, so a reused cell reports its current position and
		// item. The toggle has already flipped when onClick runs, so isChecked gives the state
		// after the tap.
		toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(toggleButton, position, info, toggleButton.isChecked());
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView imageView;
		ToggleButton toggleButton;
	}

	public interface OnItemClickListener {
		void onItemClick(ToggleButton toggleButton, int position, ImageInfo image, boolean isChecked);
	}
}
