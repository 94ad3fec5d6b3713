/*
 * A LinearLayout that wraps the inflated "time_line_item" layout (image, title, progress bar) and
 * loads a remote image into it through its own ImageFetcher. setImage with a URL records the URL,
 * shows the progress bar, can resize the image to a square and starts the load. The fetcher calls
 * onImageListener, which animates the image only if the URL matches the latest request, and
 * dataComplete hides the progress bar. The context passed in must be a FragmentActivity.
 */
package com.zenvitor.packages.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivolor.R;
import com.zenvitor.animation.AnimationFactory;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.bitmapfun.util.ImageWorker;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.util.Utils;

@SuppressLint("ViewConstructor")
public class CustomerImage extends LinearLayout implements
		ImageWorker.OnImageListener, IDataCompleteListener {
	private ImageView photoView;
	private FragmentActivity context;
	/**
	 * When this is not 0, setImage sizes the photo to a width × width square; 0 keeps the layout's
	 * size.
	 */
	private int width;
	private ProgressBar progressBar;
	private TextView timeLineTitle;// 名字显示
	private ImageFetcher mImageFetcher;
	private final static String IMAGE_CACHE_DIR = "CustomerImage";
	/**
	 * The most recently requested URL; onImageListener compares results against it, so late
	 * results for older URLs are not animated.
	 */
	private String srcUrl;//原始地址

	public ImageFetcher getImageFetcher() {
		return mImageFetcher;
	}

	public ImageView getPhotoView() {
		return photoView;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public CustomerImage(Context context, Drawable drawable, int width) {
		super(context);
		this.context = (FragmentActivity) context;
		this.width = width;
		// 加载布局文件
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(
				ResourceUtil.getLayoutId(context, "time_line_item"), null);
		// 获取控件
		photoView = (ImageView) view.findViewById(ResourceUtil.getId(context,
				"time_line_image"));
		timeLineTitle = (TextView) view.findViewById(ResourceUtil.getId(
				context, "time_line_title"));
		progressBar = (ProgressBar) view.findViewById(ResourceUtil.getId(
				context, "time_line_image_progressBar"));
		// Called after the child views are found, because the fetcher's callbacks touch the
		// progress bar.
		init();
		// 添加布局
		addView(view, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	public void setTimeLineTitle(String title) {
		if (timeLineTitle != null) {
			timeLineTitle.setVisibility(View.VISIBLE);
			timeLineTitle.setText(title);
		}
	}

	private void init() {
		mImageFetcher = Utils.setImageFetcher(IMAGE_CACHE_DIR,
				context);
		mImageFetcher.setSinglePhote(true);
		// Registers this view so that dataComplete can hide the progress bar when loading ends.
		mImageFetcher.setCompleteListener(this);
	}

	public void setImage(String src) {
		if (src != null) {
			this.srcUrl = src;
			progressBar.setVisibility(View.VISIBLE);
			if (width != 0) {
				android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						width, width);
				photoView.setLayoutParams(params);
			}
			// Clears the previous picture so it is not shown while the new one loads.
			photoView.setImageDrawable(null);
			mImageFetcher.loadImage(src, photoView);
		}
	}

	public void setImage(int imgId) {
		photoView.setImageResource(imgId);
	}

	@Override
	public boolean onImageListener(String url, Bitmap mBitmap) {
		boolean temp = false;
		// Returns true only for the current URL, the only case where the scale animation is
		// applied.
		if (url != null && srcUrl.equals(url)) {
			Animation myAnimation = AnimationFactory.getAnimation(context, R.anim.scale_to_right);
			// 开始动画
			photoView.setAnimation(myAnimation);
			temp = true;
		}
		return temp;//只处理当前地址的图片
	}

	public Drawable getBitmap() {
		if (photoView != null) {
			return photoView.getDrawable();
		} else {
			return null;
		}
	}

	@Override
	public void dataProgress(int position) {

	}

	@Override
	public void dataComplete(String filePath, boolean isDownload) {
		// When isDownload is false, the image's background is also cleared.
		if (!isDownload) {
			// 清空图片背景
			photoView.setBackgroundDrawable(null);
		}
		// The progress bar is hidden whatever the outcome.
		progressBar.setVisibility(View.GONE);
	}
}
