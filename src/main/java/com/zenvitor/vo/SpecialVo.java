package com.zenvitor.vo;

public class SpecialVo extends BaseExtendsVo {

	private static final long serialVersionUID = 1L;

	/**
	 * <item xmlfile="19hq" type="0" icon="11.jpg" intro="中国近代史纲要简介"
	 * titleEN="Brief Introduction to Outline of Modern Chinese History"
	 * imgEN="11_1.jpg" introEN="The outline of modern Chinese history is a
	 * compulsory course for Chinese undergraduates to give them general idea on
	 * Chinese political history after 1840. It has a history of nearly 60
	 * years." MuseumBasic="" Exhibition=""></item> <item
	 * xmlfile="23zjs" type="0" icon="12.jpg" intro="纪念李大钊逝世80周年"
	 * titleEN="In Memory of the 80th Anniversary of Death of Li Dazhao"
	 * imgEN="12_1.jpg" introEN="Chengji Hall—Memorial Hall for Revolutionary
	 * Martyrs in the Northern Region was converted from the prison for political
	 * offenders of the Northern Warlord Government. Now it is not only the
	 * memorial hall of the martyrs who sacrificed their lives in Peking (now
	 * Beijing), but also a spiritual bridge connecting the past, the present
	 * and future." MuseumBasic="" Exhibition=""></item>
	 */

	public static final String NODE_NAME = "item";
	/**
	 * Each constant is an attribute name on an item element like the sample above. XML names are
	 * case-sensitive, so MuseumBasic, Exhibition, titleEN, imgEN and introEN must keep their exact
	 * case.
	 */
	public static final String ATTRI_XML_FILE = "xmlfile";
	public static final String ATTRI_TYPE = "type";
	public static final String ATTRI_INTRO = "intro";
	public static final String ATTRI_IMGEN = "imgEN"; // 英文图片
	/**
	 * The icon attribute holds the image file name, for example 11.jpg. imgEN holds the English
	 * variant, for example 11_1.jpg.
	 */
	public static final String ATTRI_IMAGE_URL = "icon";
	public static final String ATTRI_TITLEEN = "titleEN";
	public static final String ATTRI_INTROEN = "introEN";
	public static final String ATTRI_MUSEUMBASIC = "MuseumBasic";
	public static final String ATTRI_EXHIBITION = "Exhibition";

	private String mXmlFile = null;
	private String mExhibiton = null;
	private String mMuseumBasic = null;

	private String mTitleEN = null;
	private String mImgEN = null;
	private String mIntroEN = null;

	// 展览离我当前的距离
	private double mShowDistance = 0d;

	/**
	 * @param xmlFile
	 *            the mXmlFile to set
	 */
	public void setXmlFile(String xmlFile) {
		mXmlFile = xmlFile;
	}

	/**
	 * @return the mXmlFile
	 */
	public String getXmlFile() {
		return mXmlFile;
	}

	/**
	 * @return the mShowDistance
	 */
	public double getShowDistance() {
		return mShowDistance;
	}

	/**
	 * @param showDistance
	 *            the mShowDistance to set
	 */
	public void setShowDistance(double showDistance) {
		this.mShowDistance = showDistance;
	}

	/**
	 * @return the mExhibiton
	 */
	public String getExhibiton() {
		// The accessor names keep the spelling Exhibiton, while the attribute constant is
		// Exhibition.
		return mExhibiton;
	}

	/**
	 * @param mExhibiton
	 *            the mExhibiton to set
	 */
	public void setExhibiton(String mExhibiton) {
		this.mExhibiton = mExhibiton;
	}

	/**
	 * @return the mMuseumBasic
	 */
	public String getMuseumBasic() {
		return mMuseumBasic;
	}

	/**
	 * @param mMuseumBasic
	 *            the mMuseumBasic to set
	 */
	public void setMuseumBasic(String mMuseumBasic) {
		this.mMuseumBasic = mMuseumBasic;
	}

	/**
	 * @return the mTitleEN
	 */
	public String getTitleEN() {
		return mTitleEN;
	}

	/**
	 * @param mTitleEN
	 *            the mTitleEN to set
	 */
	public void setTitleEN(String mTitleEN) {
		this.mTitleEN = mTitleEN;
	}

	/**
	 * @return the mImgEN
	 */
	public String getImgEN() {
		return mImgEN;
	}

	/**
	 * @param mImgEN
	 *            the mImgEN to set
	 */
	public void setmImgEN(String mImgEN) {
		this.mImgEN = mImgEN;
	}

	/**
	 * @return the mIntroEN
	 */
	public String getIntroEN() {
		return mIntroEN;
	}

	/**
	 * @param mIntroEN
	 *            the mIntroEN to set
	 */
	public void setIntroEN(String mIntroEN) {
		this.mIntroEN = mIntroEN;
	}

}
