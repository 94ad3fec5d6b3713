/*
 * Builds a SpecialDetailVo from the first "news" element of an XML document, or returns null when
 * there is none. The element's attributes fill the header fields, and each direct child element is
 * handled by name. "imglist" items become images in getListBases, "splist" items become linked
 * entries in getBaseNewsImageListVo, and non-empty text elements fill single fields. It extends
 * DetailForImageListParser, but its xmlParser does not call the superclass version.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.SpecialDetailVo;
import com.zenvitor.parser.DetailForImageListParser;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.ImageListVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SpecialDetailParser extends DetailForImageListParser{

	public SpecialDetailParser(Handler handler,RequestPost requestPost,Context context) {
		super(handler,requestPost,context);
	}
	
	public SpecialDetailParser(Handler handler,RequestPost requestPost, int arg,Context context) {
		super(handler,requestPost, arg,context);
	}

	@Override
	public DLJBaseVo xmlParser(Element element) {
		SpecialDetailVo baseNewsListVo = null;
		NodeList news = element.getElementsByTagName("news");
		if (news.getLength() > 0) {
			// Only the first "news" element in document order is read; getElementsByTagName
			// searches all descendants, so a nested one counts too.
			Node item = news.item(0);
			if (item.getNodeType() == Node.ELEMENT_NODE) {
				baseNewsListVo = new SpecialDetailVo();
				// The type is a fixed id; UserFavoritesParser routes favorites with this same id
				// to this parser.
				baseNewsListVo.setType("51b29a499a1d409f0cfedbce");
				Element baseNewsListVoNode = (Element) item;
				baseNewsListVo.setId(baseNewsListVoNode.getAttribute("id"));
				baseNewsListVo.setTitle((baseNewsListVoNode.getAttribute("title")));
				baseNewsListVo.setTitleEN((baseNewsListVoNode.getAttribute("titleEN")));
				baseNewsListVo.setRcount((baseNewsListVoNode.getAttribute("rcount")));
				baseNewsListVo.setExhibition((baseNewsListVoNode.getAttribute("Exhibition")));
				baseNewsListVo.setMuseunBasic((baseNewsListVoNode.getAttribute("MuseumBasic")));
				NodeList bul = item.getChildNodes();
				// Only direct children of "news" are visited, and the non-element nodes between
				// them are skipped.
				for (int j = 0; j < bul.getLength(); j++) {
					Node node = bul.item(j);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element childNode = (Element) node;
						String childNodeName = childNode.getNodeName();
						if (childNodeName.equals("imglist")) {
							NodeList contacts = childNode.getChildNodes();
							for (int i = 0; i < contacts.getLength(); i++) {
								Node contact = contacts.item(i);
								if (contact.getNodeType() == Node.ELEMENT_NODE) {
									Element contactNode = (Element) contact;
									String contactName = contactNode.getNodeName();
									if (contactName.equals(SpecialDetailVo.NODE_ITEM)) {
										ImageListVo imageListVo = new ImageListVo();
										// Images take file and title from attributes and their
										// first child's value as intro; an item whose first child
										// is an element gets a null intro from getNodeValue.
										imageListVo.setFImage(contactNode.getAttribute("file"));
										imageListVo.setTitle(contactNode.getAttribute("title"));
										if (contact.getFirstChild() != null) {
											imageListVo.setIntro(contact.getFirstChild().getNodeValue());
										}
										baseNewsListVo.getListBases().add(imageListVo);
									}
								}
							}
						}
						// This is a plain if, not else if. An "imglist" element also falls through
						// this chain but no branch of it sets anything.
						if (childNodeName.equals("splist")) {
							NodeList contacts = childNode.getChildNodes();
							for (int i = 0; i < contacts.getLength(); i++) {
								Node contact = contacts.item(i);
								if (contact.getNodeType() == Node.ELEMENT_NODE) {
									Element contactNode = (Element) contact;
									String contactName = contactNode.getNodeName();
									if (contactName.equals(SpecialDetailVo.NODE_ITEM)) {
										ImageListVo baseNewsImageListVo = new ImageListVo();
										// In splist entries the icon attribute becomes the image
										// and the file attribute goes to Xml_file, unlike imglist,
										// where "file" is the image.
										baseNewsImageListVo.setFImage(contactNode.getAttribute("icon"));
										baseNewsImageListVo.setXml_file(contactNode.getAttribute("file"));
										baseNewsImageListVo.setTitle(contactNode.getAttribute("title"));
										baseNewsImageListVo.setType(contactNode.getAttribute("type"));
										baseNewsImageListVo.setId(contactNode.getAttribute("id"));
										// This first intro comes from the item's first child,
										// which may be whitespace before a nested element; a
										// non-empty nested "intro" found below replaces it.
										if (contact.getFirstChild() != null) {
											baseNewsImageListVo.setIntro(contact.getFirstChild().getNodeValue());
										}
										NodeList item2 = contact.getChildNodes();
										for (int j2 = 0; j2 < item2.getLength(); j2++) {
											Node item3 = item2.item(j2);
											if (item3.getNodeType() == Node.ELEMENT_NODE) {
												Element item4 = (Element) item3;
												String itemName = item4.getNodeName();
												// An empty nested "intro" element is skipped.
												if (itemName.equals("intro") && item4.getFirstChild() != null) {
													baseNewsImageListVo.setIntro(item4.getFirstChild().getNodeValue());
												}
											}
										}
										baseNewsListVo.getBaseNewsImageListVo().add(baseNewsImageListVo);
									}
								}
							}
						}else if (childNode.getFirstChild() == null) {
							// An empty element carries no value, so it is skipped.
						}else if (childNodeName.equals("intro")) {
							// These branches run only after the empty check above, so
							// getFirstChild() is non-null here; each takes only that first node's
							// value.
							baseNewsListVo.setIntro((childNode.getFirstChild().getNodeValue()));
						} else if (childNodeName.equals("description")) {
							baseNewsListVo.setDes((childNode.getFirstChild().getNodeValue()));
						} else if (childNodeName.equals("introEN")) {
							baseNewsListVo.setIntroEN((childNode.getFirstChild().getNodeValue()));
						} else if (childNodeName.equals("descriptionEN")) {
							baseNewsListVo.setDescriptionEN((childNode.getFirstChild().getNodeValue()));
						} else if (childNodeName.equals("icon")) {
							baseNewsListVo.setIcon((childNode.getFirstChild().getNodeValue()));
						} else if (childNodeName.equals("iconEN")) {
							baseNewsListVo.setIconEN((childNode.getFirstChild().getNodeValue()));
						} else if (childNodeName.equals("fimg")) {
							baseNewsListVo.setFImage((childNode.getFirstChild().getNodeValue()));
						} 
					}
				}
			}
		}
		// Null only when no "news" element exists or the first one is not an element node.
		return baseNewsListVo;
	}
}
