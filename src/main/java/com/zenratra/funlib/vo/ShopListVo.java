/*
 * Adds a price and a sales volume to the list record. Both are kept as strings and are null until
 * set.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseListVo;

/**
 * 赞品列表实体类，包括价格、销量等
 */
public class ShopListVo extends BaseListVo {

	private static final long serialVersionUID = 1L;
	/** 价格 */
	public static final String ATTRI_PRICE = "price";
	
	private String price = null;
	
	/** 销量 */
	public static final String ATTRI_SALEVOL = "salevol";
	
	private String salevol = null;
	
	/**
	 * 设置价格
	 * @param pPrice
	 */
	public void setPrice(String pPrice){
		// Values are stored unparsed, so any arithmetic on price or sales needs a conversion first
		// and must handle null.
		price = pPrice;
	}
	
	/**
	 * 获取价格
	 * @return
	 */
	public String getPrice(){
		return price;
	}
	

	/**
	 * 设置销量
	 * @param pSalevol
	 */
	public void setSalevol(String pSalevol){
		salevol = pSalevol;
	}
	
	/**
	 * 获取销量
	 * @return
	 */
	public String getSalevol(){
		return salevol;
	}
}
