/*
 * Loads local image files as scaled-down bitmaps for ImageViews through one shared instance.
 * displayImage first checks an LRU memory cache keyed by path and size. On a miss it shows a
 * placeholder and decodes on an AsyncTask. A weak map records the key last requested for each
 * view. A finished bitmap always goes into the cache, but it is set on the view only if that view
 * still wants it.
 */
package com.soldaza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 本地图片缩略图加载：后台按尺寸采样解码，结果放入内存缓存
 */
public class ImageManager2 {

	private static ImageManager2 instance;

	/** 缓存占可用内存的1/8 */
	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Entries are weighed in bytes, so the limit of maxMemory/8 counts pixel memory. For
			// example, a 100x100 bitmap with 4-byte pixels weighs 400 bytes per row times 100
			// rows, which is 40000.
			return value.getRowBytes() * value.getHeight();
		}
	};

	/** 每个ImageView最后要显示的图片，防止复用的格子显示旧图 */
	private Map<ImageView, String> views = new WeakHashMap<ImageView, String>();

	public static ImageManager2 from(Context context) {
		// The instance is created lazily without locking, and the Context argument is not kept.
		if (instance == null) {
			instance = new ImageManager2();
		}
		return instance;
	}

	/**
	 * 显示本地图片，解码完成前显示defaultRes
	 */
	public void displayImage(final ImageView imageView, final String path, int defaultRes, final int width, final int height) {
		// The key includes the size, so one file requested at two sizes is cached twice. For
		// example, /a.jpg at 100x100 becomes /a.jpg_100_100.
		final String key = path + "_" + width + "_" + height;
		views.put(imageView, key);
		Bitmap bitmap = cache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(defaultRes);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return decode(path, width, height);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				if (result == null) {
					return;
				}
				cache.put(key, result);
				// A reused view may have been given another image while this one decoded.
				// Comparing keys stops a late result from replacing the newer request.
				if (key.equals(views.get(imageView))) {
					imageView.setImageBitmap(result);
				}
			}
		}.execute();
	}

	/**
	 * 采样解码，使图片不小于width x height
	 */
	private Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while the halved image still covers the target in both dimensions.
		// For example, a 1000x800 file with a 100x100 target gives sample 8, about 125x100,
		// because 16 would give 62x50. For an unreadable file the second decode returns null, and
		// onPostExecute then leaves the placeholder.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
