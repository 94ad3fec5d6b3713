/*
 * Holds a museum's detail record: coordinates for two map providers, area, address and contact
 * fields, counts of relics, news and exhibitions, an image list and a product list. Unlike
 * ExhibitionVo, its string fields start as null, so callers must check for null before use. Each
 * setter stores the given value as is. The key constants give the node and attribute names for
 * these values.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 博物馆详情实体类，包括百度经纬度、谷歌经纬度、区域、图片列表、赞品列表、地址、开放时间、Email、电话、网址、邮编、新浪微博
 */
public class MuseumDetailVo extends BaseListVo {

	private static final long serialVersionUID = -8931616260350155539L;

	/** 节点 */
	public static final String NODE_NAME = "museum";

	/** 图片地址 */
	public static final String ATTRI_IMAGE = "img";

	/** 经度（百度地图） */
	public static final String ATTRI_LONGITUDE_B = "longitudeB";

	/** 纬度（百度地图） */
	public static final String ATTRI_LATITUDE_B = "latitudeB";

	/** 经度（谷歌地图） */
	public static final String ATTRI_LONGITUDE_G = "longitudeG";

	/** 纬度（谷歌地图） */
	public static final String ATTRI_LATITUDE_G = "latitudeG";

	/** 区域 */
	public static final String ATTRI_AREA = "area";

	/**
	 * This key and NODE_ALLCOUNT have no matching field or accessor in this class.
	 */
	public static final String ATTRI_WENWUID = "wwid";

	/** 博物馆图片列表 */
	public static final String NODE_CIMGLIST = "cimglist";

	/** 点击次数(全部) */
	public static final String NODE_ALLCOUNT = "AllCounter";
	
	public static final String ATTRIA_CULTURATELIC = "CulturalRelic";
	
	public static final String ATTRIA_NEWS = "News";
	
	public static final String ATTRIA_EXHIBITION = "Exhibition";

	/** 赞品列表 */
	public static final String NODE_ZANPIN_LIST = "zplist";

	/** 地址 */
	public static final String NODE_ADDRESS = "address";

	/** 开放时间 */
	public static final String NODE_OPENING_HOURS = "OpeningHours";

	/** 邮件地址 */
	public static final String NODE_EMAIL = "Email";

	/** 电话号码 */
	public static final String NODE_TELNUMBER = "TelNumber";

	/** 网址 */
	public static final String NODE_WEB_ADDRESS = "WebAddress";

	/** 邮政编码 */
	public static final String NODE_ZIP_CODE = "ZipCode";

	/** 新浪微博id */
	public static final String ATTRI_SINA_WEIBOID = "weiboid";

	/** 新浪微博地址 */
	public static final String NODE_SINA_WEIBO_ADDRESS = "weibourl";

	/** 简介图片 */
	private String icon;

	/** 简介图片 */
	@Override
	public String getIcon() {
		// This overrides the base accessor, so base class code that calls getIcon reads this
		// class's icon field.
		return icon;
	}

	/** 简介图片 */
	@Override
	public void setIcon(String pIcon) {
		// This override is paired with getIcon. If only one of the two stays overridden, reads and
		// writes go to different fields.
		icon = pIcon;
	}

	/** 经度（百度地图） */
	private String mLongitudeB = null;

	/** 纬度（百度地图） */
	private String mLatitudeB = null;

	/** 经度（谷歌地图） */
	private String mLongitudeG = null;

	/** 纬度（谷歌地图） */
	private String mLatitudeG = null;

	/** 区域 */
	private String mArea = null;
	
	/**
	 * The counts are stored as strings exactly as given. Code that adds or compares them must
	 * parse them first, and null means a count was never set.
	 */
	private String mCulturalRelic;
	
	private String mNews;
	
	private String mExhibition;

	/** 博物馆图片列表 */
	private List<BaseExtendsVo> cImageList = new ArrayList<BaseExtendsVo>();

	/**
	 * 赞品列表
	 */
	private ArrayList<BaseExtendsVo> mBaseMuseumZanPinListVo = new ArrayList<BaseExtendsVo>();

	/** 地址 */
	private String mAddress = null;

	/** 开放时间 */
	private String mOpeningHours = null;

	/** 邮件地址 */
	private String mEmail = null;

	/** 电话号码 */
	private String mTelNumBer = null;

	/** 网址 */
	private String mWebAddress = null;

	/** 邮政编码 */
	private String mZipCode = null;

	/** 新浪微博id */
	private String mSinaWeiBoId = null;

	/** 新浪微博地址 */
	private String mSinaWeiBoUrl = null;

	/** 经度（百度地图） */
	public void setLongitudeB(String pLongitudeB) {
		// Coordinates are plain strings. Nothing here checks that a value is numeric or in range,
		// so callers must parse and validate them.
		mLongitudeB = pLongitudeB;
	}

	/** 经度（百度地图） */
	public String getLongitudeB() {
		return mLongitudeB;
	}

	/** 纬度（百度地图） */
	public void setLatitudeB(String pLatitudeB) {
		mLatitudeB = pLatitudeB;
	}

	/** 纬度（百度地图） */
	public String getLatitudeB() {
		return mLatitudeB;
	}

	/** 经度（谷歌地图） */
	public void setLongitudeG(String pLongitudeG) {
		mLongitudeG = pLongitudeG;
	}

	/** 经度（谷歌地图） */
	public String getLongitudeG() {
		return mLongitudeG;
	}

	/** 纬度（谷歌地图） */
	public void setLatitudeG(String pLatitudeG) {
		mLatitudeG = pLatitudeG;
	}

	/** 纬度（谷歌地图） */
	public String getLatitudeG() {
		return mLatitudeG;
	}

	/** 区域 */
	public void setArea(String pArea) {
		mArea = pArea;
	}

	/** 区域 */
	public String getArea() {
		return mArea;
	}

	/** 设置博物馆图片列表 */
	public void setCImageList(List<BaseExtendsVo> pcImageList) {
		// Replaces the list reference with the argument, which may be null, and drops the initial
		// empty list.
		cImageList = pcImageList;
	}

	/** 获取博物馆图片列表 */
	public List<BaseExtendsVo> getCImageList() {
		return cImageList;
	}

	/**
	 * 获取赞品列表
	 */
	public List<BaseExtendsVo> getBaseMuseumZanPinListVo() {
		// This list has no setter, so it is filled by adding to the list this getter returns.
		// Every call returns the same ArrayList.
		return mBaseMuseumZanPinListVo;
	}

	/** 设置地址 */
	public void setAddress(String pAddress) {
		// Address, opening hours, email, phone, web address and zip code are independent strings
		// with no validation, and any of them can be null.
		mAddress = pAddress;
	}

	/** 获取地址 */
	public String getAddress() {
		return mAddress;
	}

	/** 设置开放时间 */
	public void setOpeningHours(String pOpenningHours) {
		mOpeningHours = pOpenningHours;
	}

	/** 获取开放时间 */
	public String getOpeningHours() {
		return mOpeningHours;
	}

	/** 设置邮件地址 */
	public void setEmail(String pEmail) {
		mEmail = pEmail;
	}

	/** 获取邮件地址 */
	public String getEmail() {
		return mEmail;
	}

	/** 设置电话号码 */
	public void setTelNumBer(String pTelNumBer) {
		mTelNumBer = pTelNumBer;
	}

	/** 获取电话号码 */
	public String getTelNumBer() {
		return mTelNumBer;
	}

	/** 设置网址 */
	public void setWebAddress(String pWebAddress) {
		mWebAddress = pWebAddress;
	}

	/** 获取网址 */
	public String getWebAddress() {
		return mWebAddress;
	}

	/** 设置邮政编码 */
	public void setZipCode(String pZipCode) {
		mZipCode = pZipCode;
	}

	/** 获取邮政编码 */
	public String getZipCode() {
		return mZipCode;
	}

	/**
	 * 设置新浪微博id
	 * 
	 * @param pSinaWeiBoId
	 */
	public void setSinaWeiBoId(String pSinaWeiBoId) {
		mSinaWeiBoId = pSinaWeiBoId;
	}

	/** 获取新浪微博id */
	public String getSinaWeiBoId() {
		return mSinaWeiBoId;
	}

	/**
	 * 设置新浪微博地址
	 * 
	 * @param pSinaWeiBoUrl
	 */
	public void setSinaWeiBoUrl(String pSinaWeiBoUrl) {
		// The weibo URL and weibo id are set separately, and neither is derived from the other.
		mSinaWeiBoUrl = pSinaWeiBoUrl;
	}

	/** 获取新浪微博地址 */
	public String getSinaWeiBoUrl() {
		return mSinaWeiBoUrl;
	}

	/**
	 * 设置博物馆的文物个数
	 * 
	 * @param pCulturalRelic
	 */
	public void setCulturalRelic(String pCulturalRelic) {
		mCulturalRelic = pCulturalRelic;
	}
	
	/** 获取博物馆的文物个数 */
	public String getCulturalRelic() {
		return mCulturalRelic;
	}
	
	/**
	 * 设置博物馆的动态个数
	 * 
	 * @param pNews
	 */
	public void setNews(String pNews) {
		mNews = pNews;
	}
	
	/** 获取博物馆的动态个数 */
	public String getNews() {
		return mNews;
	}
	
	/**
	 * 设置博物馆的展览个数
	 * 
	 * @param pExhibition
	 */
	public void setExhibition(String pExhibition) {
		mExhibition = pExhibition;
	}
	
	/** 获取博物馆的展览个数 */
	public String getExhibition() {
		return mExhibition;
	}

}
