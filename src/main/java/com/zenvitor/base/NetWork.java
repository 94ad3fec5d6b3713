/*
 * Eagerly created shared holder for connection settings: a port, a proxy string and a GPRS choice,
 * each read and written through getters and setters, plus four connection-type constants.
 */
package com.zenvitor.base;

public class NetWork {

    private static NetWork sInstance = new NetWork();

    public static final int CONNECT_CMNET = 1;
    public static final int CONNECT_CMWAP = 2;
    public static final int CONNECT_CTWAP = 3;
    public static final int CONNECT_WIFI = 4;

    /**
     * Port and GPRS choice start at 0 and the proxy at null until a setter changes them.
     */
    private int mPort = 0;
    private String mProxy = null;

    public static NetWork getInstance() {
        return sInstance;
    }

    private void Network() {

    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getPort() {
        return mPort;
    }

    public String getProxy() {
        return mProxy;
    }

    public void setProxy(String str) {
        mProxy = str;
    }

    private int mGprsChoice = 0;

    public int getGprsChoice() {
        return mGprsChoice;
    }

    public void setGprsChoice(int mGprsChoice) {
        this.mGprsChoice = mGprsChoice;
    }
}
