/*
 * Collection screen: a list loaded from "xml/GuanCang/index.xml" through a CollectionParser and a
 * DetailDataControl. Each row shows a title and an image whose URL is
 * BaseApplication.HOME_ADDRESS_ONE followed by the item's icon path. Changing that address, as
 * CreaterFunInterface does for one key, changes where the images are fetched. Tapping a row passes
 * that row's item under the "tyep" key to CulturalRelicActivity. CulturalRelicFragment reads its
 * item back from the same key.
 */
package com.zenratra.funlib.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.Dao.dataControl.DetailDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.view.CulturalRelicActivity;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.bitmapfun.util.ImageWorker;
import com.zenvitor.parser.CollectionParser;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

/**
 * 馆藏
 */
public class CollectFragment extends DLJListFragment {

	public CollectFragment() {
		setTypeName("xml/GuanCang/index.xml");
		setTitle("馆藏");
	}

	@Override
	protected void init() {
		super.init();
		setMessage(getString(R.string.search));
	}

	@Override
	protected void initDataControl() {
		impl = new CollectionParser(handler, null, 202, getActivity());
		dataControl = new DetailDataControl(getActivity(), typeName, impl);
	}

	@Override
	protected void initView(View rootview) {
		super.initView(rootview);
		((ListView) listView).setDividerHeight(0);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
		lp.bottomMargin = 0;
		lp.topMargin = 0;
		lp.leftMargin = 0;
		lp.rightMargin = 0;
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		refreshView.setLockHeader(true);
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new CollectItemAdpter(getActivity(), imageFetcher, baseVo.getListBases());
	}

	@Override
	protected void getData() {
		super.getData();
		// Unlike the exhibition lists, no stored md5 is sent with the request; null is passed
		// instead.
		dataControl.requestData(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the item list directly, with no header offset. This is correct only
		// while the list has no header rows.
		Bundle bundle = new Bundle();
		bundle.putSerializable("tyep", baseVo.getListBases().get(position));
		showItemActivity(bundle, CulturalRelicActivity.class);
	}

	class CollectItemAdpter extends DLJBaseAdapter {

		public CollectItemAdpter(Context mContext, ImageFetcher fetcher, List<BaseExtendsVo> listBases) {
			super(mContext, fetcher, listBases);
			// Switches the fetcher passed in to photo-view mode for the loads this adapter makes.
			this.fetcher.setShowInPhotoView(true);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Holder pattern: a row is inflated and its views are looked up once, then reused
			// through the tag on recycled rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.textView1);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
				// The image height comes from getItemHeight and is set only when a row is first
				// inflated; recycled rows keep it.
				lp.height = getItemHeight();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final BaseExtendsVo baseVo = baseVos.get(position);
			final TextView textView = holder.textView;
			final ImageView imageView = holder.imageView;
			// Clearing the image first stops a recycled row from showing the previous item's
			// picture while the new one loads.
			imageView.setImageDrawable(null);
			textView.setText(baseVo.getTitle());
			fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE + baseVo.getIcon(), holder.imageView,
					new ImageWorker.OnImageListener() {
						@Override
						public boolean onImageListener(String url, Bitmap bitmap) {
							// The listener shows the bitmap itself with a fade-in instead of a
							// plain set.
							Utils.imageFadeIn(imageView, bitmap);
							return true;
						}
					});
			return convertView;
		}
	}

	static class ViewHolder {
		TextView textView;
		ImageView imageView;
	}
}
