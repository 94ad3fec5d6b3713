/*
 * Application base that, on startup, first initialises the IoC container and publishes itself as
 * the process-wide instance. It then runs two subclass hooks for map key and sharing setup, and
 * finally creates and initialises the map SDK's BMapManager. The manager reports network and
 * permission results to MyGeneralListener, which reaches back through getInstance to show toasts
 * or clear m_bKeyRight. Static fields hold sharing keys, address strings and the current user,
 * readable from anywhere in the app.
 */
package com.zenvitor.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.zenvitor.vo.UserVo;

import net.duohuo.dhroid.ioc.IocContainer;

public abstract class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before then.
     */
    private static BaseApplication mInstance = null;


    //新浪微话
    public static String SINA_APP_KEY = "";
    public static String SINA_APP_SECRET = "";
    public static String SINA_REDIRECT_URL = "";
    //腾讯微话
    public static String TENCENT_APP_KEY = "";
    public static String TENCENT_APP_SECRET = "";
    public static String TENCENT_REDIRECT_URL = "";
    //人人网
    public static String RENN_APP_KEY = "";
    public static String RENN_APP_SECRET = "";
    public static String RENN_APP_ID = "";

    //微信APPID
    public static String WX_ID = "";

    public static String HOME_ADDRESS_ONE = "";
    public static String HOME_ADDRESS_TWO = "";
    public static String WEB_APP = "http://m.sample-host.example/index.php?";
    public static UserVo user;

    public String strKey;
    /**
     * Starts true and only MyGeneralListener switches it to false, on permission code 300; nothing
     * here sets it back.
     */
    public boolean m_bKeyRight = true;
    public BMapManager mBMapManager = null;

    /**
     * Only assigned through setHandler; getHandler returns null until a caller sets one.
     */
    private Handler handler = null;

    public void onCreate() {
        super.onCreate();
        IocContainer.getShare().initApplication(this);
        // Has to be set before initEngineManager, because the listener registered there calls
        // getInstance when it shows toasts.
        mInstance = this;
        initBMapKey();
        initShare();
        initEngineManager(this);
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void initEngineManager(Context context) {
        // An existing manager is reused, but init runs again on every call.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        // A failed init is only logged to stderr, and startup goes on with the manager still
        // assigned.
        if (!mBMapManager.init(new MyGeneralListener())) {
            System.err.println("BMapManager  初始化错误!");
        }
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    public static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetNetworkState(int iError) {
            // Only codes 2 and 3 produce a long toast; any other code is ignored.
            if (iError == 2) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                        Toast.LENGTH_LONG).show();
            } else if (iError == 3) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            if (iError == 300) {
                // 授权Key错误：
                System.err.println("请输入正确的授权Key！");
                BaseApplication.getInstance().m_bKeyRight = false;
            }
        }
    }

    public abstract void initBMapKey();

    public abstract void initShare();

}
