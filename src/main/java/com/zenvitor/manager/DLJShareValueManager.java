package com.zenvitor.manager;

import android.content.Context;

import com.zenvitor.util.StoreShareValue;
import com.zenvitor.vo.UserVo;
import com.zenvitor.vo.VersionVo;

/**
 * 缓存管理的类
 */
public class DLJShareValueManager {

    public static final String BACKGROUND_AUDIO = "background_audio";  //后台播放

    /**
     * Used as a store name, not a key. It holds the "tencent_nick" and "sina_nick" entries.
     */
    private static final String KEY_NAME = "user_nick";//昵称key
    private static final String NAVIGATION_KEY_NAME = "navigation_info";//导航信息保存key
    private static final String VERSION = "version";//保存版本的共享key
    private static final String USER_TOTAL = "user_total";   //用户信息
    /**
     * 保存用户上次更新时间
     *
     * @param context context
     * @param notifyOrAd 广告和通知
     * @param updateTime 更新时间
     */
    public static void putUpdateTime(Context context, String notifyOrAd , String updateTime) {
        StoreShareValue.putString(notifyOrAd, updateTime, context, "MUSEUM_SHARE");
    }

    /**
     * 得到用户上次更新时间
     *
     * @param context context
     * @param notifyOrAd 广告和通知
     * @return 更新时间
     */
    public static String getUpdateTime(Context context, String notifyOrAd) {
        return StoreShareValue.getString(notifyOrAd, "", context, "MUSEUM_SHARE");
    }


    /**
     * 获取设备ID
     *
     * @param context 上下文
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        return StoreShareValue.getString("DEVICE_ID", "", context, "MUSEUM_SHARE");
    }

    /**
     * 保存设备ID
     *
     * @param context 上下文
     * @param deviceId 设备ID
     */
    public static void saveDeviceId(Context context, String deviceId) {
        StoreShareValue.putString("DEVICE_ID", deviceId, context, "MUSEUM_SHARE");
    }

    /***************记录上次刷新记录********************/

    /**
     * 存储次刷新时间
     *
     * @param classId 第一层级名称
     * @param date 第二层级名称为存储值
     * @param context 上下文
     */
    public static void saveRefreshDate(String classId, String date, Context context) {
        // Refresh dates share USER_LOGIN_INFO with "IS_LOGIN" and "USER", so a classId equal to
        // either would overwrite login data.
        StoreShareValue.putString(classId, date, context, "USER_LOGIN_INFO");
    }

    /**
     * 取得上次存储日期
     *
     * @param classId 第一层级名称
     * @param context 上下文
     * @return 存储日期
     */
    public static String getLastRefreshDate(String classId, Context context) {
        // Returns null, not "", when nothing was saved for classId.
        String date = StoreShareValue.getString(classId, null, context, "USER_LOGIN_INFO");
        return date;
    }

    /***************定位录记录********************/

    /**
     * 存储定位坐标信息
     * @param la la
     * @param lo lo
     * @param context context
     */
    public static void saveLocationInfo(Float la, Float lo, Context context) {
        // Two separate writes, so a reader in between can see a new latitude with the old
        // longitude.
        StoreShareValue.putFloat("la", la, context, USER_TOTAL);
        StoreShareValue.putFloat("lo", lo, context, USER_TOTAL);
    }

    /**
     *
     * 存储当前城市
     * @param context context
     * @param city 城市
     *
     */
    public static void saveCurrentCity(Context context,String city) {
        StoreShareValue.putString("city", city, context, USER_TOTAL);
    }

    /**
     *
     * 获取当前城市
     * @param context context
     * @return city
     *
     */
    public static String getCurrentCity(Context context) {
        return StoreShareValue.getString("city", null, context, USER_TOTAL);
    }


    /**
     *
     * 存储地址信息
     * @param context context
     * @param add 地址
     *
     */
    public static void saveAddress(Context context,String add) {
        StoreShareValue.putString("add", add, context, USER_TOTAL);
    }

    /**
     *
     * 获取地址信息
     * @param context context
     * @return add
     *
     */
    public static String getAddress(Context context) {
        return StoreShareValue.getString("add", null, context, USER_TOTAL);
    }



    /**
     * 获得上次储存的定位信息，经度
     *
     * @param context context
     * @return 经度
     */
    public static Float getLongitude(Context context) {
        // The fixed fallback is returned until a location has been saved.
        return StoreShareValue.getFloat("lo", (float)(116.407524), context, USER_TOTAL);
    }


    /**
     * 获得上次储存的定位信息，纬度
     *
     * @param context context
     * @return 纬度
     */
    public static Float getLatitude(Context context) {
        return StoreShareValue.getFloat("la", (float)(39.90403), context, USER_TOTAL);
    }

    /**
     * 保存版本名称
     *
     * @param context context
     * @param versionName 版本名称
     */
    public static void putVersionName(Context context, String versionName) {
        StoreShareValue.putString("versionName", versionName, context, VERSION);
    }
    /**
     * 获取版本名称
     *
     * @param context context
     * @return string
     */
    public static String getVersionName(Context context) {
        return StoreShareValue.getString("versionName", null, context, VERSION);
    }

    /**
     * 保存APK地址
     */
    public static void putAPKPath(Context context, String apk_path) {
        StoreShareValue.putString("apk_path", apk_path, context, VERSION);
    }

    /**
     * 获取APK地址
     */
    public static String getAPKPath(Context context) {
        return StoreShareValue.getString("apk_path", "", context, VERSION);
    }

    /**
     * 存储导航信息
     */
    public static void putNavigationCode(Context context, int value) {
        StoreShareValue.putInt("navigation", value, context, NAVIGATION_KEY_NAME);
    }
    /**
     * 取出导航信息
     */
    public static int getNavigationCode(Context context) {
        // 0 is returned when no navigation code was saved.
        return StoreShareValue.getInt("navigation", 0, context, NAVIGATION_KEY_NAME);
    }

    /**
     * 保存版本号信息
     * @param context context
     * @param versionCode versionCode
     */
    public static void putVersionCode(Context context, int versionCode){
        StoreShareValue.putInt("versionCode", versionCode, context, VERSION);
    }

    /**
     * 获取版本号信息
     * @param context context
     */
    public static int getVersionCode(Context context){
        return StoreShareValue.getInt("versionCode", 0, context, VERSION);
    }

    /**
     * 保存apk下载地址
     * @param context context
     * @param versionUrl versionUrl
     */
    public static void putVersionUrl(Context context,String versionUrl){
        StoreShareValue.putString("versionUrl", versionUrl, context, VERSION);
    }
    /**
     * 获得apk下载地址
     * @param context context
     * @return string
     */
    public static String getVersionUrl(Context context){
        return StoreShareValue.getString("versionUrl", null, context, VERSION);
    }

    /**
     * 是否有新版本
     * @param context
     * @param newVersion
     */
    public static void putNewVersion(Context context, Boolean newVersion){
        StoreShareValue.putBoolean("newVersion", newVersion, context, VERSION);
    }
    /**
     * 是否有新版本
     * @param context context
     * @return true 有 false 没有
     */
    public static boolean getNewVersion(Context context){
        return StoreShareValue.getBoolean("newVersion", false, context, VERSION);
    }

    /**
     * 是否强制升级信息
     *
     * @param context context
     * @param mandatoryUpgrade mandatoryUpgrade
     */
    public static void putMandatoryUpgrade(Context context, Boolean mandatoryUpgrade){
        StoreShareValue.putBoolean("mandatoryUpgrade", mandatoryUpgrade, context, VERSION);
    }

    /**
     * 得到强制升级信息
     *
     * @param context context
     * @return 是否强制升级信息
     */
    public static boolean getMandatoryUpgrade(Context context){
        return StoreShareValue.getBoolean("mandatoryUpgrade", false, context, VERSION);
    }

    /**
     * 获得升级内容
     */
    public static String getUpdateContent(Context context) {
        return StoreShareValue.getString("update_content", "", context, VERSION);
    }
    /**
     * 保存升级内容
     */
    public static void putUpdateContent(Context context, String content) {
        StoreShareValue.putString("update_content", content, context, VERSION);
    }

// ================腾讯的名称保存====================
    /**
     * 保存腾讯的名称
     *
     * @param context context
     * @param value value
     */
    public static void putTencentName(Context context, String value) {
        // With a null context the write is skipped silently, and the getter returns "".
        if(context!=null)
        StoreShareValue.putString("tencent_nick", value, context, KEY_NAME);
    }

    /**
     * 获取腾讯昵称
     * @param context context
     * @return string
     */
    public static String getTencentName(Context context) {
        if(context==null) return  "";
        return StoreShareValue.getString("tencent_nick", "", context, KEY_NAME);
    }

    //  ================新浪的名称保存====================

    /**
     * 保存新浪的名称
     *
     */
    public static void putSinaName(Context context,String value) {
        if(context!=null)
        StoreShareValue.putString("sina_nick", value, context, KEY_NAME);
    }

    /**
     * 获取新浪昵称
     * @param context context
     * @return string
     */
    public static String getSinaName(Context context) {
        if(context==null) return "";
        return StoreShareValue.getString("sina_nick", "", context, KEY_NAME);
    }

    /**
     * 清除用户信息
     * @param context context
     */
    public static void clearUserInfo(Context context){
        // Login data is cleared across three stores. Tokens in MUSEUM_SHARE become null, while
        // those in sina_authorize become "" or "0", so readers must treat both forms as logged
        // out. DEVICE_ID and preferences are kept.
        StoreShareValue.putString("TOKEN", null, context, "MUSEUM_SHARE");
        StoreShareValue.putString("EXPIRES", null, context, "MUSEUM_SHARE");
        StoreShareValue.putString("USER_ID", null, context, "MUSEUM_SHARE");

        StoreShareValue.putBoolean("IS_LOGIN", false, context, "USER_LOGIN_INFO");
        // 保存用户信息
        StoreShareValue.putObject("USER", null, context, "USER_LOGIN_INFO");

        StoreShareValue.putString("EXPIRES_IN", "0", context, "sina_authorize");

        StoreShareValue.putString("ACCESS_TOKEN", "", context, "sina_authorize");
        StoreShareValue.putString("OPEN_ID", "", context, "sina_authorize");
        StoreShareValue.putString("AUTHORIZETIME", "0", context, "sina_authorize");
    }

    /**
     * 取登陆信息
     *
     * @param context context
     * @return UserVo
     */
    public static UserVo getUser(Context context) {
        // Note the argument order of getObject (key, store, context), which differs from
        // putObject. It returns null after clearUserInfo.
        return (UserVo) StoreShareValue.getObject("USER","USER_LOGIN_INFO", context);
    }

    /**
     *  采集偏好，是否后台播放
     *
     * @param context context
     */
    public static void putIsPlayBackMusic(Context context,boolean flag){
        StoreShareValue.putBoolean(BACKGROUND_AUDIO, flag, context, "MUSEUM_SHARE");
    }
    /**
     *  采集偏好，是否后台播放
     *
     * @param context context
     */
    public static boolean getIsPlayBackMusic(Context context){
        return StoreShareValue.getBoolean(BACKGROUND_AUDIO, false, context, "MUSEUM_SHARE");
    }

    /**
     * Accepts any object, but getVersionObject casts to VersionVo, so storing anything else makes
     * that read throw ClassCastException.
     */
    public static void putVersionObject(Context context,Object object){
        StoreShareValue.putObject("version_object", object, context, VERSION);
    }

    public static VersionVo getVersionObject(Context context){
       return (VersionVo) StoreShareValue.getObject("version_object",VERSION, context);
    }
}
