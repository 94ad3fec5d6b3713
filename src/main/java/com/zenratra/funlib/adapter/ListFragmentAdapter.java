/*
 * Binds items to image tiles whose title, and in LIST mode an optional mask, appear only after the
 * item's image has loaded. The mode is LIST by default or DETAIL. In DETAIL mode only the first of
 * several "||"-separated image paths is used. Each tile's image height comes from getItemHeight
 * and is applied once, when the row is inflated.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.SummaryExhibitionVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.animation.AnimationFactory;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.bitmapfun.util.ImageWorker;
import com.zenvitor.packages.widget.RoundAngleImageView;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class ListFragmentAdapter extends DLJBaseAdapter {

	/**
	 * setType does not rebind visible rows; a new mode takes effect at each row's next getView.
	 */
	private int type = LIST;
	/**
	 * Only compared for equality with type.
	 */
	public final static int LIST = 513;
	public final static int DETAIL = 514;

	public ListFragmentAdapter(Context activity, ImageFetcher fetcher, List<BaseExtendsVo> list) {
		super(activity, fetcher, list);
	}

	public ListFragmentAdapter(Context activity, ImageFetcher fetcher,
			List<BaseExtendsVo> list, int type) {
		super(activity, fetcher, list);
		this.type = type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.listfragment_item, null);

			holder = new ViewHolder();
			holder.imageView = (RoundAngleImageView) view
					.findViewById(R.id.RoundAngleImageView1);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.mask = (ImageView) view.findViewById(R.id.mask);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView
					.getLayoutParams();
			// Height is set only on inflation, so recycled rows keep the height they had when they
			// were created.
			layoutParams.height = getItemHeight();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final BaseExtendsVo vo = baseVos.get(position);
		
		String img = vo.getFImage();
		final ImageView imageView = holder.imageView;
		final ImageView mask = holder.mask;
		final TextView textView = holder.title;
		// detail items may hold several images separated by "||"; show the first
		if (type == DETAIL) {
			// "a.jpg||b.jpg" yields "a.jpg", and a path without the separator comes back whole.
			// Only a string made solely of separators splits to length 0, leaving img unchanged.
			String[] auction = img.split("\\|\\|");
			if (auction.length != 0)
				img = auction[0];
		}
		// Reset before loading so a recycled row shows nothing from its previous item until this
		// item's bitmap arrives.
		imageView.setImageDrawable(null);
		textView.setVisibility(View.GONE);
		mask.setVisibility(View.GONE);
		fetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE+img, holder.imageView, new ImageWorker.OnImageListener() {
			
			@Override
			public boolean onImageListener(String data, Bitmap bs) {
				// A null bitmap leaves the tile blank, and with no context nothing is bound.
				if(bs!=null){
					if(mContext!=null){
						imageView.setImageBitmap(bs);
						textView.setText(vo.getTitle());
						textView.setVisibility(View.VISIBLE);
						textView.startAnimation(AnimationFactory.getAnimation(mContext, R.anim.bottom_to_top));
						
						if (type == LIST) {
							if (vo instanceof SummaryExhibitionVo) {
								SummaryExhibitionVo sumVo = (SummaryExhibitionVo) vo;
								// The mask shows only in LIST mode, and only for exhibition items
								// whose getRfid is exactly "1".
								if (sumVo.getRfid().equals("1")) {
									mask.setVisibility(View.VISIBLE);
									mask.startAnimation(AnimationFactory.getAnimation(mContext,R.anim.fade));
								}
							}
						}
					}
				}
				return false;
			}
		});
		return view;
	}

	static class ViewHolder {
		RoundAngleImageView imageView;
		TextView title;
		ImageView mask;
	}
}
