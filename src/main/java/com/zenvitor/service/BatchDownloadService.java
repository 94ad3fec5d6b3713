/*
 * Runs a queue of downloads one at a time and reports progress by broadcast. Start intents merge
 * items keyed by path into one shared map. When the service is idle, it takes the first item, adds
 * that item's position to positions and passes its URL to DLJDataAccessManager.downloadFile.
 * Callbacks are posted to handler, so queue state changes happen on one thread. A completion
 * removes the item, unzips the archive on a worker thread and posts a 100% message that starts the
 * next item. Network loss or destruction clears the queue and broadcasts the end with positions.
 */
package com.zenvitor.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.mivolor.R;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.listener.NetworkChangeListener;
import com.zenvitor.manager.DLJDataAccessManager;
import com.zenvitor.packages.widget.ResourceUtil;
import com.zenvitor.parser.ZipParser;
import com.zenvitor.receiver.APNBroadcastReceiver;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BatchDownloadSerializableVo;
import com.zenvitor.vo.ProgressInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *@Description: 批量下载服务
 */
public class BatchDownloadService extends Service{
	
	public final static String KEY_NAME = "batch_download";
	public final static String KEY_TITLE_NAME = "batch_download_title";
	public final static String KEY_PATH_NAME = "batch_download_path";
	
	int downloadcount = -1;
	int downloaderrorcount = -1;
	boolean isDownloading = false;
	String download_ing_path;
	String path;
	String titleName;
	/**
	 * Position of the current item; it is added to positions when the item starts and taken out
	 * again if the item fails or is cut off before 100.
	 */
	int pathPosition = -1;
	
	/**
	 * Last percent reported for the current item, -1 until its first callback; the network,
	 * destroy and failure paths treat 100 as finished and anything else as unfinished.
	 */
	int  nowProgress = -1;
	
	/**
	 * Pending items keyed by path; the current item stays here until its completion removes it,
	 * and putAll makes a re-sent path replace its entry rather than add a copy.
	 */
	BatchDownloadSerializableVo batchDownloadSerializable = new BatchDownloadSerializableVo();
	ArrayList<Integer> positions = new ArrayList<Integer>();
	
	public IBinder onBind(Intent intent) {
		return null;
	}

	NotificationManager notificationManager; 
	
	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		apnbr = new APNBroadcastReceiver();
		// Only a loss of connectivity acts: the unfinished current item leaves positions, the
		// whole queue is cleared and an end broadcast is sent, while the running transfer is not
		// cancelled here.
		apnbr.setNetworkChangeListener(new NetworkChangeListener() {
			@Override
			public void onNetworkChange(boolean getNetWorkStatus, int nettype) {
				isNetWork = getNetWorkStatus;
				if(!getNetWorkStatus){
					int removePosition = -1;
					if(nowProgress != 100){
						// Finds the index of the current position, e.g. positions [1, 3] with
						// pathPosition 3 gives index 1, then removes by index so only that first
						// match goes.
						for ( int i = 0; i < positions.size(); i++ ) {
							if(positions.get(i) == pathPosition){
								removePosition = i;
								break;
							}
						}
						if(removePosition != -1){
							positions.remove(removePosition);
						}
					}
					clearHashMapObjeck();
					sendReceiver(100, true);
				}
			}
		});
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(apnbr, filter);
        super.onCreate();
    }
	
	
	
	@Override
	public void onDestroy() {
		if(nowProgress != 100){
			int removePosition = -1;
			for ( int i = 0; i < positions.size(); i++ ) {
				if(positions.get(i) == pathPosition){
					removePosition = i;
					break;
				}
			}
			if(removePosition != -1){
				positions.remove(removePosition);
			}
		}
		clearHashMapObjeck();
		sendReceiver(100, true);
		this.unregisterReceiver(apnbr);
		super.onDestroy();
	}
	
	
	String savePath;
	
	private boolean isNetWork = false;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BatchDownloadSerializableVo addBatchDownloadSerializables = null;
		// The intent is null when the system restarts the sticky service, and then only the
		// existing queue is used.
		if(intent != null){
			addBatchDownloadSerializables = (BatchDownloadSerializableVo) intent.getSerializableExtra(KEY_NAME);			
		}
		if(addBatchDownloadSerializables != null && addBatchDownloadSerializables.getMaps().size() != 0){
			batchDownloadSerializable.getMaps().putAll(addBatchDownloadSerializables.getMaps());
		} 
		// Short-circuiting means isSizeZero runs only when idle, so no end broadcast goes out
		// mid-download; an idle service with an empty queue stops itself.
		if(isDownloading || isSizeZero()) {
			if(!isDownloading) stopSelf();
		} else {
			isDownloading = true;
			BatchDownloadSerializableVo down = getFristItem();
			path = down.getPath();
			titleName = down.getTitle();
			pathPosition = down.getPathPosition();
			positions.add(pathPosition);
			download_ing_path = BaseApplication.HOME_ADDRESS_ONE + path;
			startDownload(download_ing_path);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	/**
	 * 
	 *@Description 删除已下载成功或失败的对象
	 *@param path
	 */
	private void removeHashMapObjeck(String path){
		batchDownloadSerializable.getMaps().remove(path);
	}
	
	/**
	 * 
	 *@Description 获取第一个数据
	 *@return
	 *BatchDownloadSerializableVo
	 */
	private BatchDownloadSerializableVo getFristItem(){
		// Takes whatever key the map's iterator yields first, so queue order follows the map's
		// iteration order; an empty map would throw, which callers avoid by checking isSizeZero
		// first.
		return (BatchDownloadSerializableVo) batchDownloadSerializable.getMaps().get(batchDownloadSerializable.getMaps().keySet().iterator().next());
	}
	
	/**
	 * 
	 *@Description 清掉所有即将要下载的任务
	 *void
	 */
	private void clearHashMapObjeck(){
		batchDownloadSerializable.getMaps().clear();
	}
	
	
	/**
	 * 
	 *@Description 判断集合是否为空
	 *@return
	 *boolean true 为空 false不为空
	 */
	private boolean isSizeZero(){
		// Besides answering, an empty queue sends the final end broadcast with positions.
		if(batchDownloadSerializable.getMaps().size() == 0){
			sendReceiver(100, true);
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * 
	 *@Description 发送广播
	 *@param progress
	 */
	private void sendReceiver(int progress, boolean end){
		Intent intent = new Intent("Batch_Download_Reservice");
		intent.putExtra("progress", progress);
		intent.putExtra("title", titleName);
		intent.putExtra("end", end);
		if(end){
			intent.putIntegerArrayListExtra("positions", positions);
		}
		sendBroadcast(intent);
	}
	
	
	/**
	 * 
	 *@Description 开始下载
	 *void
	 */
	private void startDownload(String download_path){
		// Reset so the previous item's 100 is not read as finished, and each item gets its own
		// ProgressInfo for the downloader to fill.
		nowProgress = -1;
		progressInfo = new ProgressInfo();
		sendReceiver(0, false);
		DLJDataAccessManager.downloadFile(BatchDownloadService.this, download_path, UrlSpliceUtil.getFileSavePath(download_path, getBaseContext()), progressInfo, new IDataCompleteListener(){
			//Handle消息通知
			@Override
			public void dataProgress(int percent) {
				handler.sendMessage(Message.obtain(handler, WHAT_DID_LOAD_DATA, percent));
			}
			
			//数据解析完成回调函数
			@Override
			public void dataComplete(String filePath, boolean success) {
				handler.sendMessage(Message.obtain(handler, WHAT_DID_LOAD_PARSER_DATA, filePath));
			}
		});
	}
	
	
	
	private static final int WHAT_DID_LOAD_DATA = 204;
	private static final int WHAT_DID_LOAD_PARSER_DATA = 205;
	private ProgressInfo progressInfo ;
	boolean isEnd = false;
	/**
	 * Built without a looper argument, so it runs on the thread that created the service and
	 * handles progress and completion one message at a time.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				int progrss = (Integer) msg.obj;
				nowProgress = progrss;
				sendReceiver(progrss, false);
				// A plain 100 only updates the broadcast; the next item starts only once the
				// completion case has set isEnd and posted its own 100 message.
				if(progrss == 100){	
					if(isEnd){
						isEnd = false;
						nowProgress = progrss;
						// 继续下载队列中的下一个任务
						if (!isSizeZero()) {
							isDownloading = true;
							BatchDownloadSerializableVo down = getFristItem();
							path = down.getPath();
							titleName = down.getTitle();
							pathPosition = down.getPathPosition();
							positions.add(pathPosition);
							download_ing_path = BaseApplication.HOME_ADDRESS_ONE + path;
							startDownload(download_ing_path);
						}
					}
				}
				break;
				case WHAT_DID_LOAD_PARSER_DATA:
					// Marks the service idle and drops the finished path before the next item is
					// chosen, so getFristItem cannot return it again.
					isDownloading = false;
					removeHashMapObjeck(path);
					final String result = (String) msg.obj;
					// 解压线程用本次下载的地址：队列随后就开始下一个，download_ing_path 会被改写
					final String zipUrl = download_ing_path;
					if (null != result && !"".equals(result)) {
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									String delfile = UrlSpliceUtil.getFileSavePath(zipUrl, getBaseContext());
									// Deletes the save path cut at its first dot, e.g. /d/pkg.zip
									// gives /d/pkg, before unzipping; a path without a dot throws
									// here and the catch skips the unzip too.
									delfile = delfile.substring(0, delfile.indexOf("."));
									File file = new File(delfile);
									Utils.delFile(file);
			                		ZipParser.unzip(result, UrlSpliceUtil.urlInterceptionLastDirectory(zipUrl, getBaseContext()), getBaseContext());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
					isEnd = true;
					// A failed download is not marked, and its progress poller, which stops at 100,
					// is ended; either way the queue goes on.
					if((null == result || "".equals(result)) && nowProgress != 100){
						positions.remove(Integer.valueOf(pathPosition));
						progressInfo.setProgressCount(100);
					}
					// This synthetic 100 reaches the progress case with isEnd true, so it starts
					// the next queued item or sends the end broadcast.
					handler.sendMessage(Message.obtain(handler,
							WHAT_DID_LOAD_DATA, 100));
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}

	};
	
	
	
	private Notification mNotification;    
	
	/**
	 * 
	 *@Description 打开notification服务
	 *void
	 */
    private void openNotificationService(int progress){
		createNotification(progress);
	}
    
    /**
     * Builds or reuses one Notification with id 0 showing the time, title and percent;
     * FLAG_AUTO_CANCEL is OR-ed in, so it stays set across calls.
     */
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
        mNotification.contentIntent = pendingIntent;

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.downloadapk_notification_layout);

        //这里如果了解Notification的话,会发现这个view其实就是状态拉开后的那个View
        contentView.setImageViewResource(R.id.iconImageView, ResourceUtil.getDrawableId(getApplication(), "logo"));
        mNotification.contentView = contentView;
        
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String time = df.format(new Date());
        mNotification.contentView.setTextViewText(R.id.time, time);
        mNotification.contentView.setTextViewText(R.id.text1, getString(R.string.wenWutr) + ":" + titleName);
        mNotification.contentView.setTextViewText(R.id.progressTextView, progress + "%");
        mNotification.contentView.setProgressBar(R.id.progressProgressBar, 100,
                        progress, false);
        notificationManager.notify(0, mNotification);
    }
    
    
    private void updateNotification(int progress){
    	createNotification(progress);
    }
    
    
    public void removeNotification(){
    	notificationManager.cancel(0);
    	stopSelf();
    }
    
    APNBroadcastReceiver apnbr;
	
}
