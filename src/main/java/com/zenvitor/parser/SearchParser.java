/*
 * Parses a search result page from the first `list` element into a SearchVo. The totals and md5
 * come from the list's attributes. Each direct `item` child becomes a nested SearchVo holding id,
 * title, icon, xml file, start and end times, TimeNm, NBId, bigIcon and its text as description.
 * The nested entries are appended to the container's list.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.SearchVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 搜索包解析类
 */

public class SearchParser extends BaseParserImpl implements XmlParserListener{

	public SearchParser(Handler mHandler, RequestPost mRequestPost,
			Context context) {
		super(mHandler, mRequestPost,context);
	}

	public SearchParser(Handler mHandler, RequestPost mRequestPost,
			int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}

	/**
	 * Returns null when there is no `list` element. If the first match is not an element, it
	 * returns an empty SearchVo.
	 */
	@Override
	public DLJBaseVo xmlParser(Element rootElement) {
		NodeList searchNodes = rootElement.getElementsByTagName("list");
		SearchVo searchVo = null;
		
		//判断是否为有效数据
		if (searchNodes.getLength() > 0) {
			Node mainNode = searchNodes.item(0);
			searchVo=new SearchVo();
			
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				//主节点属性设置
				Element childNode=(Element)mainNode;
				// A missing or non-numeric SumRecord or SumPage makes Integer.parseInt throw, and
				// the exception leaves this method.
				searchVo.setTotalCount(Integer.parseInt(childNode.getAttribute("SumRecord")));
				searchVo.setTotalPage(Integer.parseInt(childNode.getAttribute("SumPage")));
				searchVo.setMd5(childNode.getAttribute("md5"));
				//子节点判断
				NodeList nodeList=childNode.getChildNodes();
				for(int i=0;i<nodeList.getLength();i++){
					Node searchNode = nodeList.item(i);
					if(searchNode.getNodeType() == Node.ELEMENT_NODE && searchNode.getNodeName().equals("item")){
						Element searchElement=(Element)searchNode;	
						//子节点的Item属性赋值
						SearchVo search=new SearchVo();
						search.setId(searchElement.getAttribute("id"));
						search.setTitle(searchElement.getAttribute("title"));
						// The `icon` attribute is stored as the entry's image.
						search.setFImage(searchElement.getAttribute("icon"));
						search.setXml_file(searchElement.getAttribute("xmlfile"));
						search.setStartTime(searchElement.getAttribute("STime"));
						search.setEndTime(searchElement.getAttribute("ETime"));
						search.setCd(searchElement.getAttribute("TimeNm"));
						search.setnBId(searchElement.getAttribute("NBId"));
						// Unlike MovableParser, an empty bigIcon is stored as is, with no fallback
						// to the icon.
						search.setBig_icon(searchElement.getAttribute("bigIcon"));
						// The description is the first child's value and stays unset for an empty
						// item.
						if(searchElement.getFirstChild()!=null){
							search.setDes(searchElement.getFirstChild().getNodeValue());
						}
						//子节点的Item存入searchVo
						searchVo.getListBases().add(search);
					}
				}
			}
		}
		return searchVo;
	}

}
