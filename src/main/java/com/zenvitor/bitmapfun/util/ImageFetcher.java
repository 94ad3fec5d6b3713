/*
 * Configures and starts image loads through Universal Image Loader's single shared ImageLoader,
 * which the first constructor call initializes with a default configuration. The setters only
 * store options. Each loadImage call reads them at that moment to build the display options and
 * the view's scale and size, so later changes affect only later loads. On completion or failure
 * the per-call listener runs first, then the shared completeListener, whose second argument is
 * true on failure.
 */
package com.zenvitor.bitmapfun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zenvitor.listener.IDataCompleteListener;

/**
 * 图片加载器；本应用的图片由Universal Image Loader加载（内存与磁盘缓存由它管理）
 */
public class ImageFetcher {

	/** 每张图片单独显示：加载前先清空ImageView，复用的列表项不会显示旧图 */
	private boolean singlePhoto;

	/** 加载完成后淡入 */
	private boolean animation = true;

	/**
	 * Only mirrors the last setExitTasksEarly value; the pause itself lives in the shared
	 * ImageLoader.
	 */
	private boolean exitTasksEarly;

	/** 显示在可缩放的PhotoView中：按原图大小解码 */
	private boolean showInPhotoView;

	private IDataCompleteListener completeListener;

	private ScaleType scaleType;

	private int imageWidth;

	private int imageHeight;

	public ImageFetcher(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader is process-wide, so only the first ImageFetcher's context configures it and
		// later instances reuse that setup.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, null);
	}

	/** 加载完成（失败时bitmap为null）后再回调listener */
	public void loadImage(String url, ImageView imageView, final ImageWorker.OnImageListener listener) {
		if (scaleType != null) {
			imageView.setScaleType(scaleType);
		}
		// Both sizes must be positive; if either is 0, the view's size limits are left as they
		// are.
		if (imageWidth > 0 && imageHeight > 0) {
			// UIL按ImageView的最大宽高确定解码尺寸
			imageView.setMaxWidth(imageWidth);
			imageView.setMaxHeight(imageHeight);
		}
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().resetViewBeforeLoading(singlePhoto);
		if (showInPhotoView) {
			builder.imageScaleType(ImageScaleType.NONE);
		}
		if (animation) {
			// With animation false no displayer is set here, so the bitmap appears without the 300
			// ms fade.
			builder.displayer(new FadeInBitmapDisplayer(300));
		}
		// The listener is final so the anonymous callback can still use it after this method
		// returns.
		ImageLoader.getInstance().displayImage(url, imageView, builder.build(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (listener != null) {
					listener.onImageListener(imageUri, loadedImage);
				}
				if (completeListener != null) {
					completeListener.dataComplete(imageUri, false);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (listener != null) {
					listener.onImageListener(imageUri, null);
				}
				if (completeListener != null) {
					completeListener.dataComplete(imageUri, true);
				}
			}
		});
	}

	/** 清空内存缓存 */
	public void clearCache() {
		// The memory cache is shared, so images of every ImageFetcher must be loaded again from
		// disk or network afterwards.
		ImageLoader.getInstance().clearMemoryCache();
	}

	/** 磁盘缓存由UIL管理，不需要关闭 */
	public void closeCache() {
	}

	public void setSinglePhote(boolean singlePhoto) {
		this.singlePhoto = singlePhoto;
	}

	public void setAnimation(boolean animation) {
		this.animation = animation;
	}

	public boolean isExitTasksEarly() {
		return exitTasksEarly;
	}

	/** 为true时暂停加载（如页面不可见时），false时继续 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		// pause and resume act on the shared loader, so they affect loads started by every
		// ImageFetcher.
		if (exitTasksEarly) {
			ImageLoader.getInstance().pause();
		} else {
			ImageLoader.getInstance().resume();
		}
	}

	public void setCompleteListener(IDataCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	public void setShowInPhotoView(boolean showInPhotoView) {
		this.showInPhotoView = showInPhotoView;
	}

	public void setImageSize(int width, int height) {
		this.imageWidth = width;
		this.imageHeight = height;
	}
}
