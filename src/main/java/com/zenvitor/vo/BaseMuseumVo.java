/*
 * Holds a museum's details as read from XML, pairing each node or attribute name constant with a
 * string field and an accessor pair. Two lists, one for image entries and one for zplist entries,
 * are created with the object and exposed only through getters, so callers fill them in place.
 * Only the inherited title, intro and des are HTML-stripped. Every field declared here keeps the
 * raw string, including any markup and surrounding spaces.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 博物馆实体
 */
public class BaseMuseumVo extends BaseExtendsVo {

	private static final long serialVersionUID = -8931616260350155539L;

	public static final String NODE_NAME = "museum";

	/**
	 * "zplist" matches BaseMuseumZanPinListVo.NODE_NAME, so either constant names the same
	 * element.
	 */
	public static final String NODE_ZANPIN_LIST = "zplist";

	public static final String NODE_SINA_WEIBO_ADDRESS = "weibourl";

	// 博物馆电话
	public static final String NODE_TELNUMBER = "TelNumber";

	// 博物馆邮箱
	public static final String NODE_EMAIL = "Email";

	// 博物馆官网
	public static final String NODE_WEB_ADDRESS = "WebAddress";

	// 博物馆开放时间
	public static final String NODE_OPENING_HOURS = "OpeningHours";

	// 博物馆地址
	public static final String NODE_ADDRESS = "address";

	// 博物馆邮政编码
	public static final String NODE_ZIP_CODE = "ZipCode";

	// 博物馆总藏品量
	public static final String NODE_ALLCOUNT = "AllCounter";

	/**
	 * These coordinate attribute names start with a lowercase letter, while BaseZanLanVo spells
	 * the same names with a capital. XML names are case-sensitive.
	 */
	public static final String ATTRI_LONGITUDE_B = "longitudeB";

	public static final String ATTRI_LATITUDE_B = "latitudeB";

	public static final String ATTRI_LONGITUDE_G = "longitudeG";

	public static final String ATTRI_LATITUDE_G = "latitudeG";

	// 地区
	public static final String ATTRI_AREA = "area";

	// 博物馆展览
	public static final String ATTRIA_EXHIBITION = "Exhibition";

	// 博物馆文物
	public static final String ATTRIA_CULTURATELIC = "CulturalRelic";

	// 博物馆新闻
	public static final String ATTRIA_NEWS = "News";

	// SinaWeibo账号
	public static final String ATTRI_SINA_WEIBOID = "weiboid";

	/**
	 * There is no setter, so this list instance lives as long as the object. The getter hands out
	 * the list itself, and any add or clear changes this museum's data.
	 */
	private List<BaseExtendsVo> baseMuseumImageListVo = new ArrayList<BaseExtendsVo>();

	/**
	 * Declared as ArrayList but returned as List. It has the same in-place ownership as the image
	 * list above.
	 */
	private ArrayList<BaseExtendsVo> mBaseMuseumZanPinListVo = new ArrayList<BaseExtendsVo>();

	/**
	 * Coordinates are kept as text with no parsing or range check, and they stay null when the
	 * source omits them.
	 */
	private String mLongitudeB = null;

	private String mLatitudeB = null;

	private String mLongitudeG = null;

	private String mLatitudeG = null;

	// 所在地区
	private String mArea = null;

	private String mAddress = null;

	private String mOpeningHours = null;

	private String mEmail = null;

	private String mTelNumBer = null;

	private String mWebAddress = null;

	private String mZipCode = null;

	/**
	 * The id and the URL are set independently, and nothing keeps them consistent with each other.
	 */
	private String mSinaWeiBoId = null;
	
	private String mSinaWeiBoUrl = null;

	/**
	 * These three hold raw strings for the CulturalRelic, News and Exhibition attributes, and
	 * their contents are not interpreted here.
	 */
	private String mCulturalRelic = null;

	private String mNews = null;

	private String mExhibition = null;

	public BaseMuseumVo() {
		super();
	}

	public void setLongitudeB(String longitudeB) {
		this.mLongitudeB = longitudeB;
	}

	public String getLongitudeB() {
		return mLongitudeB;
	}

	public void setLatitudeB(String latitudeB) {
		this.mLatitudeB = latitudeB;
	}

	public String getLatitudeB() {
		return mLatitudeB;
	}

	public void setLongitudeG(String longitudeG) {
		this.mLongitudeG = longitudeG;
	}

	public String getLongitudeG() {
		return mLongitudeG;
	}

	public void setLatitudeG(String latitudeG) {
		this.mLatitudeG = latitudeG;
	}

	public String getLatitudeG() {
		return mLatitudeG;
	}

	public void setArea(String area) {
		this.mArea = area;
	}

	public String getArea() {
		return mArea;
	}

	public List<BaseExtendsVo> getBaseMuseumImageListVo() {
		return baseMuseumImageListVo;
	}

	public List<BaseExtendsVo> getBaseMuseumZanPinListVo() {
		return mBaseMuseumZanPinListVo;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setOpeningHours(String OpeningHours) {
		mOpeningHours = OpeningHours;
	}

	public String getOpeningHours() {
		return mOpeningHours;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setTelNumBer(String telNumBer) {
		mTelNumBer = telNumBer;
	}

	public String getTelNumBer() {
		return mTelNumBer;
	}

	public void setWebAddress(String webAddress) {
		mWebAddress = webAddress;
	}

	public String getWebAddress() {
		return mWebAddress;
	}

	public void setZipCode(String zipCode) {
		mZipCode = zipCode;
	}

	public String getZipCode() {
		return mZipCode;
	}

	public void setSinaWeiBoId(String sinaWeiBoId) {
		mSinaWeiBoId = sinaWeiBoId;
	}

	public String getSinaWeiBoId() {
		return mSinaWeiBoId;
	}
	
	public void setSinaWeiBoUrl(String sinaWeiBoUrl) {
		mSinaWeiBoUrl = sinaWeiBoUrl;
	}

	public String getSinaWeiBoUrl() {
		return mSinaWeiBoUrl;
	}

	public void setCulturalRelic(String culturalRelic) {
		mCulturalRelic = culturalRelic;
	}

	public String getCulturalRelic() {
		return mCulturalRelic;
	}

	public void setNews(String news) {
		mNews = news;
	}

	public String getNews() {
		return mNews;
	}

	public void setExhibition(String exhibition) {
		mExhibition = exhibition;
	}

	public String getExhibition() {
		return mExhibition;
	}

}
