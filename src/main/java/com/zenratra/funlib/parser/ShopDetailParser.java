/*
 * Builds a ShopDetailVo from an XML response by reading the first "result" element anywhere under
 * the root, or returns null when there is none. Its id and statu attributes and the text of its
 * direct child elements fill single fields. Its "imglist" and "wwlist" children expand into lists
 * of images and related items. Each child is matched by name in one if/else chain, so unknown
 * names and empty text elements are ignored.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.ShopDetailVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.ImageListVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ShopDetailParser extends BaseParserImpl implements XmlParserListener{
	
	/**
	 * Names used in the lookups below: the record tag, the entry tag inside both lists, and the
	 * type attribute read from wwlist entries.
	 */
	public static final String NODE_RESULT = "result";
	public static final String NODE_ITEM = "item";
	public static final String NODE_TYPE = "type";
	public ShopDetailParser(
			Handler handler, RequestPost requestPost, int arg,Context context) {
		super(handler, requestPost, arg,context);
	}

	
	public ShopDetailParser(Handler handler, RequestPost requestPost,Context context){
		super(handler, requestPost,context);
	}

	@Override
	public DLJBaseVo xmlParser(Element element) {
		ShopDetailVo mShopDetailVo = null;
		// getElementsByTagName searches all descendants, so a nested "result" also counts; only
		// the first match in document order is used.
		NodeList nodeResult=element.getElementsByTagName(NODE_RESULT);
		if (nodeResult.getLength() > 0) {
			mShopDetailVo = new ShopDetailVo();
			Node node = nodeResult.item(0);;
			Element mShopDetailNode = (Element) node;
			mShopDetailVo.setId(mShopDetailNode.getAttribute("id"));
			mShopDetailVo.setStatu(mShopDetailNode.getAttribute("statu"));
			NodeList childs = node.getChildNodes();
			// Only direct children are walked; whitespace text nodes between elements match no
			// name and are passed over.
			for (int j = 0; j < childs.getLength(); j++) {
				Node info = childs.item(j);
				// Each text field takes only the first child node's value; an element with no
				// children is skipped instead of failing on getFirstChild.
				if (info.getNodeName().equals("title") && info.getFirstChild() != null) {
					mShopDetailVo.setTitle(info.getFirstChild().getNodeValue());
				} 
				else if(info.getNodeName().equals("color") && info.getFirstChild() != null){
					mShopDetailVo.setColor(info.getFirstChild().getNodeValue());
				}
				else if(info.getNodeName().equals("model")  && info.getFirstChild() != null){
					mShopDetailVo.setModel(info.getFirstChild().getNodeValue());
				}
				else if(info.getNodeName().equals("price")  && info.getFirstChild() != null){
					mShopDetailVo.setPrice(info.getFirstChild().getNodeValue());
				}
				else if(info.getNodeName().equals("salevol")  && info.getFirstChild() != null){
					mShopDetailVo.setSalevol(info.getFirstChild().getNodeValue());
				}
			    else if(info.getNodeName().equals("museum")  && info.getFirstChild() != null){
			    	mShopDetailVo.setMuseum(info.getFirstChild().getNodeValue());
			    }
				else if(info.getNodeName().equals("material")  && info.getFirstChild() != null){
					mShopDetailVo.setMaterial(info.getFirstChild().getNodeValue());
				}
				else if(info.getNodeName().equals("classname") && info.getFirstChild() != null){
					mShopDetailVo.setClassname(info.getFirstChild().getNodeValue());
				}
				else if(info.getNodeName().equals("intro") && info.getFirstChild() != null){
					mShopDetailVo.setIntro(info.getFirstChild().getNodeValue());
				}
				else if(info.getNodeName().equals("payurl")  && info.getFirstChild() != null){
					mShopDetailVo.setPayUrl(info.getFirstChild().getNodeValue());
				}else if(info.getNodeName().equals("content")  && info.getFirstChild() != null){
					mShopDetailVo.setContent(info.getFirstChild().getNodeValue());
				}
				else if(info.getNodeName().equals("imglist") ){
					NodeList imagesChilds = info.getChildNodes();
					for (int k = 0; k < imagesChilds.getLength(); k++) {
						Node imageItem = imagesChilds.item(k);
						// A new ImageListVo is made for every child, whitespace included, but only
						// "item" elements are added.
						ImageListVo image = new ImageListVo();
						if(imageItem.getNodeName().equals(NODE_ITEM)){
							Element node2 = (Element) imageItem;
							if(node2.hasAttribute("title")){
								image.setTitle(node2.getAttribute("title"));
							}
							if(node2.hasAttribute("file")){
								image.setFImage(node2.getAttribute("file"));
							}
							if(imageItem.getFirstChild()  != null){
								image.setIntro(imageItem.getFirstChild().getNodeValue());
							}
							mShopDetailVo.getListBases().add(image);
						}
					}
				}else if(info.getNodeName().equals("wwlist")){
					// Each "item" under wwlist becomes a BaseExtendsVo with its optional title,
					// file, icon, id and type attributes.
					NodeList wenwuList = info.getChildNodes();
					for (int i2 = 0; i2 < wenwuList.getLength(); i2++) {
						BaseExtendsVo wenwu = new BaseExtendsVo();
						Node currentNode = wenwuList.item(i2);
						if(currentNode.getNodeName().equals(NODE_ITEM)){
							Element node3 = (Element) currentNode;
							if(node3.hasAttribute("title")){
								wenwu.setTitle(node3.getAttribute("title"));
							}
							if(node3.hasAttribute("file")){
								wenwu.setFImage(node3.getAttribute("file"));
							}
							if(node3.hasAttribute("icon")){
								wenwu.setIcon(node3.getAttribute("icon"));
							}
							if(node3.hasAttribute("id")){
								wenwu.setId(node3.getAttribute("id"));
							}
							if(node3.hasAttribute(NODE_TYPE)){
								wenwu.setType(node3.getAttribute(NODE_TYPE));
							}
							// The nested children are scanned in full, so with two non-empty
							// "intro" elements the second one's text is kept.
							for (int j2 = 0; j2 < currentNode.getChildNodes().getLength(); j2++) {
								Node item = currentNode.getChildNodes().item(j2);
								if("intro".equals(item.getNodeName())  && item.getFirstChild() !=null){
									wenwu.setIntro(item.getFirstChild().getNodeValue());
								}
							}
							mShopDetailVo.getWwlist().add(wenwu);
						}
					}
				}
			}
		}
		return mShopDetailVo;
	}
}
