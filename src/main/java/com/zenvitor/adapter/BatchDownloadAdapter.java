/*
 * Binds a list of batch-download items to checkable rows and records the user's picks in a shared
 * selection object whose map is keyed by each item's zip path. getView reuses rows through a
 * ViewHolder stored in the row tag. It greys out and disables items already downloaded, and
 * toggles the checkbox when the row is clicked. Each check change adds or removes a map entry,
 * updates the item's own check flag, then calls an optional listener. Keeping the flag and the map
 * in step is what lets a recycled row show the right state.
 */
package com.zenvitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.R;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BatchDownloadSerializableVo;
import com.zenvitor.vo.BatchDownloadVo;

import java.util.List;

/**
 * 批量下载数据适配器
 * 
 * 
 * 
 */
public class BatchDownloadAdapter extends BaseDLJAdapter {

	/**
	 * 设置背景
	 */
	int imageResId = -1;

	/**
	 * Called after every checkbox change in a row, once the selection map has been updated;
	 * entityPosition is the adapter position of the row's item.
	 */
	public interface IOnItemCheckChangeListenser {
		/**
		 * check发生变化
		 * 
		 * @param v
		 *            事件发生View
		 * @param entityPosition
		 *            当前展示页面实体对应position
		 * @param isCheck
		 *            是否选中
		 */
		void iOnItemCheckChange(View v, int entityPosition, boolean isCheck);

	}

	/**
	 * 所有列表选项
	 */
	List<BatchDownloadVo> batchDownloads;

	/**
	 * 加载图片
	 */
	ImageFetcher imageFetcher;

	/**
	 * 被选择的下载列表
	 */
	BatchDownloadSerializableVo batchDownloadSerializable;

	/**
	 * 加载view
	 */
	class ViewHolder {
		ImageView image;
		TextView era;
		TextView name;
		TextView des;
		CheckBox check;
	}

	/**
	 * @return the batchDownloads
	 */
	public List<BatchDownloadVo> getBatchDownloads() {
		return batchDownloads;
	}

	/**
	 * @param batchDownloads
	 *            the batchDownloads to set
	 */
	public void setBatchDownloads(List<BatchDownloadVo> batchDownloads) {
		this.batchDownloads = batchDownloads;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param batchDownloads
	 *            批量下载总列表
	 * @param batchDownload
	 *            已选择批量下载列表
	 * @param fetcher
	 *            加载图片对象
	 * 
	 */
	public BatchDownloadAdapter(Context context, List<BatchDownloadVo> batchDownloads, BatchDownloadSerializableVo batchDownload,
			ImageFetcher fetcher) {
		super(context);
		this.batchDownloads = batchDownloads;
		this.imageFetcher = fetcher;
		this.batchDownloadSerializable = batchDownload;
	}

	/**
	 * 获取背景
	 * 
	 * @return the imageResId
	 */
	public int getImageResId() {
		return imageResId;
	}

	/**
	 * 设置背景
	 * 
	 * @param imageResId
	 *            the imageResId to set
	 */
	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return batchDownloads == null ? 0 : batchDownloads.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise position must be within the list.
		return batchDownloads == null || batchDownloads.size() == 0 ? null : batchDownloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating without a parent means the root layout params of the item layout are not
			// applied.
			convertView = inflater.inflate(R.layout.batch_download_list_item, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			// The custom image background is applied only when a row is first created, so changing
			// imageResId later affects only newly inflated rows.
			if (imageResId != -1)
				viewHolder.image.setBackgroundResource(imageResId);
			viewHolder.era = (TextView) convertView.findViewById(R.id.era_text);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.des = (TextView) convertView.findViewById(R.id.des_text);
			viewHolder.check = (CheckBox) convertView.findViewById(R.id.check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BatchDownloadVo batchDownload = batchDownloads.get(position);
		// Downloaded items are forced unchecked, so the setChecked call at the end of getView
		// leaves their box cleared and they never stay in the selection.
		if (batchDownload.isDownload()) {
			viewHolder.check.setEnabled(false);
			batchDownload.setCheck(false);
			convertView.setBackgroundResource(R.drawable.list_item_bg_press);
		} else {
			viewHolder.check.setEnabled(true);
			convertView.setBackgroundResource(R.drawable.bg_list_item);
		}
		// The click listener is replaced on every bind so it always refers to the item currently
		// shown in this recycled row.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (batchDownload.isDownload())
					return;
				// Toggling the checkbox fires the check-change listener below, which updates the
				// selection map.
				if (viewHolder.check.isChecked()) {
					viewHolder.check.setChecked(false);
				} else {
					viewHolder.check.setChecked(true);
				}
			}
		});
		// This listener is attached before the final setChecked call, so a recycled row whose box
		// changes state fires it for the new item, not the old one, and the old item's map entry
		// is left alone.
		viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The isCheck guard stops repeat work when rebinding an already selected item
					// fires a change to checked; the map is keyed by zip path, so one item has at
					// most one entry.
					if (!batchDownload.isDownload() && !batchDownload.isCheck()) {
						BatchDownloadSerializableVo addbatchDownloadSerializable = new BatchDownloadSerializableVo();
						addbatchDownloadSerializable.setTitle(batchDownload.getTitle());
						addbatchDownloadSerializable.setPath(batchDownload.getZipPath());
						// Keeps the adapter position so the selection can be traced back to its
						// row.
						addbatchDownloadSerializable.setPathPosition(position);
						String path = batchDownload.getZipPath();
						batchDownloadSerializable.getMaps().put(path, addbatchDownloadSerializable);
						batchDownload.setCheck(true);
					}
				} else {
					if (!isChecked) {
						batchDownload.setCheck(false);
						batchDownloadSerializable.getMaps().remove(batchDownload.getZipPath());
					}
				}
				// Also fires for changes caused by getView's own setChecked on recycled rows.
				if (ionItemCheckChangeListenser != null) {
					ionItemCheckChangeListenser.iOnItemCheckChange(viewHolder.check, position, isChecked);
				}
			}
		});
		// The icon URL is HOME_ADDRESS_ONE followed by the item's icon. It is loaded while the
		// view has no drawable or shows another item.
		if (viewHolder.image.getDrawable() == null || viewHolder.image.getTag() != batchDownload) {
			// Tagging the image with the item lets the identity check skip reloading when the same
			// item is bound to this row again.
			viewHolder.image.setTag(batchDownload);
			imageFetcher.loadImage(new StringBuilder(String.valueOf(BaseApplication.HOME_ADDRESS_ONE)).append(batchDownload.getIcon()).toString(),
					viewHolder.image);
		}
		viewHolder.name.setText(batchDownload.getTitle());
		viewHolder.des.setText(batchDownload.getDes());
		// Restores the box from the item's flag last, after both listeners are in place.
		viewHolder.check.setChecked(batchDownload.isCheck());
		return convertView;
	}

	/**
	 * 列表check选中监听
	 */
	private IOnItemCheckChangeListenser ionItemCheckChangeListenser;

	/**
	 * 获取列表check选中监听
	 * 
	 * @return the ionItemCheckChangeListenser
	 */
	public IOnItemCheckChangeListenser getIonItemCheckChangeListenser() {
		return ionItemCheckChangeListenser;
	}

	/**
	 * 设置监听
	 * 
	 * @param ionItemCheckChangeListenser
	 *            the ionItemCheckChangeListenser to set
	 */
	public void setIonItemCheckChangeListenser(IOnItemCheckChangeListenser ionItemCheckChangeListenser) {
		this.ionItemCheckChangeListenser = ionItemCheckChangeListenser;
	}

}
