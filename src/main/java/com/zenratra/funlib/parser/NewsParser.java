/*
 * Parses a news detail response into a NewsDetailVo. The first news element supplies the id,
 * titles, read count and related exhibition and museum through its attributes. Its imglist
 * children become images, its splist children become linked entries with their own intro, and
 * other named children fill the text fields. A fixed type string is set on the result before
 * anything else.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.museum.NewsDetailVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.ImageListVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NewsParser extends BaseParserImpl implements XmlParserListener{

	
	public NewsParser(Handler handler, RequestPost mRequest,int requestType, Context mContext) {
		super(handler, mRequest, requestType, mContext);
	}   
	
	public NewsParser(Handler handler, RequestPost mRequest, Context mContext) {
		super(handler, mRequest, mContext); 
	}
	
	@Override
	public DLJBaseVo xmlParser(Element root) {
		NewsDetailVo baseNewsVo=null;
		// Only the first news descendant is read, and null is returned when there is none.
		NodeList mainNodes=root.getElementsByTagName("news");
		Node mainNode=null;
		if(mainNodes.getLength()>0){
			mainNode=mainNodes.item(0);
			if(mainNode.getNodeType()==Node.ELEMENT_NODE){
				baseNewsVo=new NewsDetailVo();
				baseNewsVo.setType("51039ce24955ba0f8974571f");
				Element  baseNewsListVoNode=(Element)mainNode;
				baseNewsVo.setId(baseNewsListVoNode.getAttribute("id"));
				baseNewsVo.setTitle(baseNewsListVoNode.getAttribute("title"));
				baseNewsVo.setTitleEN(baseNewsListVoNode.getAttribute("titleEN"));
				// rcount is stored as its attribute text; nothing here converts it to a number.
				baseNewsVo.setRcount(baseNewsListVoNode.getAttribute("rcount"));
				baseNewsVo.setExhibition(baseNewsListVoNode.getAttribute("Exhibition"));
				baseNewsVo.setMuseunBasic(baseNewsListVoNode.getAttribute("MuseumBasic"));
				NodeList children=mainNode.getChildNodes();
				for(int j=0;j<children.getLength();j++){
					Node node=children.item(j);
					if(node.getNodeType()==Node.ELEMENT_NODE){
						Element childNode=(Element)node;
						
						String childNodeName=childNode.getNodeName();
						// imglist is handled before the empty-element check below, so it does not
						// depend on it. An empty imglist adds nothing and then falls through the
						// name checks without a match.
						if(childNodeName.equals("imglist")){
							NodeList imglist=childNode.getChildNodes();
							int len=imglist.getLength();
							for(int k=0;k<len;k++){
								Node imgItem=imglist.item(k);
								if(imgItem.getNodeType()==Node.ELEMENT_NODE){
									Element itemNode=(Element)imgItem;
									
									String itemNodeName=itemNode.getNodeName();
									if(itemNodeName.equals(NewsDetailVo.NODE_ITEM)){
										ImageListVo imageListVo=new ImageListVo();
										imageListVo.setFImage(itemNode.getAttribute("file"));
										imageListVo.setTitle(itemNode.getAttribute("title"));
										// When the item has a first child, its text becomes the
										// image caption; an item with no content keeps its intro
										// unset.
										if(imgItem.getFirstChild()!=null)
											imageListVo.setIntro(imgItem.getFirstChild().getNodeValue());
										baseNewsVo.getListBases().add(imageListVo);
									}
								}
							}
						}
						// Skipping childless elements here is what lets the text branches below
						// call getFirstChild().getNodeValue() without their own null check.
						if(childNode.getFirstChild()==null)
							continue;
						if(childNodeName.equals("splist")){
							NodeList items=childNode.getChildNodes();
							for(int k=0;k<items.getLength();k++){
								Node nodeItem=items.item(k);
								if(nodeItem.getNodeType()==Node.ELEMENT_NODE){
									Element itemNode=(Element)nodeItem;
									
									String itemNodeName=itemNode.getNodeName();
									if(itemNodeName.equals(NewsDetailVo.NODE_ITEM)){
										ImageListVo baseNewsImageListVo = new ImageListVo();
										baseNewsImageListVo.setFImage(itemNode.getAttribute("icon"));
										baseNewsImageListVo.setFImage(itemNode.getAttribute("file"));
										baseNewsImageListVo.setTitle(itemNode.getAttribute("title"));
										baseNewsImageListVo.setType(itemNode.getAttribute("type"));
										baseNewsImageListVo.setId(itemNode.getAttribute("id"));
										// The first child's value is only a provisional intro,
										// since a nested intro element overrides it. For an item
										// whose content is just an intro element, the first child
										// is that element, whose node value is null, and the loop
										// below then sets the intro to that element's text.
										if(nodeItem.getFirstChild()!=null)
											baseNewsImageListVo.setIntro(nodeItem.getFirstChild().getNodeValue());
										NodeList item=nodeItem.getChildNodes();
										for(int t=0;t<item.getLength();t++){
											Node it=item.item(t);
											if(it.getNodeType()==Node.ELEMENT_NODE){
												Element itNode=(Element)it;
												String itName=itNode.getNodeName();
												// An empty intro element here is skipped, because
												// getFirstChild() is null.
												if(itName.equals("intro") && itNode.getFirstChild()!=null)
												baseNewsImageListVo.setIntro(itNode.getFirstChild().getNodeValue());
											}
										}
										// Entries are appended in document order, so repeated
										// splist children add to the same list.
										baseNewsVo.getBaseNewsImageListVo().add(baseNewsImageListVo);
									}
								}
							}
						}
						else if(childNodeName.equals("intro")){
							// An empty element for this text field or those below is skipped,
							// leaving the field unset. Only the first child node's text is
							// kept.
							baseNewsVo.setIntro(childNode.getFirstChild().getNodeValue());
						}
						else if(childNodeName.equals("description")){
							baseNewsVo.setDescription(childNode.getFirstChild().getNodeValue());
						}
						else if(childNodeName.equals("introEN")){
							baseNewsVo.setIntroEN(childNode.getFirstChild().getNodeValue());
						}
						else if(childNodeName.equals("descriptionEN")){
							baseNewsVo.setDescriptionEN(childNode.getFirstChild().getNodeValue());
						}
						else if(childNodeName.equals("icon")){
							baseNewsVo.setIcon(childNode.getFirstChild().getNodeValue());
						}
						else if(childNodeName.equals("iconEN")){
							baseNewsVo.setIconEN(childNode.getFirstChild().getNodeValue());
						}
						else if(childNodeName.equals("fimg")){
							baseNewsVo.setFImage(childNode.getFirstChild().getNodeValue());
						}
					}
				}
			}
		}
		return baseNewsVo;
	}
	
}
