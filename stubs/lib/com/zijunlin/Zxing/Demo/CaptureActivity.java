// Stand-in for the zxing demo camera scanner: decodes the picture file named by the "image" extra instead of the camera.
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.IOException;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mivolor.R;

public class CaptureActivity extends Activity {

	/** 要识别的图片路径 */
	public static final String IMAGE = "image";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing);
		String path = getIntent().getStringExtra(IMAGE);
		if (path != null) {
			// 用流解码：decodeFile 在测试的 JVM 上要反射 FileDescriptor
			Bitmap bmp;
			try (FileInputStream in = new FileInputStream(path)) {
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
}
