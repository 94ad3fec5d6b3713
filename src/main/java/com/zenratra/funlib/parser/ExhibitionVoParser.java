/*
 * Parses one exhibition detail from the first "exhibition" element into an ExhibitionVo. First it
 * copies the element's attributes: ids, titles, two coordinate pairs, times and the rfid flag.
 * Then it walks the child elements, whose text fills like and arrival counts, the intro and the
 * media fields. "imglist" goes to the inherited parserItemList, and "classlist" and "wwlist" go to
 * the two private list builders. The method returns null when no "exhibition" element exists.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.ExhibitionVo;
import com.zenvitor.parser.DetailForImageListParser;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.DLJBaseVo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExhibitionVoParser extends DetailForImageListParser {
	/**
	 * Delegates with a null RequestPost, for callers that have no request of their own and only
	 * need the handler and the request code.
	 */
	public ExhibitionVoParser(Context context, Handler handler, int requestWhat) {
		this(handler, null, requestWhat, context);
	}
	
	public ExhibitionVoParser(Handler handler, RequestPost request,Context context) {
		super(handler, request, context);
	}

	public ExhibitionVoParser(Handler handler, RequestPost request,int requestWhat, Context context) {
		super(handler, request, requestWhat, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element introroot) {
		ExhibitionVo exhibitionVo = null;
		NodeList mainNodes = introroot.getElementsByTagName("exhibition");
		if (mainNodes.getLength() > 0) {
			Node mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				exhibitionVo = new ExhibitionVo();
				Element exhibitionVoNode = (Element) mainNode;
				exhibitionVo.setId(exhibitionVoNode.getAttribute("id"));
				exhibitionVo.setTitle(exhibitionVoNode.getAttribute("title"));
				exhibitionVo.setBwgid(exhibitionVoNode.getAttribute("bwgid"));
				exhibitionVo.setBwgTitle(exhibitionVoNode.getAttribute("bwgTitle"));
				exhibitionVo.setLatitudeB(exhibitionVoNode.getAttribute("LatitudeB"));
				exhibitionVo.setLongitudeB(exhibitionVoNode.getAttribute("LongitudeB"));
				exhibitionVo.setLatitudeG(exhibitionVoNode.getAttribute("LatitudeG"));
				exhibitionVo.setLongitudeG(exhibitionVoNode.getAttribute("LongitudeG"));
				exhibitionVo.setWeiboid(exhibitionVoNode.getAttribute("weiboid"));
				exhibitionVo.setNature(exhibitionVoNode.getAttribute("nature"));
				exhibitionVo.setStime(exhibitionVoNode.getAttribute("STime"));
				exhibitionVo.setEtime(exhibitionVoNode.getAttribute("ETime"));
				// rfid must be set before the children loop, because the wwlist branch below reads
				// it back through getRfid.
				exhibitionVo.setRfid(exhibitionVoNode.getAttribute("rfid"));
				NodeList children = mainNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node node = children.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element childNode = (Element) node;
						String childNodeName = childNode.getNodeName();
						String nodeValue = null;
						// A child element with no content gives a null value, and that null is
						// passed to the matching setter.
						if(childNode.getFirstChild() == null){
							nodeValue = null;																
						}else{
							nodeValue = childNode.getFirstChild().getNodeValue();
						}	
						//特有
						if (childNodeName.equals("like")) {
							exhibitionVo.setLike(nodeValue);
						} else if (childNodeName.equals("addlike")) {
							exhibitionVo.setAddlike(nodeValue);
						} else if (childNodeName.equals("arrived")) {
							exhibitionVo.setArrived(nodeValue);
						}else if (childNodeName.equals("addarrived")) {
							exhibitionVo.setAddarrived(nodeValue);
						}else if (childNodeName.equals("intro")) {
							exhibitionVo.setIntro(nodeValue);
						}								
						//通用
						if (childNodeName.equals("iconSpecial")) {
							exhibitionVo.setFImage(nodeValue);
						} else if (childNodeName.equals("audio")) {
							exhibitionVo.setAudio(nodeValue);
						} else if (childNodeName.equals("video")) {
							exhibitionVo.setVideo(nodeValue);
						} else if (childNodeName.equals("imglist")) {
							NodeList list = childNode.getChildNodes();
							parserItemList(exhibitionVo,list);
						}
						else if (childNodeName.equals("classlist")) {
							NodeList list = childNode.getChildNodes();
							List<BaseExtendsVo> classlist = parserClassList(list);
							exhibitionVo.setClassList(classlist);
						}else if (childNodeName.equals("wwlist") && exhibitionVo.getRfid().equals("1")) {
							NodeList list = childNode.getChildNodes();
							List<BaseExtendsVo> wwlist = parserWWList(list);
							exhibitionVo.setWwlist(wwlist);
						}											
					}
				}
				return exhibitionVo;
			}
		}
		return exhibitionVo;
	}

	/**
	 * Builds a BaseExtendsVo for each direct "item" element, holding its title, icon and id. Text
	 * nodes and other elements are skipped. With no items it returns an empty list, not null.
	 */
	private List<BaseExtendsVo> parserClassList(NodeList node) {
		List<BaseExtendsVo> baseVos = new ArrayList<BaseExtendsVo>();
		for (int i = 0; i < node.getLength(); i++) {
			Node nodeItem = node.item(i);
			if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
				Element itemNode = (Element) nodeItem;
				if (itemNode.getNodeName().equals("item")) {
					BaseExtendsVo baseVo = new BaseExtendsVo();
					baseVo.setTitle(itemNode.getAttribute("title"));
					baseVo.setFImage(itemNode.getAttribute("icon"));
					baseVo.setId(itemNode.getAttribute("id"));
					baseVos.add(baseVo);
				}
			}
		}
		return baseVos;
	}

	/**
	 * Like parserClassList, but each item also takes its "file" attribute as the xml file and its
	 * intro from a nested "intro" element.
	 */
	private List<BaseExtendsVo> parserWWList(NodeList node) {
		List<BaseExtendsVo> baseVos = new ArrayList<BaseExtendsVo>();
		for (int i = 0; i < node.getLength(); i++) {
			Node nodeItem = node.item(i);
			if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
				Element itemNode = (Element) nodeItem;
				if (itemNode.getNodeName().equals("item")) {
					BaseExtendsVo baseVo = new BaseExtendsVo();
					baseVo.setTitle(itemNode.getAttribute("title"));
					baseVo.setFImage(itemNode.getAttribute("icon"));
					baseVo.setId(itemNode.getAttribute("id"));
					baseVo.setXml_file(itemNode.getAttribute("file"));
					NodeList list = nodeItem.getChildNodes();
					for (int j = 0; j < list.getLength(); j++) {
						Node node2 = list.item(j);
						if (node2.getNodeType() == Node.ELEMENT_NODE) {
							Element element = (Element) node2;
							if (element.getNodeName().equals("intro")) {
								// An empty intro element gives null. If more than one "intro"
								// element appears, the last one overwrites the earlier ones.
								baseVo.setIntro(element.getFirstChild() == null ? null : element.getFirstChild().getNodeValue());
							}    
						}								
					}
					baseVos.add(baseVo);
				}
			}
		}
		return baseVos;
	}
	
}
