/*
 * Captures the current screen as a bitmap and saves it as a PNG for sharing, and stores or reads a
 * user id in a small file under the data directory. getScreenPic records the saved path in
 * FILE_PATH, and storeUserId and readUserId must agree on the file location and the object-stream
 * format.
 */
package com.zenvitor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 分享类
 */
public class ShareUtil {
	
	/**
	 * Set by getScreenPic just before the PNG write, so it holds the path even when that write
	 * fails.
	 */
	public static String FILE_PATH = null;//分享地址
	
	public static Bitmap SCREEN_PIC = null;//屏幕截图
	
	/**
	 * 获取屏幕图片
	 * @param activity
	 * @return
	 */
	public static Bitmap getScreenPic( Activity activity){
		Bitmap bitmap = null;
		try{
			View view = activity.getWindow().getDecorView();
			// 设置是否可以进行绘图缓存
			view.setDrawingCacheEnabled(true);
			// 如果绘图缓存无法，强制构建绘图缓存
			view.buildDrawingCache();
			// 返回这个缓存视图
			Bitmap b1 = view.getDrawingCache();
			// 获取状态栏高度
			Rect frame = new Rect();
			// 测量屏幕宽和高
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// frame.top is the status-bar height, and the rows above it are cut off: with a
			// 1080x1920 display and a top of 75, the result is 1080x1845 taken from y=75.
			int statusBarHeight = frame.top;
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// 根据坐标点和需要的宽和高创建bitmap
			bitmap = Bitmap.createBitmap(b1, 0, statusBarHeight, width,
					height - statusBarHeight);
			// 进行防止内存泄露
			view.destroyDrawingCache();
			// 保存在本地 
			try {
				// 设置保存路径
				File f = new File("data/data/" + activity.getPackageName() + "/dzh.png");
				FILE_PATH = f.getAbsolutePath();
				FileOutputStream out = new FileOutputStream(f);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	} 
	
	/**
	 * 序列化数据
	 * @param ctx
	 * @throws Exception
	 */
	public static void storeUserId( Context ctx, String serId) throws Exception {
		File file = Environment.getDataDirectory();
		// The leading slash still joins the path under getDataDirectory(), because File(File,
		// String) resolves the child against the parent.
		String userIdPath = "/data/" + ctx.getPackageName() + "/USERID.dat";	
		File userIdFile = new File(file, userIdPath);
		if (!userIdFile.exists()) {
			userIdFile.createNewFile();
		}	
		OutputStream out = new FileOutputStream( userIdFile, false );
		ObjectOutputStream oos = new ObjectOutputStream( out );		
		// writeUTF stores a length-prefixed modified UTF-8 string after the object-stream header,
		// so readUserId must read it back with ObjectInputStream.readUTF; strings longer than
		// 65535 encoded bytes fail.
		oos.writeUTF(serId);				
		oos.flush();
		oos.close();
	}
	
	/**
	 * 反序列化数据
	 * @param ctx
	 * @return
	 * @throws Exception
	 */
	public static String readUserId( Context ctx ) throws Exception {
		File file = Environment.getDataDirectory();
		String userIdPath = "/data/" + ctx.getPackageName() + "/USERID.dat";	
		File userIdFile = new File(file, userIdPath);
		
		String s = null;
		
		// A missing file yields null rather than an exception.
		if ( userIdFile.exists() ) {
			InputStream in = new FileInputStream( userIdFile );
			ObjectInputStream ois = new ObjectInputStream( in );
			
			s = ois.readUTF();					
			
			ois.close();		
		} 
		
		return  s;
	}
}
