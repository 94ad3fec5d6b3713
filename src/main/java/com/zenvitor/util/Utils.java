/*
 * Static helpers with no shared state. Each one works only on its arguments and, where given, a
 * Context. They cover toasts and package info, sizes in pixels, date text, paging arithmetic, text
 * and path conversion, bitmap rotation and EXIF orientation, cache deletion, asset opening and
 * distance between coordinates.
 */
package com.zenvitor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenvitor.bitmapfun.util.ImageFetcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class Utils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 当前应用的包信息，取不到时返回null */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			// Flag 0 asks for no optional package data.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int dp2px(Context context, int dp) {
		// applyDimension scales by display density, and the cast truncates: 10 dp at density 1.5
		// gives 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static int getStatusBarHeight(Activity activity) {
		Rect frame = new Rect();
		// The top of the visible frame lies just below the status bar, so its y value equals the
		// bar's height.
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	/** 射线法判断点是否在多边形内 */
	public static boolean isPolygonContainPoint(PointF point, PointF[] polygon) {
		boolean inside = false;
		// j trails i by one and starts at the last vertex, so each edge, including the closing one
		// from the last vertex back to the first, is tested once.
		for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
			PointF a = polygon[i];
			PointF b = polygon[j];
			// An edge counts only if it straddles the point's horizontal line. That also rules out
			// a.y == b.y, so the division never divides by zero. The crossing's x is then compared
			// with point.x, and an odd number of crossings to the right means the point is inside.
			if ((a.y > point.y) != (b.y > point.y)
					&& point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
				inside = !inside;
			}
		}
		return inside;
	}

	public static String dateToString(String pattern, Date date) {
		// The pattern is formatted with Chinese locale conventions.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String getCurrentDate() {
		return dateToString("yyyy-MM-dd HH:mm:ss", new Date());
	}

	/** 还有下一页时返回true */
	public static boolean nextPage(int page, int totalPage) {
		// Compares page numbers as given, so page 3 of 3 returns false.
		return page < totalPage;
	}

	/** 全角字符转为半角 */
	public static String ToDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 becomes an ASCII space.
			if (c[i] == 12288) {
				c[i] = ' ';
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	public static String byteToString(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data);
		}
	}

	/** 网络是否可用 */
	public static boolean isSysNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 缩略图地址：在扩展名前加"_s"，如a/b.jpg → a/b_s.jpg */
	public static String getThumbnails(String path) {
		// Returns the path unchanged when its last segment has no dot, or when it is null. For
		// a.b/c, the last dot comes before the last slash, so nothing is added.
		if (path == null || path.lastIndexOf('.') <= path.lastIndexOf('/')) {
			return path;
		}
		int dot = path.lastIndexOf('.');
		return path.substring(0, dot) + "_s" + path.substring(dot);
	}

	/** 旋转图片 */
	public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// createBitmap sizes the result to the transformed bounds, so 90 or 270 degrees swap the
		// width and height. filter true smooths the resampling.
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 旋转图片，并缩小到不超过width×height */
	public static Bitmap rotaingImageView(int degree, Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// The scale is the smaller of the two fit ratios, capped at 1 so small images are never
		// enlarged. A 2000×1000 bitmap fitted to 500×500 gives min(0.25, 0.5) = 0.25, or 500×250
		// before rotating. Because scaling happens first, the limits apply to the unrotated size.
		float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
		matrix.postScale(scale, scale);
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 读取照片EXIF中的旋转角度 */
	public static int readPictureDegree(String path) {
		try {
			// A missing orientation tag counts as normal. Normal, flipped and transposed values
			// all yield 0.
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			// An unreadable file yields 0 rather than an exception.
			return 0;
		}
	}

	/** 显示图片并淡入 */
	public static void imageFadeIn(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		// The bitmap is set first, so the 300 ms fade from transparent to opaque runs on the new
		// image.
		animation.setDuration(300);
		imageView.startAnimation(animation);
	}

	/** 每页size条、共total条时的总页数 */
	public static int getTotalPage(int size, int total) {
		// Rounds the division up: 25 items at 10 per page gives (25 + 9) / 10 = 3 pages, and 0
		// items gives 0 pages. size must be positive.
		return (total + size - 1) / size;
	}

	/** 删除缓存目录下的relDir（如"xml/WenWu"） */
	public static void delSdCard(Context context, String relDir) {
		// relDir is appended as given, so any separator between the cache path and relDir must
		// come from one of the two strings.
		delFile(new File(com.zenvitor.bitmapfun.util.Utils.getExternalCacheDirString(context) + relDir));
	}

	/** 清除图片等缓存文件 */
	public static void delCacheFile(Context context) {
		delFile(context.getCacheDir());
	}

	/** 删除文件，目录连同其中内容一起删除 */
	public static void delFile(File file) {
		// listFiles returns null for a plain file or an unreadable directory. Recursion stops
		// there, and only delete runs.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delFile(f);
			}
		}
		// Children are removed first because delete fails on a non-empty directory. Its result is
		// ignored, so failures are silent.
		file.delete();
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG keeps no alpha channel, so transparent areas do not survive.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
		if (needRecycle) {
			// The bitmap is recycled only after compressing, so the bytes are already captured.
			// The caller must not use bmp afterwards when needRecycle is true.
			bmp.recycle();
		}
		return out.toByteArray();
	}

	/** 图片加载器；缓存由Universal Image Loader统一管理，cacheDirName不再单独使用 */
	public static ImageFetcher setImageFetcher(String cacheDirName, Context context) {
		return new ImageFetcher(context);
	}

	/** 打开assets中的文件，不存在时返回null */
	public static InputStream open(Context context, String fileName) {
		try {
			// The caller owns the returned stream and must close it.
			return context.getAssets().open(fileName);
		} catch (IOException e) {
			return null;
		}
	}

	/** 字符串转double，不能转换时为0 */
	public static double getTransStrToDouble(String str) {
		try {
			// Catches every exception, so both null and text such as "abc" give 0.
			return Double.parseDouble(str);
		} catch (Exception e) {
			return 0;
		}
	}

	/** 两个经纬度之间的距离（公里） */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Haversine formula: the central angle in radians, times the Earth's equatorial radius in
		// km. Points one degree of latitude apart come out about 111.3 km apart.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * 6378.137;
	}

	/** 按原始像素读取资源图片，不随屏幕密度缩放 */
	public static Bitmap createAptoticBitmapBaseR(Resources res, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Turning off inScaled skips density scaling, so a 100-pixel image in a drawable folder
		// stays 100 pixels on any screen.
		options.inScaled = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/** 按分隔符拆分，去掉每段两端空白 */
	public static ArrayList<String> splitTrimString(String str, String separator) {
		ArrayList<String> list = new ArrayList<String>();
		// Pattern.quote makes the separator literal, so "." or "|" split as written. split drops
		// trailing empty parts, so "a, b,," gives [a, b]. A null str throws.
		for (String s : str.split(Pattern.quote(separator))) {
			list.add(s.trim());
		}
		return list;
	}
}
