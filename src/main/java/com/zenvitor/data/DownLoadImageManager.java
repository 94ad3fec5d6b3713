/*
 * Shows a list of images one after another in a single ImageView. loadFirstImage asks the
 * ImageFetcher for item 0, with this object as the callback. onImageListener then fades the bitmap
 * in, tells the switch listener, and hides the progress bar once. If the result matches the last
 * requested path, it advances loadingIndex and sets loadCompelet. Ticks from MyTimer reach
 * LoadImageHandler, which loads the next item only after the previous load has completed, wrapping
 * to 0 at the end. The list, fetcher and image view must be set before loading starts, and
 * onDestory releases all of them.
 */
package com.zenvitor.data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.bitmapfun.util.ImageWorker;
import com.zenvitor.packages.widget.MyTimer;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;

import java.lang.ref.WeakReference;
import java.util.List;

public class DownLoadImageManager implements ImageWorker.OnImageListener {
	/**
	 * 加载的图片列表
	 */
	private List<BaseExtendsVo> mLoadingImageList;
	/**
	 * 显示图片的Reference
	 */
	private WeakReference<ImageView> mImageReference;
	/**
	 * 图片加载器
	 */
	private ImageFetcher mFetcher;
	/**
	 * 进度条
	 */
	private ProgressBar progressBar;
	/**
	 * 切换图片的计时器
	 */
	private MyTimer loadTimer;
	/**
	 * 是否在播放
	 */
	private boolean play = false;
	/**
	 * 已加载到第几张图片
	 */
	private int loadingIndex = 0;
	/**
	 * 当前图的路径
	 */
	private String imagePath;
	/**
	 * 标记当前图片是否已加载完毕，load完成后loadTimer才可转到下张图并load
	 */
	private boolean loadCompelet = false;
	/**
	 * 图片加载监听
	 */
	private ImageWorker.OnImageListener imageListener = null;
	/**
	 * 是否已开始切换图片
	 */
	private boolean isStartedImageSwitch;

	private OnSwitchListener switchListener;

	public DownLoadImageManager() {
		// The timer's handler holds this manager only through a weak reference, so once the
		// manager is gone a tick finds null and does nothing.
		loadTimer = new MyTimer(new LoadImageHandler(this));
	}

	public void setLoadingImageList(List<BaseExtendsVo> mLoadingImageList) {
		this.mLoadingImageList = mLoadingImageList;
	}

	public List<BaseExtendsVo> getLoadingImageList() {
		return mLoadingImageList;
	}

	public void setImageReference(ImageView imageView) {
		this.mImageReference = new WeakReference<ImageView>(imageView);
	}

	public void setFetcher(ImageFetcher fetcher) {
		this.mFetcher = fetcher;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void setLoadedIndex(int loadedIndex) {
		this.loadingIndex = loadedIndex;
	}

	/**
	 * 设置是否为动态切换
	 * 
	 * @param anmi
	 */
	public void setAnimation(boolean anmi) {
		mFetcher.setAnimation(anmi);
	}

	public int getLoadedIndex() {
		// loadingIndex is advanced after each completed load, so it names the next image;
		// subtracting one gives the one on screen. After the first load it is 1, giving 0; before
		// any load it is 0, and the result is clamped to 0 instead of -1.
		return loadingIndex - 1 == -1 ? 0 : loadingIndex - 1;
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * 开始计时信息每5秒转换显示
	 */
	public void startTimer() {
		// The timer is started only when there are at least two images; a single image is never
		// switched.
		if (mLoadingImageList != null && mLoadingImageList.size() > 1) {
			loadTimer.startTimer(5000);
		}
	}

	public void stopTimer() {
		setStartedImageSwitch(false);
		loadTimer.stopTimer();
	}

	/**
	 * 加载第一张图
	 */
	public void loadFirstImage() {
		if (mLoadingImageList != null && mLoadingImageList.size() > 0) {
			System.err.println("获取第一张图片");
			// Resetting the index makes the cycle restart from the first item even if earlier
			// images were shown.
			loadingIndex = 0;
			loadImage(loadingIndex);
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param index
	 */
	private void loadImage(int index) {
		// The request path is the base address plus the item's image field; it is kept in
		// imagePath so the callback can tell whether a result belongs to the latest request. The
		// index must be within the list, which the handler ensures by wrapping before it calls
		// this.
		imagePath = BaseApplication.HOME_ADDRESS_ONE
				+ mLoadingImageList.get(index).getFImage();

		// With no image view set nothing is fetched, so loadCompelet stays false and later timer
		// ticks skip loading.
		if (mImageReference != null) {
			mFetcher.loadImage(imagePath, mImageReference.get(), this);
		}
	}

	@Override
	public boolean onImageListener(String imagePath, Bitmap bitmap) {
		try {

			Utils.imageFadeIn(mImageReference.get(), bitmap);

			if (switchListener != null) {
				// The listener gets loadingIndex before it is incremented below, which is the
				// index of the image just shown.
				switchListener.onSwitch(loadingIndex);
			}

			// The extra imageListener is called only while the progress bar is still showing. Both
			// it and the bar are then nulled, so this block runs for the first image only.
			if (progressBar != null && progressBar.isShown()) {
				if (imageListener != null) {
					imageListener.onImageListener(imagePath, bitmap);
					imageListener = null;
				}
				progressBar.setVisibility(View.GONE);
				progressBar = null;
			}
			// Only a result for the most recent request advances the index; an older result is
			// still displayed but does not move the cycle on.
			if (imagePath != null && this.imagePath.equals(imagePath)) {
				loadingIndex += 1;
				loadCompelet = true;
			}
		} catch (NullPointerException e) { // 当前页面已不可见时mImageReference
											// .get()==null
			e.printStackTrace();
			// A NullPointerException here is swallowed, for example when the view reference was
			// cleared. The method returns true whether or not it was thrown.
			return true;
		}
		return true;
	}

	public void onDestory() {
		if (mFetcher != null) {
			mFetcher.clearCache();
			mFetcher = null;
		}
		mImageReference = null;
		// This clears the same list object passed to setLoadingImageList, so the caller's list is
		// emptied too.
		if (mLoadingImageList != null)
			mLoadingImageList.clear();
		if (loadTimer != null) {
			loadTimer.stopTimer();
			loadTimer.onDestory();
			loadTimer = null;
		}
		if (progressBar != null) {
			progressBar = null;
		}
	}

	public void setImageListener(ImageWorker.OnImageListener imageListener) {
		this.imageListener = imageListener;
	}

	public ImageWorker.OnImageListener getImageListener() {
		return imageListener;
	}

	public void setStartedImageSwitch(boolean isStartedImageSwitch) {
		this.isStartedImageSwitch = isStartedImageSwitch;
	}

	public boolean isStartedImageSwitch() {
		return isStartedImageSwitch;
	}

	public void setPlay(boolean play) {
		this.play = play;
	}

	public boolean isPlay() {
		return play;
	}

	/**
	 * Receives timer messages and performs the switch to the next image on the handler's thread.
	 */
	static class LoadImageHandler extends Handler {
		WeakReference<DownLoadImageManager> downLoad;

		public LoadImageHandler(DownLoadImageManager loadImageManager) {
			downLoad = new WeakReference<DownLoadImageManager>(
					loadImageManager);
		}

		@Override
		public void handleMessage(Message msg) {
			DownLoadImageManager downLoadImageManager = downLoad.get();
			if (downLoadImageManager != null) {
				// Nothing happens until the previous image has finished loading and the fetcher
				// has not been told to exit early. The flag is cleared first, so another tick that
				// arrives before the next callback will not start a second load.
				if (downLoadImageManager.loadCompelet
						&& !downLoadImageManager.mFetcher.isExitTasksEarly()) {

					downLoadImageManager.loadCompelet = false;

					// Wraps past the end: with 3 items, after index 2 is shown loadingIndex
					// becomes 3, which is greater than 2, so it returns to 0.
					if (downLoadImageManager.loadingIndex > downLoadImageManager.mLoadingImageList
							.size() - 1) {
						downLoadImageManager.loadingIndex = 0;
					}
					downLoadImageManager.loadImage(downLoadImageManager.loadingIndex);
				}
			}
		}
	}

	public void setSwitchListener(OnSwitchListener switchListener) {
		this.switchListener = switchListener;
	}

	public OnSwitchListener getSwitchListener() {
		return switchListener;
	}

	/**
	 * Callback told the index of each image as it is displayed.
	 */
	public interface OnSwitchListener {
		void onSwitch(int index);
	}
}
