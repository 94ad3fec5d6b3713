/*
 * Parses a paged list from the first `list` element into a MovableVo. The totals and md5 come from
 * its attributes. Each direct `item` child becomes its own MovableVo in the result's movables
 * list. The nested entries reuse the same class as the container.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.MovableVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 藏珍点列表
 * 
 */

public class MovableParser extends BaseParserImpl implements XmlParserListener{

	public MovableParser(Handler mHandler, RequestPost mRequestPost,
			Context context) {
		super(mHandler, mRequestPost,context);
	}

	public MovableParser(Handler mHandler, RequestPost mRequestPost,
			int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}

	/**
	 * Returns null when there is no `list` element. If the first match is not an element, it
	 * returns an empty MovableVo with no totals.
	 */
	@Override
	public DLJBaseVo xmlParser(Element rootElement) {
		NodeList wenwuListNodes = rootElement.getElementsByTagName("list");
		MovableVo movablesVo = null;
		
		//判断是否为有效数据
		if (wenwuListNodes.getLength() > 0) {
			Node mainNode = wenwuListNodes.item(0);
			movablesVo=new MovableVo();
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				//主节点属性设置
				Element childNode=(Element)mainNode;
				// SumRecord and SumPage must be integers. A missing attribute reads as "", and
				// Integer.parseInt then throws NumberFormatException, which is not caught here.
				movablesVo.setTotalCount(Integer.parseInt(childNode.getAttribute("SumRecord")));
				movablesVo.setTotalPage(Integer.parseInt(childNode.getAttribute("SumPage")));
				movablesVo.setMd5(childNode.getAttribute("md5"));
				//子节点判断
				NodeList nodeList=childNode.getChildNodes();
				for(int i=0;i<nodeList.getLength();i++){
					Node searchNode = nodeList.item(i);
					// Only direct children are examined, so whitespace text nodes and nested items
					// are skipped.
					if(searchNode.getNodeType() == Node.ELEMENT_NODE && searchNode.getNodeName().equals("item")){
						Element searchElement=(Element)searchNode;	
						//子节点的Item属性赋值
						MovableVo searchVo=new MovableVo();
						searchVo.setId(searchElement.getAttribute("id"));
						searchVo.setTitle(searchElement.getAttribute("title"));
						searchVo.setIcon(searchElement.getAttribute("icon"));
						searchVo.setXml_file(searchElement.getAttribute("xmlfile"));
						searchVo.setTime(searchElement.getAttribute("asstTitle"));
						// An empty item has no description.
						if (searchElement.getFirstChild() != null) {
							searchVo.setDes(searchElement.getFirstChild().getNodeValue());
						}
						searchVo.setType(searchElement.getAttribute("type"));
						searchVo.setBig_icon(searchElement.getAttribute("bigIcon"));
						// The icon is used when bigIcon is empty or absent. For example,
						// icon="a.png" with no bigIcon gives a big icon of "a.png".
						if(searchVo.getBig_icon() == null || "".equals(searchVo.getBig_icon())){
							searchVo.setBig_icon(searchVo.getIcon());
						}
						//子节点的Item存入movablesVo
						movablesVo.getMovables().add(searchVo);
					}
				}
			}
		}
		return movablesVo;
	}

}
