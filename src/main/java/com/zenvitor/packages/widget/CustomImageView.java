/*
 * An ImageView that cycles through a set of images, cross-fading from each one to the next.
 * setImageArray turns resource ids into drawables through ImageTool. onStart fades in the first
 * image and, when there is more than one, starts a MyTimer whose Handler calls showImage on every
 * tick. showImage moves the index forward cyclically and builds a new TransitionDrawable from the
 * image on screen to the next one. setImageArray must be called before onStart, which reads the
 * array's length; onStop pauses the timer and onDestory releases it.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenvitor.bitmapfun.util.ImageTool;

/**
 * 自定义图片轮播
 */
public class CustomImageView extends ImageView {
	private MyTimer myTimer;
	/**
	 * Milliseconds between image changes; it is read only when onStart starts the timer, so a new
	 * value from setInternal applies from the next onStart.
	 */
	private int internal = 1000;
	private Drawable[] imageArray;
	/**
	 * Index in imageArray of the image that was last faded in.
	 */
	private int currentImageId;

	public CustomImageView(Context context) {
		super(context);
		init();
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The Handler is bound to the looper of the thread that runs init, so showImage runs there
		// on each timer message.
		myTimer = new MyTimer(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				showImage();
			}
		});
	}

	public void onStart() {
		setFirstImage();
		// With a single image the first fade-in is all that happens; no timer is started.
		if (imageArray.length > 1) {
			myTimer.startTimer(internal);
		}
	}

	public void onStop() {
		myTimer.stopTimer();
		System.gc();
	}

	public void onDestory() {
		myTimer.onDestory();
		// After this the view holds no timer, so onStart and onStop can no longer be used.
		myTimer = null;
	}

	public void setImageArray(int[] imageArray) {
		this.imageArray = new Drawable[imageArray.length];
		for (int i = 0; i < imageArray.length; i++) {
			this.imageArray[i] = ImageTool.myUseInputStreamandBitmapDrawable(imageArray[i],
					getResources());
		}
	}

	public int getCurrentImageId() {
		return currentImageId;
	}

	/**
	 * 动态变换背景
	 */
	private void showImage() {
		if (imageArray != null && imageArray.length > 1
				&& currentImageId < imageArray.length) {
			// Wraps around the array, e.g. with 3 images an index of 2 becomes (2 + 1) % 3 = 0.
			currentImageId = (currentImageId + 1) % imageArray.length;
			Drawable nextImage = imageArray[currentImageId];
			// Layer 1 of the previous TransitionDrawable is the image that finished fading in, so
			// it becomes the start layer of the next fade; the cast relies on setFirstImage having
			// set a TransitionDrawable first.
			Drawable currentDrawable = ((TransitionDrawable) getDrawable())
					.getDrawable(1);
			setDrawable(nextImage, currentDrawable);
		}
	}

	private void setFirstImage() {
		if (imageArray != null && imageArray.length > 0) {
			currentImageId = 0;
			Drawable firstImage = imageArray[currentImageId];
			Drawable transparent = new ColorDrawable(
					android.graphics.Color.TRANSPARENT);
			setDrawable(firstImage, transparent);
		}
	}

	private void setDrawable(Drawable firstDrawable, Drawable drawable) {
		if (drawable != null) {
			// Layer 0 is shown first and layer 1 fades in over it during startTransition.
			TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					drawable, firstDrawable });
			setImageDrawable(td);
			td.startTransition(duration);
		}
	}

	/**
	 * Fade length in milliseconds, half of the default 1000 ms interval, so each fade finishes
	 * before the next one starts.
	 */
	private final int duration = 500;

	public void setInternal(int internal) {
		this.internal = internal;
	}

	public int getInternal() {
		return internal;
	}

}
