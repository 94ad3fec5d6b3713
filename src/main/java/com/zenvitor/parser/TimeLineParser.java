/*
 * Parses a time line from the first `list` element into a TimeLineVo. Each direct `item` child
 * becomes a nested TimeLineVo in its list. Every attribute is copied only when it is non-empty. A
 * field whose attribute is missing therefore keeps the TimeLineVo default instead of becoming an
 * empty string.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.TimeLineVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 时间线列表型解析
 * 
 */

public class TimeLineParser extends BaseParserImpl implements XmlParserListener {

	public TimeLineParser(Handler mHandler, RequestPost mRequestPost,Context context) {
		super(mHandler, mRequestPost,context);
	}

	public TimeLineParser(Handler mHandler, RequestPost mRequestPost,int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}

	/**
	 * Returns null when there is no `list` element. If the first match is not an element, it
	 * returns an empty TimeLineVo.
	 */
	@Override
	public DLJBaseVo xmlParser(Element rootElement) {
		NodeList timeLineNodes = rootElement.getElementsByTagName("list");
		TimeLineVo timeLineVo = null;
		
		//判断是否为有效数据
		if (timeLineNodes.getLength() > 0) {
			Node mainNode = timeLineNodes.item(0);
			timeLineVo=new TimeLineVo();
			
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				//主节点属性设置
				Element childNode=(Element)mainNode;
				// getAttribute returns "" for a missing attribute. The guard therefore lets a page
				// without SumRecord or SumPage parse without a NumberFormatException, but a
				// non-numeric value still throws.
				if(childNode.getAttribute("SumRecord")!=null&&!"".equals(childNode.getAttribute("SumRecord"))){
					timeLineVo.setTotalCount(Integer.parseInt(childNode.getAttribute("SumRecord")));
				}
				if(childNode.getAttribute("SumPage")!=null&&!"".equals(childNode.getAttribute("SumPage"))){
					timeLineVo.setTotalPage(Integer.parseInt(childNode.getAttribute("SumPage")));
				}
				if(childNode.getAttribute("md5")!=null&&!"".equals(childNode.getAttribute("md5"))){
					timeLineVo.setMd5(childNode.getAttribute("md5"));
				}
				//子节点判断
				NodeList nodeList=childNode.getChildNodes();
				for(int i=0;i<nodeList.getLength();i++){
					Node searchNode = nodeList.item(i);
					if(searchNode.getNodeType() == Node.ELEMENT_NODE && searchNode.getNodeName().equals("item")){
						Element searchElement=(Element)searchNode;	
						//子节点的Item属性赋值
						TimeLineVo timeline=new TimeLineVo();
						// The same non-empty guard applies to each item field. For example, an
						// item with only id="7" gets its id set and every other field left at its
						// default.
						if(searchElement.getAttribute("id")!=null&&!"".equals(searchElement.getAttribute("id"))){
							timeline.setId(searchElement.getAttribute("id"));
						}
						if(searchElement.getAttribute("title")!=null&&!"".equals(searchElement.getAttribute("title"))){
							timeline.setTitle(searchElement.getAttribute("title"));
						}
						if(searchElement.getAttribute("icon")!=null&&!"".equals(searchElement.getAttribute("icon"))){
							timeline.setIcon(searchElement.getAttribute("icon"));
						}
						if(searchElement.getAttribute("xmlfile")!=null&&!"".equals(searchElement.getAttribute("xmlfile"))){
							timeline.setXml_file(searchElement.getAttribute("xmlfile"));
						}
						// The description is taken whenever the item has any first child.
						if(searchElement.getFirstChild()!=null&&!"".equals(searchElement.getFirstChild())){
							timeline.setDes(searchElement.getFirstChild().getNodeValue());
						}
						if(searchElement.getAttribute("STime")!=null&&!"".equals(searchElement.getAttribute("STime"))){
							timeline.setStartTime(searchElement.getAttribute("STime"));
						}
						if(searchElement.getAttribute("ETime")!=null&&!"".equals(searchElement.getAttribute("ETime"))){
							timeline.setEndTime(searchElement.getAttribute("ETime"));
						}
						if(searchElement.getAttribute("TimeNm")!=null&&!"".equals(searchElement.getAttribute("TimeNm"))){
							timeline.setCd(searchElement.getAttribute("TimeNm"));
						}
						if(searchElement.getAttribute("bigIcon")!=null&&!"".equals(searchElement.getAttribute("bigIcon"))){
							timeline.setBig_icon(searchElement.getAttribute("bigIcon"));
						}
						if(searchElement.getAttribute("NBId")!=null&&!"".equals(searchElement.getAttribute("NBId"))){
							timeline.setnBId(searchElement.getAttribute("NBId"));
						}
						//子节点的Item存入timeLineVo
						timeLineVo.getListBases().add(timeline);
					}
				}
			}
		}
		return timeLineVo;
	}

}
