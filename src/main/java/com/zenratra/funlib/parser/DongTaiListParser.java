/*
 * Parses a news list response into a BaseListVo of DongtaiVoList items. It reads md5 and the
 * optional total counts from the first "list" element. Then each "item" child becomes one entry
 * holding its id, its xml file and a title and image picked by device language. The entry's intro
 * comes from a nested introCN or introEN element, chosen the same way. The method returns null
 * when no "list" element is found.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.DongtaiVoList;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.BaseVo;
import com.zenvitor.vo.DLJBaseVo;

import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
  * @ClassName: DongTaiListParser 
  * @Description: 动态列表解析器 
  * 
 */
public class DongTaiListParser extends BaseParserImpl implements XmlParserListener {

	public DongTaiListParser(Context context) {
		super(context);
	}

	public DongTaiListParser(Handler handler, RequestPost request,Context context) {
		super(handler, request, context);
	}

	public DongTaiListParser(Handler handler, RequestPost request,int requestWhat, Context context) {
		super(handler, request, requestWhat, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element introroot) {
		BaseListVo mainDongTaiList = null;
		NodeList mainNodes = introroot.getElementsByTagName("list");
		if (mainNodes.getLength() > 0) {
			Node mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				mainDongTaiList = new BaseListVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				mainDongTaiList.setMd5(mainMuseumListVoNode.getAttribute("md5"));
				// The empty-string checks let a response leave out SumRecord or SumPage without
				// Integer.parseInt throwing. The totals then keep whatever value BaseListVo starts
				// with.
				if(!"".equals(mainMuseumListVoNode.getAttribute("SumRecord"))){
					mainDongTaiList.setTotalCount(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumRecord")));					
				}
				if(!"".equals(mainMuseumListVoNode.getAttribute("SumPage"))){
					mainDongTaiList.setTotalPage(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumPage")));					
				}
				NodeList children = mainNode.getChildNodes();
				// The language is read once per parse, so every item uses the same CN/EN choice. A
				// zh default makes it equal to Locale.CHINA's display language.
				String locale = Locale.getDefault().getDisplayLanguage();
				for (int i = 0; i < children.getLength(); i++) {
					Node node = children.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						DongtaiVoList dongtaiVo = new DongtaiVoList();
						Element childNode = (Element) node;
						String childNodeName = childNode.getNodeName();						
						if (childNodeName.equals(BaseVo.NODE_ITEM)) {							
							dongtaiVo.setId(childNode.getAttribute("id"));
							// Chinese picks the titleCN and imgCN attributes; any other language
							// picks titleEN and imgEN.
							if(Locale.CHINA.getDisplayLanguage().equals(locale)){
								dongtaiVo.setTitle(childNode.getAttribute("titleCN"));
								dongtaiVo.setFImage(childNode.getAttribute("imgCN"));								
							}else{
								dongtaiVo.setTitle(childNode.getAttribute("titleEN"));
								dongtaiVo.setFImage(childNode.getAttribute("imgEN"));
							}
							dongtaiVo.setXml_file(childNode
									.getAttribute("xmlfile"));
							// Intro text lives in child elements, not attributes. The language
							// test on each branch means only one of introCN and introEN is ever
							// applied.
							NodeList list = node.getChildNodes();
							for (int j = 0; j < list.getLength(); j++) {
								Node node2 = list.item(j);
								if (node2.getNodeType() == Node.ELEMENT_NODE) {
									Element element = (Element) node2;
									String nodeName = element.getNodeName();
									String nodeValue = null;
									// An empty intro element sets the intro to null.
									if(element.getFirstChild() == null){
										nodeValue = null;																
									}else{
										nodeValue = element.getFirstChild().getNodeValue();
									}	
									
									// If several matching intro elements appear, the last one read
									// wins.
									if (nodeName.equals("introCN")&& Locale.CHINA.getDisplayLanguage().equals(locale)) {
										dongtaiVo.setIntro(nodeValue);
									} else if (nodeName.equals("introEN") && !Locale.CHINA.getDisplayLanguage().equals(locale)) {
										dongtaiVo.setIntro(nodeValue);
									}									
								}								
							}													
							mainDongTaiList.getListBases().add(dongtaiVo);
						}
					}
				}	
				return mainDongTaiList;
			}
		}
		return mainDongTaiList;
	}

}
