// Stand-in for the zxing demo camera scanner: instead of the camera it decodes the picture file named by the "image" extra, or else a picture the user picks from the gallery.
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mivolor.R;

/**
 * Decodes one still picture, the image extra's file or else a gallery pick, returning its text as
 * the zxing extra.
 */
public class CaptureActivity extends Activity {

	/** 要识别的图片路径；没有时让用户从相册选一张 */
	public static final String IMAGE = "image";

	private static final int PICK = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing);
		String path = getIntent().getStringExtra(IMAGE);
		if (path != null) {
			decode(Uri.fromFile(new File(path)));
		} else if (savedInstanceState == null) {
			// 从相册识别
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			decode(data.getData());
		} else {
			finish();
		}
	}

	private void decode(Uri picture) {
		// 用流解码：decodeFile 在测试的 JVM 上要反射 FileDescriptor
		Bitmap bmp;
		try (InputStream in = getContentResolver().openInputStream(picture)) {
			bmp = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return;
		}
		int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		try {
			String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
			setResult(RESULT_OK, new Intent().putExtra("zxing", text));
			finish();
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}
}
