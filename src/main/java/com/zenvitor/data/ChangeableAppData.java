/*
 * Keeps mutable app-wide state: a crc key, a warning id, the current address and a
 * latitude/longitude pair. The constructor seeds the coordinates from DLJShareValueManager, and
 * after that each value changes only through its setter. The warning id and crc key accessors lock
 * on the instance, while the address and coordinate accessors take no lock.
 */
package com.zenvitor.data;

import android.content.Context;

import com.zenvitor.manager.DLJShareValueManager;

import java.io.Serializable;

/**
 * 供全局使用的App数据<br>
 * 此类支持对整个应用的变量存储与读取，不可在此类中实现复杂逻辑以及方法
 */

public class ChangeableAppData implements Serializable {
	private static final long serialVersionUID = 1L;

	// 存储的crc校验码
	private String mSaveCrcKey = null;

	// 警告的id
	private int mWarningId = 0;

	// 当前的地址
	private String mAddress = null;

	// 纬度
	private double mLatitude = 0;

	// 经度
	private double mLongitude = 0;

	private Context context;

	public ChangeableAppData(Context context) {
		this.context = context;
		// floatValue() narrows the stored reading, so the starting coordinates carry only float
		// precision even though the fields are double.
		mLatitude = DLJShareValueManager.getLatitude(context).floatValue();
		mLongitude = DLJShareValueManager.getLongitude(context).floatValue();

	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public void setLatitude(double mLatitude) {
		this.mLatitude = mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public void setLongitude(double mLongitude) {
		this.mLongitude = mLongitude;
	}

	public synchronized int getWarningId() {
		return mWarningId;
	}

	public synchronized void setWarningId(int mWarningId) {
		this.mWarningId = mWarningId;
	}

	public synchronized String getSaveCrcKey() {
		return mSaveCrcKey;
	}

	public synchronized void setSaveCrcKey(String mSaveCrcKey) {
		this.mSaveCrcKey = mSaveCrcKey;
	}

}
