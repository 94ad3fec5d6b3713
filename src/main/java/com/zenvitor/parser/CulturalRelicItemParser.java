/*
 * Reads a relic-detail XML reply into a WenWuDetailVo. xmlParser picks the first <wenwu> element
 * below the given root, and parserWenWu copies its attributes and then the text of the child
 * elements it knows. The <imglist> child goes to parserItemList, which is inherited from
 * DetailForImageListParser.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.WenWuDetailVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CulturalRelicItemParser extends DetailForImageListParser {

	public CulturalRelicItemParser(Handler parHandler,
			RequestPost reqPostRequest, Context context) {
		super(parHandler, reqPostRequest, context);
	}

	public CulturalRelicItemParser(Handler parHandler,
			RequestPost reqPostRequest, int resId, Context context) {
		super(parHandler, reqPostRequest, resId, context);
	}

	/**
	 * Returns null when no <wenwu> element exists or when the first match is not an element node.
	 */
	@Override
	public DLJBaseVo xmlParser(Element element) {
		NodeList listNode = element.getElementsByTagName("wenwu");// 服务器返回的数据
		WenWuDetailVo wenwuDetailVo = null;
		if (listNode.getLength() > 0) {
			Node listNode1 = listNode.item(0);
			if (listNode1.getNodeType() == Node.ELEMENT_NODE) {
				Element recordRoot = (Element) listNode1;
				wenwuDetailVo = new WenWuDetailVo();
				parserWenWu(recordRoot, wenwuDetailVo);
			}

		}
		return wenwuDetailVo;
	}

	/**
	 * Child elements are read in document order, so a repeated tag such as two <icon> children
	 * leaves the later value in place. Element names outside the chain below are ignored.
	 */
	private void parserWenWu(Element recordRoot, WenWuDetailVo wenwuDetailVo) {
		wenwuDetailVo.setId(recordRoot.getAttribute("id"));
		wenwuDetailVo.setTitle(recordRoot.getAttribute("title"));
		wenwuDetailVo.setTimeNm(recordRoot.getAttribute("TimeNm"));
		wenwuDetailVo.setSTime(recordRoot.getAttribute("STime"));
		wenwuDetailVo.setETime(recordRoot.getAttribute("ETime"));
		NodeList nodeList = recordRoot.getChildNodes();
		for (int j = 0; j < nodeList.getLength(); j++) {
			Node wenwuNode = nodeList.item(j);
			if (wenwuNode.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = wenwuNode.getNodeName();
				// An empty named child such as <intro/> holds no child node and is skipped.
				if (wenwuNode.getFirstChild() == null && !nodeName.equals("imglist")) {
					continue;
				}
				// Each value is the first child's node value: the text for a text node, or null
				// when the first child is an element.
				if (nodeName.equals("intro")) {
					wenwuDetailVo.setIntro(wenwuNode.getFirstChild()
							.getNodeValue());
				} else if (nodeName.equals("description")) {

					wenwuDetailVo.setDes(wenwuNode.getFirstChild()
							.getNodeValue());

				} else if (nodeName.equals("icon")) {
					wenwuDetailVo.setIcon(wenwuNode.getFirstChild()
							.getNodeValue());
				} else if (nodeName.equals("bigIcon")) {
					wenwuDetailVo.setFImage(wenwuNode.getFirstChild()
							.getNodeValue());
				} else if (nodeName.equals("audio")) {
					wenwuDetailVo.setAudio(wenwuNode.getFirstChild()
							.getNodeValue());
				} else if (nodeName.equals("video")) {
					wenwuDetailVo.setVideo(wenwuNode.getFirstChild()
							.getNodeValue());
				} else if (nodeName.equals("AND3D")) {
					wenwuDetailVo.setAnd_3d(wenwuNode.getFirstChild()
							.getNodeValue());
				} else if (nodeName.equals("imglist")) {
					NodeList list = wenwuNode.getChildNodes();
					parserItemList(wenwuDetailVo, list);
				}

			}
		}
	}
}
