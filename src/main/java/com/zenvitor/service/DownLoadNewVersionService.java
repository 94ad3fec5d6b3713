/*
 * Downloads an app update on a background thread, then opens the system installer on the saved
 * APK. The start intent names the APK, and its full path under the hidden external folder is
 * stored through DLJShareValueManager. That path is read back, along with the version URL, when
 * VersionUpdateThread is created. The thread reports through the handler message codes given to
 * it, and each message redraws notification 1. On completion the notification is cancelled, the
 * service stops and the installer is launched.
 */
package com.zenvitor.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.mivolor.R;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.packages.widget.ResourceUtil;
import com.zenvitor.thread.VersionUpdateThread;

import java.io.File;

/**
 *@Description: 下载新版本的服务
 */
@SuppressLint({"HandlerLeak", "ParserError", "ParserError", "ParserError", "ParserError", "ParserError"})
public class DownLoadNewVersionService extends Service{

	public IBinder onBind(Intent intent) {
		return null;
	}

	NotificationManager notificationManager; 
	
	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// mkdir creates only the last folder, so the external storage root must already exist.
		File file = new File(savePath);
		if (!file.exists())
			file.mkdir();
        super.onCreate();
    }
	
	String result = "301";
	private static final int UPDATE_PROGRESS = 20;// 更新下载进度
	private static final int RESULT_DOWNLOAD = 30;// 下载完毕
	public static final int RESULT_ERR = 40;// 下载失败
	private static final String savePath = Environment.getExternalStorageDirectory() + "/.museum";
	public String saveFileName;// 安装包保存的文件名（全路径）
	
	long trafficStats;

	public static final String INTENT_APK_NAME_KET = "apk_name";//下载apk的名字对应的key值
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips the name check, and the APK path is then read from the value stored
		// on an earlier start.
		if(null != intent){
			String apk_name = intent.getStringExtra(INTENT_APK_NAME_KET);
			if(null == apk_name || "".equals(apk_name)){
				// A missing or empty name ends the start with this exception, before any download
				// begins.
				throw new NullPointerException("下载apk保存的名字不能为空,请在intent中传入INTENT_APK_NAME_KET对应的键值");
			} else {
				saveFileName = savePath + "/" + apk_name;
				DLJShareValueManager.putAPKPath(this, saveFileName);
			}
		}
		isUpdateVersion();
        return super.onStartCommand(intent, flags, startId);
    }
	
	Bitmap bitmap;
	
	String jsonstr;

	// Each progress or finish message copies vut.getCount() into this, and the next
	// isUpdateVersion call on this instance hands it to the new thread.
	int startposition = 0;// 断点的位置
    // Id 1 keeps this notification apart from the batch download's id 0; when isError is set, the
    // text shows a failure message while the bar keeps the last progress.
    public  void createNotification(int progress) {
        if (mNotification == null) {
            //创建一个通知
            mNotification = new Notification();
        }

        //这个参数是通知提示闪现的一个图标
        mNotification.icon = ResourceUtil.getDrawableId(getApplication(), "logo");
        //设置FLAG_AUTO_CANCEL属性,即点击notification后自动消失
        
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;  

        //这个intent是用来接受点击notification消息之后的一个跳转的作用
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.downloadapk_notification_layout);

        //这里如果了解Notification的话,会发现这个view其实就是状态拉开后的那个View
        contentView.setImageViewResource(R.id.iconImageView, ResourceUtil.getDrawableId(getApplication(), "logo"));
        mNotification.contentIntent = pendingIntent;
        mNotification.contentView = contentView;
        if(isError){
        	mNotification.contentView.setTextViewText(R.id.progressTextView, "下载失败!");
        }else{
        	mNotification.contentView.setTextViewText(R.id.progressTextView, progress + "%");
        }
        mNotification.contentView.setProgressBar(R.id.progressProgressBar, 100,
                        progress, false);
        mNotification.contentView.setTextViewText(R.id.text1, getString(R.string.app_name));
        notificationManager.notify(1, mNotification);
    }
    
    
    private void showNotification(int progress){
		createNotification(progress);
	}
    
    private void updateNotification(int progress){
    	createNotification(progress);
    }
 
	private Notification mNotification;    
    
	int position;

	VersionUpdateThread vut;
	int progress = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			// Cleared on every message, so a progress message after a failure restores the percent
			// text.
			isError = false;
			switch (msg.what) {
			case RESULT_DOWNLOAD:
				progress = (Integer) msg.obj;
				startposition = vut.getCount();
				updateNotification(progress);
                // Cancels the notification and calls stopSelf before the installer is launched; if
                // the file is missing, the handler returns early.
                removeNotification();
				File apkfile = new File(saveFileName);
				if (!apkfile.exists()) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Needed because the activity is started from a Service context rather than an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
				startActivity(intent);
                break;
			case UPDATE_PROGRESS:
				// 更新进度
				progress = (Integer) msg.obj;
				startposition = vut.getCount();
				updateNotification(progress);
				
				break;
			case RESULT_ERR:
				// 下载失败
				isError = true;
				updateNotification(progress);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	boolean isError = false;
	public void removeNotification(){
		notificationManager.cancel(1);
		stopSelf();
	}
	
	// Shows a 0% notification first and starts a new thread on each call, so every start command
	// begins another download.
	private void isUpdateVersion() {
		showNotification(0);
		String versionUrl = DLJShareValueManager.getVersionUrl(this);
		saveFileName = DLJShareValueManager.getAPKPath(this);
		vut = new VersionUpdateThread(handler, versionUrl, startposition, saveFileName, UPDATE_PROGRESS, RESULT_DOWNLOAD, RESULT_ERR);
		vut.start();// 开启一个新线程去下载安装包
	}

	
}
