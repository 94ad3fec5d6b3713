/*
 * Uploads one photo with a title and description, then reports the outcome to the caller. init
 * decodes the picture at filePath into bitmap for upload, and initView shows a smaller copy in bmp
 * as a thumbnail. The right title button checks the title, shows a dialog and requests a license
 * ID through a parser given handler and code 102; on 102 handler starts a worker thread that
 * uploads bitmap, reads the stored file path from the XML reply, posts the file's metadata and
 * parses the JSON answer. Messages 100 and 101 then set the result and finish, and handler is the
 * only link from the worker thread back to the UI.
 */
package com.zenvitor.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivolor.R;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.bitmapfun.util.ImageResizer;
import com.zenvitor.manager.DLJDataAcquisition;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.manager.TextOnFouceChange;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.parser.DeviceLicenseIDParser;
import com.zenvitor.parser.PostFileParser;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.DeviceLicenseIDVo;
import com.zenvitor.vo.PostFileVo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择照片上传
 * 
 * 
 */
public class UploadImageScreen extends BaseActivity implements
		MyTitleBar.OnLeftBtnClickListener, MyTitleBar.OnRightBtnClickListener

{

	/**
	 * Runs the license ID request through DeviceLicenseIDParser; created in init.
	 */
	DLJDataAcquisition zjDataManager;
	private EditText mName, mDescribe;// 宝贝名称、宝贝描述编辑框

	private MyTitleBar myTitleBar;

	String fileAbsolutePath;// 未压缩的文件
	String filePath;// 压缩的文件
	String type;
	String title;
	String describ;

	private ImageView thumb;
	private String imagePath;
	private static final int DESCRIB = 202;

	public void init() {
		zjDataManager = new DLJDataAcquisition(this);
		fileAbsolutePath = getIntent().getStringExtra("fileAbsolutePath");
		filePath = getIntent().getStringExtra("filePath");
		try {
			// Any failure while decoding is swallowed, leaving bitmap null, yet the upload and the
			// w and h parameters later read it.
			int degree = Utils.readPictureDegree(filePath);
			// Sampled toward 960 by 640 and then passed with the degree read from the file to
			// Utils.rotaingImageView, so the upload can be smaller than the original photo.
			Bitmap bitmap2 = ImageResizer.decodeSampledBitmapFromFile(filePath,
					960, 640);
			bitmap = Utils.rotaingImageView(degree, bitmap2, 960, 640);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Thumbnail built in initView and kept apart from bitmap, so onDestroy can recycle it even
	 * while an upload runs.
	 */
	private Bitmap bmp;

	@Override
	protected void initEvent() {

	}

	/**
	 * 发布宝贝
	 */
	private void postBaby() {
		MyLog.showDialog(this, getString(R.string.load_image));

		// 先请求uri
		getLicenseID();

	}

	/**
	 * 获取licenseID
	 */
	private void getLicenseID() {
		RequestPost licenseIDRequest = new RequestPost();
		licenseIDRequest.setUrl(DeviceLicenseIDVo.Url_Test
				+ DLJShareValueManager.getDeviceId(this));
		zjDataManager.getDetailData(new DeviceLicenseIDParser(handler,
				licenseIDRequest, 102, this));
	}

	Bitmap bitmap;
	/**
	 * Set once an upload thread starts and not cleared afterwards; while true, onDestroy leaves
	 * bitmap alone.
	 */
	private volatile boolean uploading;
	/**
	 * Runs on the thread that created the activity, so dialogs, toasts and finish happen there
	 * even when the message comes from the worker thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				dismissDialog();
				sendResult(true);
				finish();
				break;

			// 101 covers a null upload reply, a nonzero header error and unreadable or missing
			// JSON; the caller still gets RESULT_OK, with isRefresh false.
			case 101:
				dismissDialog();
				showPostBabyResult("发布宝贝失败");
				sendResult(false);
				finish();
				break;

			case 102:
				// A null license reply only shows a toast: no result is set and the screen stays
				// open, so the user can press post again.
				if (msg.obj == null) {
					dismissDialog();
					showPostBabyResult("发布宝贝失败");
				} else {
					// 获得uri
					DeviceLicenseIDVo vo = (DeviceLicenseIDVo) msg.obj;
					getUri(vo);
				}
			}
			super.handleMessage(msg);
		};

	};

	private void postFileInfo(String path) {
		// 路径中含有反斜杠时，转换成系统的文件分隔符
		if (path.indexOf("\\") != -1) {
			// Example: a reply path a\b.jpg becomes a/b.jpg on Android, whose separator is the
			// slash.
			path = path.replace('\\', File.separatorChar);
		}
		RequestPost postFileInfo = new RequestPost();
		postFileInfo.setUrl(HttpUrlUtil.SAVE_FILE_URL);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uri", path));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("title", title));
		// w and h are the size of the decoded, possibly downsampled bitmap, not of the original
		// photo.
		params.add(new BasicNameValuePair("w", String.valueOf(bitmap.getWidth())));
		params.add(new BasicNameValuePair("h", String.valueOf(bitmap
				.getHeight())));
		params.add(new BasicNameValuePair("des", describ));
		postFileInfo.setNameValuePair(params);
		String reslut = HttpManagerUtil.getHttpPostString(postFileInfo);
		postFile(reslut, path);

	}

	/**
	 * 真正的上传操作
	 */
	private void getUri(final DeviceLicenseIDVo vo) {
		// Set before the thread starts so onDestroy will not recycle bitmap while the worker still
		// encodes it and reads its size.
		uploading = true;
		new Thread(new Runnable() {

			public void run() {
				// The blocking upload runs on this worker thread, and postFileInfo and postFile
				// are called from here too, so their results reach the UI only through handler.
				String result = HttpManagerUtil
						.post(PostFileVo.Url_Test + vo.getLicenseID(), null,
								title, describ, bitmap, "android.jpg");
				if (result == null) {
					handler.sendMessage(Message.obtain(handler, 101));
				} else {// 上传成功，将地址发给网站
					PostFileVo postVo = (PostFileVo) BaseXmlParser.readBaseVo(
							result, new PostFileParser());
					postFileInfo(postVo.getSFilePath());
				}

			}
		}).start();
	}

	/**
	 * 解析网站返回的结果
	 * 
	 * @param result
	 */
	private void postFile(String result, String path) {
		try {
			JSONObject rootlJsonObject = new JSONObject(result);
			JSONObject header = rootlJsonObject.getJSONObject("header");
			// An error of 0 means success and any other error means failure. Malformed JSON is
			// also reported as a failure.
			if (header.getInt("error") == 0) {
				handler.sendMessage(Message.obtain(handler, 100, path));
			} else {
				handler.sendMessage(Message.obtain(handler, 101));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendMessage(Message.obtain(handler, 101));
		} catch (NullPointerException e) {
			// no reply from the server
			e.printStackTrace();
			handler.sendMessage(Message.obtain(handler, 101));
		}
	}

	/**
	 * 保存图片到SD卡
	 * 
	 * @param b
	 *            图片
	 * @param savepath
	 *            保存的路径
	 */
	public void saveBitmapToSD(Bitmap b, String savepath) {// 把Bitmap对象保存sd下面
		FileOutputStream fout = null;

		// The path is first passed through UrlSpliceUtil.urlInterception; any file already there
		// is deleted and recreated, so a save overwrites it.
		savepath = UrlSpliceUtil.urlInterception(savepath, this);// 截取文件真实路径

		File file = new File(savepath);
		// 文件已存在
		if (file.exists()) {
			file.delete();// 删除这张图片
		}
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			fout = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// If the stream cannot be opened nothing is written and the newly created empty file
			// stays.
			return;
		}

		b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
		try {
			fout.flush();
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示宝贝发布结果
	 * 
	 */
	private void showPostBabyResult(String str) {
		// Dismisses the dialog itself, so callers may show a result without closing it first.
		dismissDialog();
		Utils.showToast(this, str);
	}

	char selection;

	// 销毁图片资源
	private void destoryImage() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;

			// The file at filePath is deleted only inside this branch, so it stays when bitmap is
			// already null or recycled.
			File f = new File(filePath);
			if (f.exists()) {
				f.delete();
			}
		}
	}

	private void sendResult(boolean isRefresh) {
		Intent intent = new Intent();
		// The caller gets RESULT_OK either way and must read isRefresh to tell success from
		// failure; selection is attached only on success.
		if (isRefresh) {
			intent.putExtra("selection", selection);
		}
		intent.putExtra("isRefresh", isRefresh);
		setResult(RESULT_OK, intent);
	}

	private void priteLog(String str) {

		InputStream input = null;
		FileOutputStream fos = null;
		try {
			int resultByte;
			// Bytes come from the platform default charset and are copied in chunks of up to 1024
			// bytes into uploadLog.txt at the external storage root, which is overwritten rather
			// than appended to.
			input = new ByteArrayInputStream(str.getBytes());
			File outputFile = new File(Environment
					.getExternalStorageDirectory() + "/uploadLog.txt");

			fos = new FileOutputStream(outputFile);
			try {
				byte[] buff = new byte[1024];
				while ((resultByte = input.read(buff, 0, 1024)) != -1) {
					fos.write(buff, 0, resultByte);
				}
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();

			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed here whether or not the copy failed.
			try {
				if (fos != null)
					fos.close();
				if (input != null)
					input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.share_photo_screen);

		mName = (EditText) findViewById(R.id.baby_name);
		mDescribe = (EditText) findViewById(R.id.baby_describe);

		thumb = (ImageView) findViewById(R.id.thumb_image);

		myTitleBar = (MyTitleBar) findViewById(R.id.myTitleBar1);
		TextOnFouceChange textOnFouceChange = new TextOnFouceChange(this);
		mName.setOnFocusChangeListener(textOnFouceChange);

		mDescribe.setOnFocusChangeListener(textOnFouceChange);
		myTitleBar.setLeftBtnClickListener(this);
		myTitleBar.setRightBtnClickListener(this);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;// 图片宽高缩小为原来的二分之一
		options.inPreferredConfig = Bitmap.Config.RGB_565;// 色彩数减半
		// The thumbnail is decoded toward 150 by 150 and rotated with the same file degree as the
		// upload bitmap.
		int degree = Utils.readPictureDegree(filePath);
		Bitmap bitmap2 = ImageResizer.decodeSampledBitmapFromFile(filePath,
				150, 150);
		bmp = Utils.rotaingImageView(degree, bitmap2);
		thumb.setImageBitmap(bmp);

	}

	@Override
	protected void showFragment() {

	}

	@Override
	public void onBack(View v) {
		// While either field has focus, back only clears focus; a second press then leaves the
		// screen.
		if (mName.hasFocus() || mDescribe.hasFocus()) {
			mName.clearFocus();
			mDescribe.clearFocus();
		} else {
			onBackPressed();
		}
	}

	@Override
	public void onRightBtnClicked(View v) {
		// Focus is cleared first, but posting goes ahead either way.
		if (mName.hasFocus() || mDescribe.hasFocus()) {
			mName.clearFocus();
			mDescribe.clearFocus();
		}
		postFile();

	}

	private void postFile() {
		title = mName.getText().toString();// 名字
		describ = mDescribe.getText().toString();// 描述

		// Only an empty title is rejected: a title of two spaces has length 2 and passes, and the
		// description may be empty.
		if (title == null || title.isEmpty()) {
			Utils.showToast(this, "请输入标题");
		} else {
			postBaby();
		}

	}

	@Override
	protected void onDestroy() {
		// Both bitmaps are recycled here, except the upload bitmap once an upload has started,
		// but the compressed file on disk is left in place.
		if (!uploading && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
			bmp = null;
		}

		super.onDestroy();
	}

}
