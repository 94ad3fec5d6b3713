/*
 * Turns an advertising response into an AdvertisingVo. It finds the first "list" element, copies
 * its SumRecord, SumPage and md5 attributes onto the outer vo, and adds one AdvertisingVo per
 * child "item" element to that vo's list. The method returns null when no "list" element exists or
 * the first match is not an element.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.AdvertisingVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
* @ClassName: AdvertisingParser 
* @Description: 广告列表解析器 
*  
*
 */
public class AdvertisingParser extends BaseParserImpl implements XmlParserListener{


	public AdvertisingParser(Handler handler, RequestPost request, Context context) {
		super(handler, request, context);
	}

	public AdvertisingParser(Handler handler, RequestPost request, int requestWhat, Context context) {
		super(handler, request, requestWhat, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element introroot) {
		AdvertisingVo advertisingVo = null;
		// getElementsByTagName searches all descendants in document order, so a "list" nested at
		// any depth under the root can match. Only the first match is used.
		NodeList mainNodes = introroot.getElementsByTagName("list");
		if (mainNodes.getLength() > 0) {
			Node mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				advertisingVo = new AdvertisingVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				// Both attributes must be present and numeric. getAttribute returns "" for a
				// missing attribute, and Integer.parseInt("") throws NumberFormatException, which
				// aborts the whole parse.
				advertisingVo.setTotalCount(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumRecord")));
				advertisingVo.setTotalPage(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumPage")));
				advertisingVo.setMd5(mainMuseumListVoNode.getAttribute("md5"));
				NodeList children = mainNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node node = children.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
	
						// A fresh vo is built for every element child, but it is kept only when
						// the child's name equals BaseListVo.NODE_ITEM. Other elements and text
						// nodes are skipped.
						AdvertisingVo advertisingItemVo = new AdvertisingVo();
						Element childNode = (Element) node;
						String childNodeName = childNode.getNodeName();
						if (childNodeName.equals(BaseListVo.NODE_ITEM)) {
							advertisingItemVo.setId(childNode.getAttribute("id"));
							advertisingItemVo.setTitle(childNode.getAttribute("title"));
							advertisingItemVo.setFImage(childNode
									.getAttribute("icon"));
							advertisingItemVo.setIntro(childNode
									.getAttribute("intro"));
							advertisingItemVo.setIntroEN(childNode
									.getAttribute("introEN"));
							advertisingVo.getListBases().add(advertisingItemVo);
						}
					}
				}
				return advertisingVo;
			}
		}
		return advertisingVo;
	}

}
