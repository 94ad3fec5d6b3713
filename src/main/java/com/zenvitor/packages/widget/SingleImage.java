/*
 * A zoomable single-image view that wraps a PhotoView and a progress bar inflated from
 * advertising_item. Each constructor picks a different source. A URL loads asynchronously through
 * Universal Image Loader, with this view as the loading listener. A resource id or Drawable is set
 * at once. An InputStream is decoded into a bitmap sampled to a requested size. Clicks on the
 * photo go to the listener given to the overridden setOnClickListener. The context must be a
 * FragmentActivity.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mivolor.R;
import com.zenvitor.animation.AnimationFactory;
import com.zenvitor.bitmapfun.util.ImageResizer;
import com.zenvitor.uk.co.senab.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.InputStream;

/**
 *
 * 可缩放的单张图片视图，点击事件转交给设置的监听器
 *
 */
@SuppressLint("ViewConstructor")
public class SingleImage extends LinearLayout implements ImageLoadingListener {
	private PhotoView photoView;
	/**
	 * Filled by a cast in the base constructor, so any other Context type throws
	 * ClassCastException.
	 */
	private FragmentActivity context;    
	private ProgressBar progressBar;
	private View.OnClickListener  onClickListener;
	InputStream is;
	private String srcUrl;
	private static final String IMAGE_CACHE_DIR = "thumbsImageDetail";
	ImageLoader imageLoader = ImageLoader.getInstance();
	

	/**
	 * Stores the listener instead of registering it on this layout, so only clicks on the
	 * PhotoView reach it.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public PhotoView getPhotoView() {
		return photoView;
	}

	public SingleImage(Context context) {
		super(context);
		this.context = (FragmentActivity) context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no root; addView below supplies MATCH_PARENT in both directions.
		View view = inflater.inflate(R.layout.advertising_item, null);
		photoView = (PhotoView) view.findViewById(R.id.advertising_image);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		photoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClickListener!=null) {
					onClickListener.onClick(v);
				}
			}
		});
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public SingleImage(Context context, String url) {
		this(context);
		init();
		setImage(url);
	}

	public SingleImage(Context context, int id) {
		this(context);
		init();
		setImage(id);
	}

	public SingleImage(Context context, Drawable drawable) {
		this(context);
		init();
		// A null drawable leaves the progress bar in its layout state and shows no image.
		if(drawable !=null) {
			photoView.setImageDrawable(drawable);
			int animId = ResourceUtil.getAnimId(context, "scale_to_right");
			Animation animation = AnimationFactory.getAnimation(context,animId);
			photoView.setAnimation(animation);
			progressBar.setVisibility(GONE);
		}
	}

	public SingleImage(Context context, InputStream is) {
		this(context);
		this.is = is;
		if(is !=null) {
			// Decoded synchronously on the calling thread, with 960 by 640 as the requested size.
			Bitmap bitmap = ImageResizer.decodeSampledBitmapFromStream(is,960,640);
			photoView.setImageBitmap(bitmap);
			//加载动画
			Animation animation = AnimationFactory.getAnimation(getContext(), R.anim.scale_to_right);
			photoView.setAnimation(animation);
			progressBar.setVisibility(GONE);
		} else {
			init();
		}


	}

	private void init() {

	}

	public void setImage(String srcUrl) {
		// A null URL is ignored, leaving the previous image and progress state untouched.
		if(srcUrl !=null) {
			this.srcUrl = srcUrl;
			progressBar.setVisibility(View.VISIBLE);
			// srcUrl is stored before the request so onLoadingComplete can ignore results for an
			// earlier URL.
			imageLoader.displayImage(srcUrl,photoView,this);
		}
	}
	public void setImage(int srcId) {
		photoView.setImageResource(srcId);
		progressBar.setVisibility(View.GONE);
	}
	public Drawable getBitmap() {
		return photoView!=null?photoView.getDrawable():null;
	}

	public void zoom() {
		if(photoView!=null) {
			// Resets the PhotoView scale to 1 with the focal point at the origin.
			photoView.zoomTo(1.0f, 0, 0);
		}
	}

	public void setZoomable(boolean zoomable) {
		if(photoView!=null) {
			photoView.setZoomable(zoomable);
		}
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	/**
	 * A failed load leaves the progress bar visible and the image unchanged.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only the latest requested URL hides the progress bar and plays the entry animation, so a
		// late result from a replaced request changes nothing.
		if (imageUri != null && srcUrl.equals(imageUri)) {
			photoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			Animation animation = AnimationFactory.getAnimation(context,R.anim.scale_to_right);
			photoView.setAnimation(animation);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}



}
