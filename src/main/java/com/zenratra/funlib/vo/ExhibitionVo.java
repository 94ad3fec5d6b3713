/*
 * Holds an exhibition record: Baidu and Google coordinates, a bwgid and bwgTitle, audio and video,
 * paired counters, start and end times, an rfid, and two lists of child records. Each string field
 * starts as a single space rather than null, and each list starts empty. Getters therefore return
 * non-null values until a setter is passed null. Setters store the given reference as is, and the
 * static constants give the node and attribute names for each value.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 展览实体类，包括经纬度、音频、视频、分类列表及文物列表等
 */
public class ExhibitionVo extends BaseListVo {

	private static final long serialVersionUID = -7742687946106367517L;
	/**
	 * 动态或景点详情的根节点
	 * */
	public static final String EXH = "exhibition";

	public static final String NODE_CLASSLIST = "classlist";

	/**
	 * Child category records, one fresh empty list per instance, replaced as a whole by
	 * setClassList.
	 */
	private List<BaseExtendsVo> classList = new ArrayList<BaseExtendsVo>();
	
	/**文物列表*/
	public static final String NODE_WWLIST = "wwlist";
	
	/**
	 * Child relic records, empty until they are added through getWwlist or replaced by setWwlist.
	 */
	private List<BaseExtendsVo> wwlist = new ArrayList<BaseExtendsVo>();
	
	/**音频*/
	public static final String NODE_AUDIO = "audio";
	
	/**音频*/
	private String audio = " ";
	
	/**视频*/
	public static final String NODE_VIDEO ="video";
	
	/**视频*/
	private String video = " ";
	/**
	 * 分类
	 */
	public List<BaseExtendsVo> getClassList() {
		// Returns the live list, so callers that add to it change this object.
		return classList;
	}

	/**
	 * 分类
	 */
	public void setClassList(List<BaseExtendsVo> pImgList) {
		// The argument replaces the list reference, and no copy is made.
		classList = pImgList;
	}

	/**
	 * Coordinates come as a longitude and latitude pair for each map provider. They are held as
	 * strings, so callers must parse them before using them as numbers.
	 */
	public static final String ATTRI_LONGITUDE_B = "LongitudeB";

	public static final String ATTRI_LATITUDE_B = "LatitudeB";

	public static final String ATTRI_LONGITUDE_G = "LongitudeG";

	public static final String ATTRI_LATITUDE_G = "LatitudeG";

	/**
	 * An unset coordinate holds a single space, not an empty string, so an isEmpty() check returns
	 * false for it.
	 */
	private String mLongitudeB = " ";

	private String mLatitudeB = " ";

	private String mLongitudeG = " ";

	private String mLatitudeG = " ";
	
	/**
	 * 百度经纬度的获取与设置
	 */
	public String getLongitudeB() {
		return mLongitudeB;
	}

	/**
	 * 百度经纬度的获取与设置
	 */
	public void setLongitudeB(String pLongitudeB) {
		mLongitudeB = pLongitudeB;
	}

	/**
	 * 百度经纬度的获取与设置
	 */
	public String getLatitudeB() {
		return mLatitudeB;
	}

	/**
	 * 百度经纬度的获取与设置
	 */
	public void setLatitudeB(String pLatitudeB) {
		mLatitudeB = pLatitudeB;
	}

	/**
	 * google经纬度的获取与设置
	 */
	public String getLongitudeG() {
		return mLongitudeG;
	}

	/**
	 * google经纬度的获取与设置
	 */
	public void setLongitudeG(String pLongitudeG) {
		mLongitudeG = pLongitudeG;
	}

	/**
	 * google经纬度的获取与设置
	 */
	public String getLatitudeG() {
		return mLatitudeG;
	}

	/**
	 * google经纬度的获取与设置
	 */
	public void setLatitudeG(String pLatitudeG) {
		mLatitudeG = pLatitudeG;
	}
	
	public static final String ATTRI_BWGID = "bwgid";
	
	private String bwgid = " ";
	
	public String getBwgid() {
		return bwgid;
	}

	public void setBwgid(String pBwgid) {
		bwgid = pBwgid;
	}
	
	public static final String ATTRI_BWGTITLE = "bwgTitle";
	
	private String bwgTitle = " ";
	
	public String getBwgTitle() {
		return bwgTitle;
	}

	public void setBwgTitle(String pBwgTitle) {
		bwgTitle = pBwgTitle;
	}
	
	public static final String ATTRI_WEIBO = "weiboid";
	
	private String weiboid = " ";
	
	public String getWeiboid() {
		return weiboid;
	}

	public void setWeiboid(String pWeiboid) {
		weiboid = pWeiboid;
	}
	
	/**
	 * like and addlike, like arrived and addarrived, are separate fields with separate keys.
	 * Setting one never updates the other.
	 */
	public static final String NODE_LIKE = "like";
	
	private String like = " ";
	
	public String getLike() {
		return like;
	}

	public void setLike(String pLike) {
		like = pLike;
	}
	
	public static final String NODE_ADDLIKE = "addlike";
	
	private String addlike = " ";
	
	public String getAddlike() {
		return addlike;
	}

	public void setAddlike(String pAddlike) {
		addlike = pAddlike;
	}
	
	public static final String NODE_ARRIVED = "arrived";
	
	private String arrived = " ";

	public String getArrived() {
		return arrived;
	}

	public void setArrived(String pArrived) {
		arrived = pArrived;
	}
	
	public static final String NODE_ADDARRIVED = "addarrived";
	
	private String addarrived = " ";

	public String getAddarrived() {
		return addarrived;
	}

	public void setAddarrived(String pAddarrived) {
		addarrived = pAddarrived;
	}
	
	public static final String ATTRI_SQL = "sql";
	
	private String sql = " ";

	public String getSql() {
		return sql;
	}

	public void setSql(String pSql) {
		sql = pSql;
	}
	
	public static final String ATTRI_FILE = "file";
	
	private String file = " ";

	public String getFile() {
		return file;
	}

	public void setFile(String pFile) {
		file = pFile;
	}

	/**
	 * This static accessor returns the serialization constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public static final String ATTRI_NATURE = "nature";
	
	private String nature = " ";
	
	/**性质*/
	public void setNature(String pnature) {
		nature = pnature;
	}
	/**性质*/
	public String getNature() {
		return nature;
	}

	/**
	 * Start and end times are stored as raw strings with no format check.
	 */
	public static final String ATTRI_STIME = "STime";
	
	private String stime = " ";
	
	/**开始时间*/
	public void setStime(String pstime) {
		stime = pstime;
	}
	
	/**开始时间*/
	public String getStime() {
		return stime;
	}

	public static final String ATTRI_ETIME = "ETime";
	
	private String etime = " ";
	
	/**设置结束时间*/
	public void setEtime(String petime) {
		etime = petime;
	}
	
	/**获取结束时间*/
	public String getEtime() {
		return etime;
	}
	
	public static final String ATTRI_RFID = "rfid";
	
	private String rfid = " ";
	
	/**设置rfid*/
	public void setRfid(String prfid) {
		rfid = prfid;
	}
	
	/**获取rfid*/
	public String getRfid() {
		return rfid;
	}
	
	/**设置文物列表*/
	public void setWwlist(List<BaseExtendsVo> pwwlist) {
		wwlist = pwwlist;
	}
	
	public List<BaseExtendsVo> getWwlist() {
		return wwlist;
	}
	/**设置音频*/
	public void setAudio(String paudio) {
		audio = paudio;
	}
	/**获取音频*/
	public String getAudio() {
		return audio;
	}
	
	/**设置视频*/
	public void setVideo(String pvideo) {
		video = pvideo;
	}
	/**获得视频*/
	public String getVideo() {
		return video;
	}
}
