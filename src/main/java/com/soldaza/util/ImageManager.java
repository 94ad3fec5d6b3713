/*
 * Reads image records from the external MediaStore through the context's ContentResolver and
 * converts each row into an ImageInfo. getThumb lists thumbnails paired with their source image
 * id. getBigImage lists full images with their own id and path. getBigImagePath looks up one full
 * image's file path by id. Each public query closes its cursor in a finally block after a private
 * reader walks the rows.
 */
package com.soldaza.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ImageManager {

	private Context mContext;

	private static final String TAG = ImageManager.class.getName();

	public ImageManager(Context context) {
		mContext = context;
	}


	public List<ImageInfo> getThumb() {
		ContentResolver cr = mContext.getContentResolver();
		String[] thumbColumns = new String[] {
				Thumbnails._ID,
				Thumbnails.IMAGE_ID,
				Thumbnails.DATA
		};

		// No selection, so every thumbnail row is returned; the finally block closes the cursor
		// even if reading throws.
		Cursor cursor = cr.query(Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, null, null, null);
		try {
			return getThumbColumnData(cursor);
		} finally {
			cursor.close();
		}
	}


	/**
	 * 获取小图片
	 * @param cur
	 */
	private List<ImageInfo> getThumbColumnData(Cursor cur){
		List<ImageInfo> list = new ArrayList<ImageInfo>();
		// An empty cursor fails moveToFirst, giving an empty list rather than null.
		if (cur.moveToFirst()) {
			int _id;
			int image_id;
			String image_path;
			// Column indexes are resolved once, before the loop, and reused for every row.
			int _idColumn = cur.getColumnIndex(Thumbnails._ID);
			int image_idColumn = cur.getColumnIndex(Thumbnails.IMAGE_ID);
			int dataColumn = cur.getColumnIndex(Thumbnails.DATA);

			do {
				_id = cur.getInt(_idColumn);
				image_id = cur.getInt(image_idColumn);
				image_path = cur.getString(dataColumn);
				Log.i(TAG, _id + " image_id:" + image_id + " path:" + image_path + "---");

				// Stores IMAGE_ID, the source image's id, not the thumbnail's own _id. That id, as
				// a string, is the value getBigImagePath matches against Media._ID.
				ImageInfo imageInfo=new ImageInfo(image_id, image_path);
				list.add(imageInfo);
			} while (cur.moveToNext());				
		}

		return list;
	}		

	/**
	 * Binds thumb_id to the `?` placeholder and returns the DATA path of the matching row. The
	 * result is null when no row matches, and null with a short toast when the query itself
	 * returns no cursor.
	 */
	public String getBigImagePath(String thumb_id){
		Log.i(TAG, "---(^o^)----"+thumb_id);
		ContentResolver cr = mContext.getContentResolver();
		String[] projection = { 
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA
		};
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, 
				MediaStore.Images.Media._ID+"=?", 
				new String[] { thumb_id },
				null);
		if(null==cursor){
			Toast.makeText(mContext, "Image doesn't exist!", Toast.LENGTH_SHORT).show();
			return null;
		}else{
			try {
				if (!cursor.moveToFirst()) {
					return null;
				}
				int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);			
				return cursor.getString(dataColumn);
			} finally {
				cursor.close();
			}
		}
	}


	public List<ImageInfo> getBigImage() {
		ContentResolver cr = mContext.getContentResolver();
		String[] projection = { 
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA
		};
		// Sorted by DATE_ADDED with no direction given, which SQL treats as ascending, so the
		// oldest images come first.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_ADDED);

		try {
			return getColumnData(cursor);
		} finally {
			cursor.close();
		}
	}


	/**
	 * 获取大图
	 * @param cur
	 */
	private List<ImageInfo> getColumnData(Cursor cur){
		List<ImageInfo> list = new ArrayList<ImageInfo>();
		if (cur.moveToFirst()) {
			int _id;
			String image_path;
			int _idColumn = cur.getColumnIndex(MediaStore.Images.Media._ID);
			int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);
			cur.getCount();
			do {
				_id = cur.getInt(_idColumn);
				image_path = cur.getString(dataColumn);
				Log.i(TAG, _id + " image_id:" + "" + " path:" + image_path + "---");

				// Unlike the thumbnail reader, this stores the media row's own _id.
				ImageInfo imageInfo=new ImageInfo(_id, image_path);
				list.add(imageInfo);
			} while (cur.moveToNext());				
		}

		return list;
	}

}
