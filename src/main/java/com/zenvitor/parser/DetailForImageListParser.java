/*
 * Protected helpers that turn `item` elements from a DOM NodeList into BaseExtendsVo entries, for
 * use by subclasses. Each walks the list in document order and skips any node that is not an
 * element or is not named `item`. parserItemList appends its results to the list of a BaseListVo
 * the caller supplies. parserCImgList builds and returns a new list and also reads a `type`
 * attribute. Both leave the NodeList and its nodes unchanged.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 展览内容列表解析
 * 
 */

public abstract class DetailForImageListParser extends BaseParserImpl implements XmlParserListener{
	
	public DetailForImageListParser(Context context) {
		super(context);
	}

	public DetailForImageListParser(Handler mHandler, RequestPost mRequestPost,
			Context context) {
		super(mHandler, mRequestPost,context);
	}

	public DetailForImageListParser(Handler mHandler, RequestPost mRequestPost,
			int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}
	
	
	/**
	 * Appends one entry per `item` node to baseListVo's existing list, so earlier entries are
	 * kept. A missing title or file attribute is stored as the empty string, which is the DOM rule
	 * for getAttribute.
	 */
	protected void parserItemList(BaseListVo baseListVo,NodeList node){
		for(int i=0;i<node.getLength();i++){
			Node nodeItem = node.item(i);
			if(nodeItem.getNodeType()==Node.ELEMENT_NODE){
				Element itemNode=(Element)nodeItem;
				if(itemNode.getNodeName().equals("item")){
					BaseExtendsVo baseVo=new BaseExtendsVo();
					baseVo.setTitle(itemNode.getAttribute("title"));
					baseVo.setFImage(itemNode.getAttribute("file"));
					// An item with no child node gets a null intro.
					Node introNode = itemNode.getFirstChild();
					baseVo.setIntro(introNode != null ? introNode.getNodeValue() : null);
					baseListVo.getListBases().add(baseVo);
				}
			}
		}
	}
	
	/**
	 * Like parserItemList but also copies `type` and returns its own list. The list is empty,
	 * never null, when no `item` element is found.
	 */
	protected List<BaseExtendsVo> parserCImgList(NodeList node){
		List<BaseExtendsVo> baseVos=new ArrayList<BaseExtendsVo>();
		for(int i=0;i<node.getLength();i++){
			Node nodeItem = node.item(i);
			if(nodeItem.getNodeType()==Node.ELEMENT_NODE){
				Element itemNode=(Element)nodeItem;
				if(itemNode.getNodeName().equals("item")){
					BaseExtendsVo baseVo=new BaseExtendsVo();
					baseVo.setTitle(itemNode.getAttribute("title"));
					baseVo.setFImage(itemNode.getAttribute("file"));
					baseVo.setType(itemNode.getAttribute("type"));
					// If the first child is an element rather than text, getNodeValue gives null,
					// so the intro is null in that case too.
					Node introNode = itemNode.getFirstChild();
					baseVo.setIntro(introNode != null ? introNode.getNodeValue() : null);
					baseVos.add(baseVo);
				}
			}
		}
		return baseVos;
	}
	
}
