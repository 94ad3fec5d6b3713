/*
 * Runs a background service that periodically talks to a notification server and shows the results
 * as status-bar notifications. onCreate lets a subclass set its product code, starts a location
 * request and launches a worker thread. The thread sleeps (10 seconds before registration,
 * tui_song_time afterwards) and then posts an empty message to MainHandler, which does the network
 * work. The first handled tick registers the device, and only a "200" reply switches to polling.
 * Each poll sends the last seen ID and posts one notification per returned item, while location
 * fixes arrive through onReceiveLocation, are persisted, and are read back from storage on every
 * tick.
 */
package com.zenvitor.tuisong;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.baidu.location.BDLocation;
import com.mivolor.R;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.listener.IBDLocation;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.mapRoutePlan.Navigation;
import com.zenvitor.packages.widget.ResourceUtil;
import com.zenvitor.parser.TuiSongParser;
import com.zenvitor.parser.UpadateDeviceInfoParser;
import com.zenvitor.util.HttpTask;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.TuiSongVo;
import com.zenvitor.vo.UpdateDeviceInfoVo;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as both the service and the worker thread's Runnable, and receives location fixes through
 * IBDLocation.
 */
public class DaemonService extends Service implements Runnable, IBDLocation {
    /**
     * Sent as the "ptype" field on registration; it must be non-empty by the time the first
     * message is handled, otherwise handleMessage throws.
     */
    protected String PARAMETER_UPDATE_PTYPE_VALUE = "";
    /**
     * Formatted into each notification's title through the notice_app_name string resource.
     */
    protected String app_name = "";
    private Navigation navigation;
    /**
     * Static and shared by every instance; overwritten from stored values on each handler tick and
     * by every location fix, with "0" meaning no coordinate yet.
     */
    static String latitude = "0";
    static String longitude = "0";


    public int getTui_song_time() {
        return tui_song_time;
    }

    public void setTui_song_time(int tui_song_time) {
        this.tui_song_time = tui_song_time;
    }

    private Thread mCurrentThread = null;
    /**
     * Cleared in onDestroy; the worker loop checks it only between sleeps, so the thread ends
     * after its current sleep finishes.
     */
    private boolean mIsRunning = false;
    /**
     * True until the server accepts registration with code "200"; it selects both the 10-second
     * first sleep and the registration branch of handleMessage.
     */
    private boolean mIsFirst = true;
    /**
     * Set false when registration gets a non-200 or unparseable reply, which ends the worker loop;
     * nothing in this class sets it back to true.
     */
    private boolean mUpdate = true;

    public TuiSongVo getTuiSongVo() {
        return tuiSongVo;
    }

    public void setTUiSongVo(TuiSongVo _tuiSongVo) {
        this.tuiSongVo = _tuiSongVo;
    }

    private TuiSongVo tuiSongVo = null;
    /**
     * Poll interval in milliseconds, one minute by default; it also scales the value passed to the
     * location client in setLocation.
     */
    private int tui_song_time = 60 * 1000;

    /**
     * Synchronized because the worker thread reads these flags while the handler's callbacks write
     * them.
     */
    public synchronized boolean isUpdate() {
        return mUpdate;
    }

    public synchronized void setUpdate(boolean update) {
        mUpdate = update;
    }

    public synchronized boolean isFirst() {
        return mIsFirst;
    }

    public synchronized void setIsFirst(boolean isFirst) {
        mIsFirst = isFirst;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else so a subclass can fill PARAMETER_UPDATE_PTYPE_VALUE and
        // app_name ahead of the first tick.
        childInit();
        mIsRunning = true;
        // Must exist before setLocation, which uses it.
        navigation = new Navigation(this);
        setLocation();
        // Created on the thread running onCreate, so messages are handled on that thread's looper;
        // it is assigned before the worker starts because run() uses it on every iteration.
        mHandler = new MainHandler(this);
        mCurrentThread = new Thread(this);
        mCurrentThread.start();

    }

    /**
     * Hook for subclasses; empty here, so the base class on its own fails the ptype check on the
     * first tick.
     */
    protected void childInit() {

    }

    @Override
    public void onDestroy() {
        mIsRunning = false;
        // Stops the location client; the worker thread is only flagged through mIsRunning, not
        // interrupted.
        navigation.onDestory();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Requests a fresh location fix on each start command, since onReceiveLocation stops the
        // client after one fix.
        setLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    private MainHandler mHandler = null;

    @Override
    public void run() {
        // Exits when the service is destroyed or when registration is rejected.
        while (mIsRunning&&isUpdate()) {
            try {
                MyLog.LogI("TUISONG", "RUN");
                //第一次推送是推送设备信息所以休眠时间为10秒
                if (isFirst()) {
                    Thread.sleep(10 * 1000);
                } else {
                    Thread.sleep(tui_song_time);
                }
                // The message carries no data; its only role is to move the network work onto the
                // handler's thread.
                Message msg = mHandler.obtainMessage();
                mHandler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Static with a weak reference so queued messages do not keep the service alive; if the
     * service has been collected, ticks are ignored.
     */
    static class MainHandler extends Handler {
        WeakReference<DaemonService> mBaseController = null;

        MainHandler(DaemonService baseController) {
            mBaseController = new WeakReference<DaemonService>(baseController);
        }

        @Override
        public void handleMessage(Message msg) {
            final DaemonService baseController = mBaseController.get();
            if (baseController != null) {
                // Fails loudly so a subclass that forgot to set ptype in childInit is noticed on
                // the first tick.
                if (baseController.PARAMETER_UPDATE_PTYPE_VALUE == null || "".equals(baseController.PARAMETER_UPDATE_PTYPE_VALUE)) {
                    throw new NullPointerException("应用名称为空,  请在继承类childInit()方法中设置PARAMETER_UPDATE_PTYPE_VALUE,");
                }
                // With no stored device ID nothing is sent and the tick is skipped, so the service
                // keeps waiting until an ID appears.
                final String deviceId = StoreShareValue.getString("DEVICE_ID", "", baseController, "MUSEUM_SHARE");
                // Refreshes the shared coordinates from what onReceiveLocation saved, so the
                // latest persisted fix is used even if this instance received none.
                latitude = (DLJShareValueManager.getLatitude(baseController) + "");
                longitude = (DLJShareValueManager.getLongitude(baseController) + "");
                if (deviceId != null && deviceId.length() > 0) {
                    if (baseController.isFirst()) {
                        RequestPost requestPost = new RequestPost();

                        requestPost.setUrl(BaseApplication.HOME_ADDRESS_ONE + "/AppleNS/PostDeviceToken.aspx");

                        requestPost.getNameValuePair().add(new BasicNameValuePair("dtype", "android"));
                        requestPost.getNameValuePair().add(new BasicNameValuePair("otype", Build.VERSION.RELEASE));
                        requestPost.getNameValuePair().add(new BasicNameValuePair("ptype", baseController.PARAMETER_UPDATE_PTYPE_VALUE));
                        // The device token is the stored ID prefixed with "android"; the poll
                        // branch sends the same prefixed value as DeviceID.
                        requestPost.getNameValuePair().add(new BasicNameValuePair("dtoken", "android" + deviceId));

                        String version_name = Utils.getPackageInfo(baseController).versionName;
                        requestPost.getNameValuePair().add(new BasicNameValuePair("vtype", version_name));
                        // Coordinates are sent only when both differ from the "0" placeholder.
                        if (!latitude.equals("0") && !longitude.equals("0")) {
                            requestPost.getNameValuePair().add(new BasicNameValuePair("latitude", latitude));
                            requestPost.getNameValuePair().add(new BasicNameValuePair("longitude", longitude));
                        }


                        HttpTask mHttpTask = new HttpTask(new HttpTask.OnSimpleHttpComplete() {
                            @Override
                            public void simpleComplete(byte[] result) {
                                // A null result leaves both flags untouched, so registration is
                                // tried again after another 10-second sleep.
                                if (result != null) {
                                    String result_str = Utils.byteToString(result);
                                    UpdateDeviceInfoVo updateDeviceInfoVo = (UpdateDeviceInfoVo) BaseXmlParser.readBaseVo(result_str, new UpadateDeviceInfoParser(null, null, mBaseController.get()));
                                    if (updateDeviceInfoVo != null) {
                                        // Only code "200" moves to polling; any other code, or a
                                        // reply that does not parse, stops the worker loop.
                                        if (updateDeviceInfoVo.getCode() != null && updateDeviceInfoVo.getCode().equals("200")) {
                                            baseController.setIsFirst(false);
                                        } else {
                                            baseController.setUpdate(false);
                                        }
                                    } else {
                                        baseController.setUpdate(false);
                                    }
                                }
                            }
                        });

                        mHttpTask.sendPostRequest(requestPost);
                    } else {
                        RequestPost requestPost = new RequestPost();
                        requestPost.setUrl(BaseApplication.HOME_ADDRESS_ONE + "/AppleNS/GetNotification.aspx");

                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                        nameValuePairs.add(new BasicNameValuePair("DeviceID", "android" + deviceId));
                        // LastID is "0" on the first poll and is then advanced from each parsed
                        // reply, so each request tells the server the last item already received.
                        String lastId = StoreShareValue.getString("LASTID", "0", baseController, "MUSEUM_SHARE");
                        nameValuePairs.add(new BasicNameValuePair("LastID", lastId));
                        String appName = null;
                        // AppName stays null if the package info has no application info.
                        if (baseController != null && Utils.getPackageInfo(baseController).applicationInfo != null) {
                            appName = Utils.getPackageInfo(baseController).applicationInfo.loadLabel(baseController.getPackageManager()).toString();
                        }
                        nameValuePairs.add(new BasicNameValuePair("AppName", appName));
                        // Fixed values sent unchanged on every poll.
                        nameValuePairs.add(new BasicNameValuePair("Delay", "3"));
                        nameValuePairs.add(new BasicNameValuePair("MaxRcd", "5"));
                        requestPost.setNameValuePair(nameValuePairs);

                        HttpTask mHttpTask = new HttpTask(new HttpTask.OnSimpleHttpComplete() {
                            @Override
                            public void simpleComplete(byte[] result) {
                                if (result != null) {
                                    String result_str = Utils.byteToString(result);
                                    TuiSongVo vo = (TuiSongVo) BaseXmlParser.readBaseVo(result_str, (new TuiSongParser(null, null, mBaseController.get())));
                                    // The parsed result replaces the previous one even when null,
                                    // in which case nothing is stored or shown.
                                    baseController.setTUiSongVo(vo);
                                    if (baseController.getTuiSongVo() != null) {
                                        // The last ID is saved before any of the items are shown.
                                        StoreShareValue.putString("LASTID", String.valueOf(baseController.getTuiSongVo().getLastID()), baseController, "MUSEUM_SHARE");

                                        // One notification per returned item, each built with a
                                        // custom layout holding the logo, a title, the item text
                                        // and an HH:mm time stamp.
                                        for (int i = 0; i < baseController.getTuiSongVo().getSearchItems().size(); i++) {
                                            NotificationManager mNotificationManager = (NotificationManager) baseController.getSystemService(Context.NOTIFICATION_SERVICE);

                                            // 定义下拉通知栏时要展现的内容信息
                                            CharSequence contentTitle = baseController.getTuiSongVo().getSearchItems().get(i).getContent();

                                            RemoteViews contentView = new RemoteViews(baseController.getPackageName(), R.layout.notice_message_server);
                                            // 指定个性化视图中的图片内容
                                            contentView.setImageViewResource(R.id.iconImageView, ResourceUtil.getDrawableId(baseController, "logo"));
                                            Notification notification = new Notification();
                                            // 定义通知栏展现的图标
                                            notification.icon = ResourceUtil.getDrawableId(baseController, "logo");
                                            // 定义下拉通知栏时要展现的内容信息视图
                                            notification.contentView = contentView;

                                            // 指定个性化视图中的文本内容
                                            notification.contentView.setTextViewText(R.id.notice_title, String.format(baseController.getString(R.string.notice_app_name), baseController.app_name));
                                            notification.contentView.setTextViewText(R.id.notice_msg, contentTitle);

                                            SimpleDateFormat df = new SimpleDateFormat("HH:mm");// 设置日期格式
                                            String time = df.format(new Date());
                                            notification.contentView.setTextViewText(R.id.time_text, time);
                                            Context context = baseController.getApplicationContext();

                                            // 点击后自动取消，并显示指示灯
                                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                                            // 声音默认
                                            notification.defaults = Notification.DEFAULT_SOUND;
                                            // Colour and on-time for the lights requested by
                                            // FLAG_SHOW_LIGHTS above; no off-time is set here.
                                            notification.ledARGB = Color.BLUE;
                                            notification.ledOnMS = 5000;

                                            // Tapping opens the app's launch activity; if the
                                            // package has none, an empty intent is used, and
                                            // either way it carries isNotice=true.
                                            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                            if (notificationIntent == null) {
                                                notificationIntent = new Intent();
                                            }
                                            notificationIntent.putExtra("isNotice", true);
                                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            // Request code 0 with FLAG_UPDATE_CURRENT means every
                                            // notification shares one PendingIntent whose extras
                                            // are replaced by the latest one.
                                            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            // 点击事件
                                            notification.contentIntent = contentIntent;

                                            // The item index is the notification ID, so each batch
                                            // replaces notifications shown at the same positions
                                            // by the previous batch; a batch of two items reuses
                                            // IDs 0 and 1.
                                            mNotificationManager.notify(i, notification);
                                        }
                                    }
                                }

                            }
                        });
                        mHttpTask.sendPostRequest(requestPost);

                    }
                }
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Kept as strings, then parsed to float for storage, so the stored values have float
        // precision.
        latitude = (location.getLatitude() + "");
        longitude = (location.getLongitude() + "");
        DLJShareValueManager.saveLocationInfo(Float.parseFloat(latitude), Float.parseFloat(longitude), DaemonService.this);
        DLJShareValueManager.saveAddress(DaemonService.this, location.getAddrStr());
        DLJShareValueManager.saveCurrentCity(DaemonService.this, location.getCity());
        // Stops after a single fix; onCreate and onStartCommand each request another through
        // setLocation.
        navigation.onStopLoction();
    }

    private void setLocation() {
        // The value passed is tui_song_time times 1440; with the default 60000 ms this gives
        // 86,400,000.
        navigation.createLocationClient(DaemonService.this, tui_song_time*60 * 24);
    }

}
