/*
 * Describes one app release: platform, version, version name, download address, change notes and a
 * mindev number, and as a list holder returns all releases through getVersions. The constants name
 * the XML nodes and attributes a parser reads, and Url_Test points at the version file on the home
 * server.
 */
package com.zenvitor.vo;

import com.zenvitor.base.BaseApplication;

import java.util.List;

public class VersionVo extends BaseListVo {
	private static final long serialVersionUID = 1L;
	private String versionName;
	/**
	 * Stays 0 until setMindev is called, so an unparsed value reads as 0.
	 */
	private int mindev;

	/**
	 * Returns the inherited bases list itself, not a copy.
	 */
	public List<VersionVo> getVersions() {
		return bases;
	}

	public int getMindev() {
		return mindev;
	}

	public void setMindev(int mindev) {
		this.mindev = mindev;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * These start null; a getter returns null for any attribute the parser never set.
	 */
	private String mPlatForm = null;
	private String mVersion = null;
	private String mDownUrl = null;
	private String updateContent = null;

	public void setPlatForm(String platForm) {
		this.mPlatForm = platForm;
	}

	public String getPlatForm() {
		return mPlatForm;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setDownUrl(String downUrl) {
		this.mDownUrl = downUrl;
	}

	public String getDownUrl() {
		return mDownUrl;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public static final String NODE_NAME = "version";
	public static final String ATTRI_TITLE = "title";
	public static final String ATTRI_DATE = "date";
	public static final String ITEM_NAME = "item";
	public static final String Url_Test = BaseApplication.HOME_ADDRESS_ONE + "xml/version.xml";

	public static final String ANDROID_PLATFORM = "Android";
	public static final String HOME_PAGE = "HomePage";
	public static final String TELEPHONE = "Telephone";
	public static final String MUSEUM = "Organization";

	public static final String MINDEV = "mindev";
	public static final String DEV = "dev";

}
