/*
 * Describes one batch-download package with its start and end times, a cd string, an nBId string
 * and a zip path. It also has two flags, checked and downloaded, both false until set.
 */
package com.zenvitor.vo;

import java.util.ArrayList;

/**
 * 批量下载数据实体类
 * 
 */
public class BatchDownloadVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	private boolean isCheck = false;

	private String startTime;

	private String endTime;

	private String cd;

	private String nBId;

	private boolean isDownload = false;

	/** zip包相对HOME_ADDRESS_ONE的路径 */
	private String zipPath;

	/**
	 * Casts the inherited bases field to a raw ArrayList without checking its elements. A bases
	 * value that is not an ArrayList fails here, while an element that is not a BatchDownloadVo
	 * fails only when it is read.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<BatchDownloadVo> getBatchDownloads() {
		return (ArrayList) bases;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCd() {
		return cd;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public String getnBId() {
		return nBId;
	}

	public void setnBId(String nBId) {
		this.nBId = nBId;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	public String getZipPath() {
		return zipPath;
	}

	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}

}
