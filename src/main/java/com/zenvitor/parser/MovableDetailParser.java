/*
 * Parses a detail page from the first `news` element into a MovableDetailVo. The id and title come
 * from attributes. The intro, description, asstTitle, icon and bigIcon come from the text of the
 * matching child elements. Every `item` under an `imglist` child becomes an ImageListVo in the
 * detail's image list. All three methods write into one shared field, which is created once per
 * parser instance.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.ImageListVo;
import com.zenvitor.vo.MovableDetailVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 藏珍详情页解析
 * 
 */

public class MovableDetailParser extends BaseParserImpl implements XmlParserListener {

	/**
	 * Created once and filled in place by every call. A second xmlParser call on the same instance
	 * overwrites the scalar fields and appends to the existing image list.
	 */
	private MovableDetailVo movableDetailVo=new MovableDetailVo();

	public MovableDetailParser(Handler mHandler, RequestPost mRequestPost,
			Context context) {
		super(mHandler, mRequestPost, context);
	}

	public MovableDetailParser(Handler mHandler, RequestPost mRequestPost,
			int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}

	/**
	 * Returns null only when there is no `news` element. If the first match is not an element, the
	 * shared vo is returned without being filled from it.
	 */
	@Override
	public DLJBaseVo xmlParser(Element rootElement) {
		NodeList wenWuNodes = rootElement.getElementsByTagName("news");
		if(wenWuNodes.getLength() > 0){
			Node mainNode = wenWuNodes.item(0);
			if(mainNode.getNodeType() == Node.ELEMENT_NODE){
				Element childNode=(Element)mainNode;	
				parserWenWu(childNode);
			}
			return movableDetailVo;
		}else{
			return null;
		}
	
	}
	
	/**
	 * Dispatches on each direct child element's name. Unknown names are ignored. A repeated name
	 * overwrites the earlier value, except `imglist`, whose items are appended each time.
	 */
	private void parserWenWu(Element childNode){
		//节点属性设置
		movableDetailVo.setId(childNode.getAttribute("id"));
		movableDetailVo.setTitle(childNode.getAttribute("title"));
		
		//子节点设置
		NodeList nodeList=childNode.getChildNodes();
		for(int i=0;i<nodeList.getLength();i++){
			Node wenwuNode = nodeList.item(i);
			if (wenwuNode.getNodeType() == Node.ELEMENT_NODE){
				String nodeName=wenwuNode.getNodeName();
				if(nodeName.equals("intro")){
					// A text field with no child node is stored as null.
					movableDetailVo.setIntro(firstChildValue(wenwuNode));
				}else if(nodeName.equals("description")){
					movableDetailVo.setDes(firstChildValue(wenwuNode));
				}else if(nodeName.equals("asstTitle")){
					movableDetailVo.setAsstTitle(firstChildValue(wenwuNode));
				}else if(nodeName.equals("icon")){
					movableDetailVo.setIcon(firstChildValue(wenwuNode));
				}else if(nodeName.equals("bigIcon")){
					movableDetailVo.setFImage(firstChildValue(wenwuNode));
				}else if(nodeName.equals("imglist")){
					parserImageList(wenwuNode);
				}
			}
		}
	}
	/**
	 * Returns null for a node with no children. Otherwise it returns the first child's node value,
	 * which is its text for a text node and null if that child is an element.
	 */
	private static String firstChildValue(Node node){
		Node child=node.getFirstChild();
		return child==null?null:child.getNodeValue();
	}
	//imglist解析
	private void parserImageList(Node wenwuNode){
		// Adds each item element directly under imglist. Its value becomes the intro, null when
		// the item is empty.
		NodeList itemNodes=wenwuNode.getChildNodes();
		for(int k=0;k<itemNodes.getLength();k++){
			Node nodeItem = itemNodes.item(k);
			if(nodeItem.getNodeType()==Node.ELEMENT_NODE){
				Element itemNode=(Element)nodeItem;
				if(itemNode.getNodeName().equals("item")){
					ImageListVo imageListVo=new ImageListVo();
					//ITEM属性获取
					imageListVo.setTitle(itemNode.getAttribute("title"));
					imageListVo.setImageUrl(itemNode.getAttribute("file"));
					//ITEM子节点获取
					imageListVo.setIntro(firstChildValue(itemNode));
					movableDetailVo.getImageLists().add(imageListVo);
				}
			}
		}
	}
	
}
