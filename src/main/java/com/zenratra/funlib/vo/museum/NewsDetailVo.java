/*
 * Carries one news item's detail on top of BaseListVo: English title and intro, Chinese and
 * English descriptions and icons, an rcount marker, exhibition and museum ids, and a list of
 * images. The NODE_ and ATTRI_ constants name the keys these values are found under. All text
 * fields start null and are stored unchanged. The image list is created with the object and is
 * filled through the list its getter returns.
 */
package com.zenratra.funlib.vo.museum;

import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.ImageListVo;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: NewsDetailVo 
 * @Description: 新闻详情
 */
public class NewsDetailVo extends BaseListVo {
	
   /**
	 * NODE，ATTR,VALUES
	 */
	public static final String NODE_NAME        = "news";
	public static final String ATTRI_TITLE_EN   = "titleEN";     
	public static final String NODE_INTRO      = "intro";
	public static final String NODE_INTRO_EN   = "introEN";     
	public static final String NODE_DESCRIPTION = "description";
	public static final String NODE_DESCRIPTION_EN  = "descriptionEN";  //英文简介
	public static final String NODE_ICON           = "icon";   
	public static final String NODE_ICON_EN        = "iconEN";
	public static final String ATTRI_RCOUNT        = "rcount";   
	public static final String ATTRI_EXHIBITION    = "Exhibition";   
	public static final String ATTRI_MUSEUMBASIC   = "MuseumBasic";
	public static final String NODE_IMGLIST = "imglist";
	public static final String NODE_SPLIST = "splist";

	private static final long serialVersionUID = 1L;
	/**
	 * Created eagerly, so getBaseNewsImageListVo never returns null, even before any image is
	 * added.
	 */
	private List<ImageListVo>  baseNewsSPListVos  =  new ArrayList<ImageListVo>();    //新闻图片集合
	private String     mTitleEN     = null;  //标题（英文）
	private String     mIntroEN     = null;  //新闻简介（英文）
	private String     mDescription     = null;  //新闻简介
	private String     mDescriptionEN     = null;  //新闻简介（英文）
	private String     mIcon     = null;  //新闻加载页面的图片
	private String     mIconEN     = null;
	/**
	 * Held as text with no parsing, and the class puts no range on it.
	 */
	private String     mRcount     = null;  //新闻播放图集的标记
	private String     mExhibition     = null;  //展览id
	private String     mMuseunBasic    = null;  //博物馆id
	
	public NewsDetailVo() {
		
	}

	public void setTitleEN(String mTitleEN) {
		this.mTitleEN = mTitleEN;
	}

	public String getTitleEN() {
		return mTitleEN;
	}

	/**
	 * Returns this object's own list, not a copy. With no setter, adding to the returned list is
	 * how images get in, and any change is seen by every other holder of the list.
	 */
	public List<ImageListVo> getBaseNewsImageListVo(){
		return baseNewsSPListVos;
	}
	
	public void setIntroEN(String mIntroEN) {
		this.mIntroEN = mIntroEN;
	}

	public String getIntroEN() {
		return mIntroEN;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public String getDescription() {
		return mDescription;
	}
	
	public void setDescriptionEN( String mDescriptionEN ) {
		this.mDescriptionEN = mDescriptionEN;
	}

	public String getDescriptionEN() {
		return mDescriptionEN;
	}

	/**
	 * Overrides the inherited icon accessors so that both of them read and write this class's own
	 * mIcon field.
	 */
	@Override
	public void setIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	@Override
	public String getIcon() {
		return mIcon;
	}

	public void setIconEN(String mIconEN) {
		this.mIconEN = mIconEN;
	}

	public String getIconEN() {
		return mIconEN;
	}

	public void setRcount(String mRcount) {
		this.mRcount = mRcount;
	}

	public String getRcount() {
		return mRcount;
	}

	public void setMuseunBasic(String mMuseunBasic) {
		this.mMuseunBasic = mMuseunBasic;
	}

	public String getMuseunBasic() {
		return mMuseunBasic;
	}

	public void setExhibition(String mExhibition) {
		this.mExhibition = mExhibition;
	}

	public String getExhibition() {
		return mExhibition;
	}

}
