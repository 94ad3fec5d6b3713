/*
 * Extends ShopListVo with a product's detail fields, all of them strings, and a list of related
 * entries. Status, color and model can only be set. Museum, material, classname, pay URL and
 * content have both getters and setters.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseExtendsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞品详情实体类；图片在listBases中，相关文物在wwlist中
 */
public class ShopDetailVo extends ShopListVo {

	private static final long serialVersionUID = 1L;

	/** 状态 */
	private String statu;

	/** 颜色 */
	private String color;

	/** 型号 */
	private String model;

	/** 所属博物馆 */
	private String museum;

	/** 材质 */
	private String material;

	/** 品牌 */
	private String classname;

	/** 支付地址 */
	private String payUrl;

	/** 说明 */
	private String content;

	/** 相关文物 */
	private List<BaseExtendsVo> wwlist = new ArrayList<BaseExtendsVo>();

	public void setStatu(String statu) {
		this.statu = statu;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getMuseum() {
		return museum;
	}

	public void setMuseum(String museum) {
		this.museum = museum;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the live list, which starts empty rather than null. There is no setter, so callers
	 * fill it through this reference.
	 */
	public List<BaseExtendsVo> getWwlist() {
		return wwlist;
	}
}
