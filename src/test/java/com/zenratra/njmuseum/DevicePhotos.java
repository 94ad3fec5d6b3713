package com.zenratra.njmuseum;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's pictures for the examples and tests: a few JPEG files in two albums of the external
 * storage (DCIM/Camera, Pictures/六朝), and the MediaStore ("media") that lists them, oldest first,
 * with _id and _data; and the QR code picture a scanner is given from the gallery.
 */
public class DevicePhotos extends ContentProvider {

	private static final List<String> PATHS = new ArrayList<String>();

	/** Writes the pictures and registers the MediaStore that lists them. */
	public static void install() throws IOException {
		PATHS.clear();
		File root = Environment.getExternalStorageDirectory();
		String[][] albums = { { "DCIM/Camera", "IMG_1.jpg", "IMG_2.jpg", "IMG_3.jpg" }, { "Pictures/六朝", "石刻.jpg", "青瓷.jpg" } };
		int[] colours = { Color.rgb(190, 120, 60), Color.rgb(60, 130, 170), Color.rgb(110, 160, 90), Color.rgb(170, 80, 110),
				Color.rgb(90, 90, 160) };
		int n = 0;
		for (String[] album : albums) {
			File dir = new File(root, album[0]);
			dir.mkdirs();
			for (int i = 1; i < album.length; i++) {
				File file = new File(dir, album[i]);
				Bitmap bitmap = Bitmap.createBitmap(160 + 40 * (n % 2), 120, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(colours[n++ % colours.length]);
				try (FileOutputStream out = new FileOutputStream(file)) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
				PATHS.add(file.getPath());
			}
		}
		Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
	}

	/** A picture of text's QR code on the device (Pictures/qrcode.png), as a gallery picks it for a scanner. */
	public static File qrCode(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		File file = new File(Environment.getExternalStorageDirectory(), "Pictures/qrcode.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		MatrixCursor cursor = new MatrixCursor(columns);
		for (int i = 0; i < PATHS.size(); i++) {
			Object[] row = new Object[columns.length];
			for (int c = 0; c < columns.length; c++) {
				if (columns[c].equals(MediaStore.Images.Media._ID)) {
					row[c] = i + 1;
				} else if (columns[c].equals(MediaStore.Images.Media.DATA)) {
					row[c] = PATHS.get(i);
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
