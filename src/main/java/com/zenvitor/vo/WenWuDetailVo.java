/*
 * Holds one cultural relic's detail: audio, video and 3D resource strings, a time name with start
 * and end times, and a list of images; getDetailVos exposes the inherited bases list as all
 * relics. The constants name the XML root, item node and attributes a parser reads.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

/****
 * 
 * 
 *         文物详情VO
 */
public class WenWuDetailVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	public static final String ROOT = "root";
	public static final String WENWU = "wenwu";

	public static final String AUDIO = "audio";
	public static final String VIDEO = "video";
	public static final String AND3D = "AND3D";
	public static final String TIMENM = "TimeNm";
	public static final String ETIME = "ETime";
	public static final String STIME = "STime";

	/**
	 * All six stay null until their setters run; the time accessors pair STime with sSTime and
	 * ETime with SETime.
	 */
	private String audio, video, and_3d, sTimeNm, sSTime, SETime;
	/**
	 * Starts empty; setImageList swaps in the given list, which may be null.
	 */
	private List<BaseExtendsVo> ImageList = new ArrayList<BaseExtendsVo>();

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getAnd_3d() {
		return and_3d;
	}

	public void setAnd_3d(String and_3d) {
		this.and_3d = and_3d;
	}

	public void setImageList(List<BaseExtendsVo> imageList) {
		ImageList = imageList;
	}

	public List<BaseExtendsVo> getImageList() {
		return ImageList;
	}

	/**
	 * 获取所有文物
	 */
	public List<WenWuDetailVo> getDetailVos() {
		return (List<WenWuDetailVo>) bases;
	}

	public void setTimeNm(String timeNm) {
		this.sTimeNm = timeNm;
	}

	public String getTimeNm() {
		return sTimeNm;
	}

	public void setSTime(String sTime) {
		this.sSTime = sTime;
	}

	public String getSTime() {
		return sSTime;
	}

	public void setETime(String eTime) {
		this.SETime = eTime;
	}

	public String getETime() {
		return SETime;
	}

}
