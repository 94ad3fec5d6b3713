/*
 * Lets an activity get a photo either from the camera (request code 2) or from the gallery picker
 * (request code 4), then opens UploadImageScreen with that photo's path (request code 5). The host
 * activity must forward its onActivityResult calls here so each request code reaches the matching
 * branch. The field file carries the chosen photo from the capture or pick step to the upload
 * screen. The upload screen's result is reported to the handler as REQUEST_BABY_SUC or
 * REQUEST_BABY_EOR.
 */
package com.zenvitor.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.zenvitor.util.Utils;
import com.zenvitor.view.UploadImageScreen;

import java.io.File;
import java.io.IOException;

/** 
 * 上传照片处理
 */ 
public class UploadPhotoHelper_back { 
	/**
	 * Sent to the handler when the upload screen returns with the extra isRefresh set to true.
	 */
	public static final int REQUEST_BABY_SUC = 100;
	/**
	 * Sent to the handler when the upload screen returns OK without isRefresh being true,
	 * including when no data Intent comes back.
	 */
	public static final int REQUEST_BABY_EOR = 101;
	public static final int REQUEST_LICENSEID = 102;
	/**
	 * Computed once per instance; the camera always writes temp.jpg here, so each new capture
	 * replaces the previous one.
	 */
	private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image"; //照片地址
	/**
	 * The photo being processed; set by takePhoto, by a gallery pick, or by the camera-result
	 * fallback, and read by showShareImage.
	 */
	private File file;
	private Activity activity;
	private Handler handler;
	
	public UploadPhotoHelper_back(Activity act,Handler h){
		activity = act;
		handler = h;
	}
	
	public void takePhotoFromAlbum(){
		Intent intent = new Intent(
				Intent.ACTION_PICK, 
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 4 is matched in onActivityResult to read the picked image.
		activity.startActivityForResult(intent, 4);
	}
	
	/** 
	 * 
	 * 对拍摄或选取后获取到的图片进行处理，跳转到分享界面；分享界面返回后通知handler
	 */ 
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) { // 拍摄 
			try { 
				// file is null when this instance did not run takePhoto itself; the fallback
				// rebuilds the same saveDir/temp.jpg path the camera was told to write.
				if (file == null) 
					file = new File(saveDir, "temp.jpg"); // 拍摄保存路径
				createBabyImage(); 
			} catch (Exception e) { 
			}				 			
		}else if (requestCode == 4 && resultCode == Activity.RESULT_OK) { // 选取
			try { 
				ContentResolver resolver = activity.getContentResolver();
				// The content URI is turned into a file path through the DATA column; a null
				// cursor or missing column throws inside the try and ends in the failure toast.
				Uri originalUri = data.getData(); 
				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor cursor = resolver.query(originalUri, proj, null, null, null);
				String path;
				try {
					cursor.moveToFirst();
					int column_index = cursor.getColumnIndex(proj[0]);
					path = cursor.getString(column_index);
				} finally {
					// The cursor is closed even when reading the row fails, and the null check
					// covers a query that returned nothing.
					if (cursor != null)
						cursor.close();
				}
				file = new File(path);
				createBabyImage();
			} catch (Exception e) { 
				Utils.showToast(activity, "照片选取失败!");
			}	
		}else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			boolean isRefresh = false;
			try {
				if(data!=null)
					isRefresh = data.getBooleanExtra("isRefresh", false);
				if(isRefresh)//宝宝的信息刷新了
					handler.sendEmptyMessage(REQUEST_BABY_SUC);
				else
					handler.sendEmptyMessage(REQUEST_BABY_EOR);			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 
	 * 拍摄照片 
	 */ 
	public void takePhoto() { 
		// The camera is only launched when external storage is mounted, because the output file
		// lives there.
		if (Environment.getExternalStorageState().equals( 
				Environment.MEDIA_MOUNTED)) { // 检查sdcard是否挂载
			File path = new File(saveDir); 
			if (!path.exists()) { 
				path.mkdirs(); // 按照指定的路径创建文件夹
			} 
			file = new File(saveDir, "temp.jpg"); // 给新照的照片指定包括名字在内的路径
			// Any earlier temp.jpg is removed and an empty file is created in its place; if
			// creation fails the camera is not launched.
			file.delete(); // 删除照
			if (!file.exists()) { 
				try { 
					file.createNewFile(); // 在指定的路径上创建照
				} catch (IOException e) { 
					e.printStackTrace(); 
					Utils.showToast(activity, "照片创建失败!"); 
					return; 
				} 
			} 
			Intent intent = new Intent( 
					"android.media.action.IMAGE_CAPTURE"); // 拍照
			intent.putExtra(MediaStore.EXTRA_OUTPUT, 
					Uri.fromFile(file)); // 照片输出路径
			// Request code 2 routes the camera result back to the first branch of
			// onActivityResult.
			activity.startActivityForResult(intent, 2); 
		} else { 
			Utils.showToast(activity, "sdcard无效或没有插入!"); 
		} 
	} 
	
	/** 
	 * 跳转到分享界面 
	 */ 
	private void createBabyImage() { 
		showShareImage(); 
	} 
	
	/** 
	 * 跳转到分享界面 
	 */ 
	public void showShareImage() {
		try {
			Intent intent = new Intent(activity, UploadImageScreen.class);
			intent.putExtra("filePath", file.getPath());
			intent.putExtra("fileAbsolutePath", file.getAbsolutePath());
			// Request code 5 routes the upload screen's result to the branch that notifies the
			// handler.
			activity.startActivityForResult(intent, 5);
		} catch (Exception e) {		
		}
	} 
}
