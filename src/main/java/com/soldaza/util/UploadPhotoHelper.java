/*
 * Lets a Fragment obtain a photo either by camera capture into a timestamped file under
 * DCIM/Camera or by picking through ImageActivity. The Fragment must forward its onActivityResult
 * calls here. A captured or picked file's path is appended to selectedDataList, and ImageActivity
 * is reopened with the whole list. takePhoto must run before the camera result arrives, because it
 * sets file and mPhotoPath, which the result handling then reads. selectedDataList keeps growing
 * across photos.
 */
package com.soldaza.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.zenvitor.util.Utils;
import com.soldaza.fragment.ImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Starts the camera or the ImageActivity picker from a Fragment and handles the results. Request
 * code 2 is the camera, 4 is ImageActivity (a picked image, or the upload's isRefresh), and 5
 * posts REQUEST_BABY_SUC or REQUEST_BABY_EOR to the handler.
 */
public class UploadPhotoHelper {


	private Fragment fragment;
	private Handler handler;
	private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
	/**
	 * The photo being handled, set by takePhoto or from a picked image's path, and read by
	 * showShareImage.
	 */
	private File file;
	/**
	 * Holds the camera directory path, not the path of the photo file.
	 */
	private String mPhotoPath;
	public static final int REQUEST_BABY_SUC = 100;
	public static final int REQUEST_BABY_EOR = 101;
	public static final int REQUEST_LICENSEID = 102;
	/**
	 * Keeps the caller's list by reference, so later additions also appear in the caller's list.
	 */
	public void setSelectedDataList(
			ArrayList<String> selectedDataList) {
		this.selectedDataList = selectedDataList;
	}

	public ArrayList<String> getSelectedDataList() {
		return selectedDataList;
	}

	public UploadPhotoHelper(Fragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler  = handler;
	}
	/**
	 * Layout ids sent to ImageActivity under left, right and title; they stay -1 when the
	 * two-argument constructor is used.
	 */
	int leftId = -1;
	int rightId = -1;
	int titleId = -1;


	public UploadPhotoHelper(Fragment fragment, Handler handler, int leftId,
			int rightId, int titleId) {
		this(fragment, handler);
		this.leftId = leftId;
		this.rightId = rightId;
		this.titleId = titleId;
	}
	private ArrayList<String> selectedDataList = new ArrayList<String>();

	public void takePhotoFromAlbum() {
		Intent inten=new Intent(fragment.getActivity(),ImageActivity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("left", leftId);
		bundle.putInt("right", rightId);
		bundle.putInt("title", titleId);
		bundle.putStringArrayList("dataList", selectedDataList);
		inten.putExtras(bundle);
		// Request code 4, whose result onActivityResult routes by the isRefresh extra.
		fragment.startActivityForResult(inten, 4);
	}


	/**
	 * Only RESULT_OK is acted on. Exceptions in the camera and picker branches post
	 * REQUEST_BABY_EOR to the handler, when one was given.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			try {
				if (file == null)
					file = new File(mPhotoPath);
				createBabyImage();
			} catch (Exception e) {
				e.printStackTrace();
				// SelectResultFragment gives no handler
				if (handler != null)
					handler.sendEmptyMessage(REQUEST_BABY_EOR);
			}
		} else if (requestCode == 4
				&& resultCode == Activity.RESULT_OK && (data != null && !data.hasExtra("isRefresh"))) {
			try {
				//				  用户从相册中选择图片后会返回图片的路径 
				//				  data.getData  返回的是图片的uri，不是文件路径 
				ContentResolver resolver = fragment.getActivity().getContentResolver();
				Uri originalUri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };  
				// Looks up the DATA column for the returned content URI to turn it into a file
				// path.
				Cursor cursor = resolver.query(originalUri, proj, null, null, null);
				String path;
				try {
					cursor.moveToFirst();  
					int column_index = cursor.getColumnIndex(proj[0]);  
					path= cursor.getString(column_index);
				} finally {
					if (cursor != null)
						cursor.close();
				}
				file = new File(path);
				createBabyImage();
			} catch (Exception e) {
				e.printStackTrace();
				// SelectResultFragment gives no handler
				if (handler != null)
					handler.sendEmptyMessage(REQUEST_BABY_EOR);
			}
		} else if((requestCode == 5 || requestCode == 4) && resultCode == Activity.RESULT_OK) {
			// ImageActivity, started with code 4, answers with isRefresh
			try {
				boolean isRefresh = false;
				if(data!= null)
					isRefresh=data.getBooleanExtra("isRefresh", false);
				if(isRefresh) {
					handler.sendEmptyMessage(REQUEST_BABY_SUC);
				} else {
					handler.sendEmptyMessage(REQUEST_BABY_EOR);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 *摄像
	 */
	public void takePhoto() {
		// Capture is attempted only when external storage is mounted; otherwise a toast reports an
		// invalid or missing SD card.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try { 

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE); 

				mPhotoPath = Environment.getExternalStorageDirectory()
						.getPath() 
						+ "/DCIM/Camera";

				File savePath = new File(mPhotoPath); 
				if (!savePath.exists()) {
					savePath.mkdir();
				} 
				// The name follows IMG_yyyyMMdd_HHmmss.jpg. A capture in the same second as an
				// earlier one gets the same name, and the delete clears the old file before an
				// empty one is created.
				file = new File(mPhotoPath,
						getPhotoFileName());
				file.delete();
				if (!file.exists()) { 
					file.createNewFile(); 
				} 
				/* fromFile(File file) Returns a Uri from file */
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				// Request code 2. With EXTRA_OUTPUT set, the image goes to file, which is why the
				// code-2 branch never reads the result intent.
				fragment.startActivityForResult(intent, 2);
			} catch (Exception e) {
				e.printStackTrace(); 
			} 
		} else {

			Utils.showToast(fragment.getActivity(), "sdcard无效或没有插入!");
		}
	}

	/** 
	 * 用当前时间给取得的图片命名 
	 */ 
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quotes make IMG a literal, not a pattern letter.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss"); 
		return dateFormat.format(date) + ".jpg";
	} 

	private void createBabyImage() {
		showShareImage();
	}  


	public void showShareImage() {
		try {
			// Appended on every call, so the list grows with each capture or pick and can hold the
			// same path twice.
			selectedDataList.add(file.getPath());
			Intent intent = new Intent(fragment.getActivity(), ImageActivity.class);
			Bundle bundle=new Bundle();
			bundle.putBoolean("takePhoto", true);
			bundle.putStringArrayList("dataList", selectedDataList);
			intent.putExtras(bundle);
			// With CLEAR_TOP and SINGLE_TOP, an ImageActivity already in the task is brought to
			// the top and reused instead of a new copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			fragment.startActivityForResult(intent, 4);
		} catch (Exception e) {

		}
	}
}
