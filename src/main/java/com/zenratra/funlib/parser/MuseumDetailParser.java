/*
 * Parses a museum detail response into a MuseumDetailVo. The first museum element supplies ids,
 * title, area, two coordinate pairs and a weibo id through its attributes. Its direct children are
 * then dispatched by name into plain text fields, counters taken from AllCounter's attributes, and
 * three nested lists. The imglist and cimglist children go to parserItemList and parserCImgList,
 * which this class inherits from DetailForImageListParser, while zplist is handled here by
 * parserZPList.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.MuseumDetailVo;
import com.zenvitor.parser.DetailForImageListParser;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.ImageListVo;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MuseumDetailParser extends DetailForImageListParser {

	public MuseumDetailParser(Handler handler, RequestPost mRequest,int requestType, Context mContext) {
		super(handler, mRequest, requestType, mContext);
	}  
	
	public MuseumDetailParser(Handler handler, RequestPost mRequest,Context mContext) {
		super(handler, mRequest,  mContext);
	} 
	
	@Override
	public DLJBaseVo xmlParser(Element root) {
		MuseumDetailVo baseMuseumVo=null;
		// Only the first museum element below root is used; without one, the result is null.
		NodeList mainNodes=root.getElementsByTagName("museum");
		Node mainNode=null;
		if(mainNodes.getLength()>0){
			mainNode=mainNodes.item(0);
			if(mainNode.getNodeType()==Node.ELEMENT_NODE){
				baseMuseumVo=new MuseumDetailVo();
				// The fixed type string is set before any attribute, so every returned detail
				// carries it.
				baseMuseumVo.setType("51039ce24955ba0f8974571b");
				Element  baseMuseumListVoNode=(Element)mainNode;
				baseMuseumVo.setId(baseMuseumListVoNode.getAttribute("id"));
				baseMuseumVo.setTitle(baseMuseumListVoNode.getAttribute("title"));
				baseMuseumVo.setArea(baseMuseumListVoNode.getAttribute("area"));
				baseMuseumVo.setLatitudeB(baseMuseumListVoNode.getAttribute("latitudeB"));
				baseMuseumVo.setLongitudeB(baseMuseumListVoNode.getAttribute("longitudeB"));
				baseMuseumVo.setLatitudeG(baseMuseumListVoNode.getAttribute("latitudeG"));
				baseMuseumVo.setLongitudeG(baseMuseumListVoNode.getAttribute("longitudeG"));
				baseMuseumVo.setSinaWeiBoId(baseMuseumListVoNode.getAttribute("weiboid"));
				NodeList children=mainNode.getChildNodes();
				for(int j=0;j<children.getLength();j++){
					Node node=children.item(j);
					if(node.getNodeType()==Node.ELEMENT_NODE){
						Element  childNode=(Element)node;
						
						String childNodeName=childNode.getNodeName();
						// This is computed once per child: the first child's value, or null for an
						// empty element. When the first child is itself an element, getNodeValue
						// also gives null.
						String nodeValue=childNode.getFirstChild()==null?null:childNode.getFirstChild().getNodeValue();
						// Children with names not listed below are ignored. A repeated name
						// overwrites the earlier value, while each zplist appends more items.
						if(childNodeName.equals("imglist")){
							NodeList items=childNode.getChildNodes();
							parserItemList(baseMuseumVo,items);
						}else if(childNodeName.equals("intro")){
							baseMuseumVo.setIntro(nodeValue);
						}else if(childNodeName.equals("description")){
							baseMuseumVo.setDes(nodeValue);
						}else if(childNodeName.equals("address")){
							baseMuseumVo.setAddress(nodeValue);
						}else if(childNodeName.equals("OpeningHours")){
							baseMuseumVo.setOpeningHours(nodeValue);
						}else if(childNodeName.equals("Email")){
							baseMuseumVo.setEmail(nodeValue);
						}else if(childNodeName.equals("TelNumber")){
							baseMuseumVo.setTelNumBer(nodeValue);
						}else if(childNodeName.equals("ZipCode")){
							baseMuseumVo.setZipCode(nodeValue);
						}else if(childNodeName.equals("WebAddress")){
							baseMuseumVo.setWebAddress(nodeValue);
						}else if(childNodeName.equals("weibourl")){
							baseMuseumVo.setSinaWeiBoUrl(nodeValue);
						}else if(childNodeName.equals("icon")){
							baseMuseumVo.setIcon(nodeValue);
						}else if(childNodeName.equals("AllCounter")){
							// AllCounter carries its counts as attributes, so its text is not
							// used.
							baseMuseumVo.setNews(childNode.getAttribute("News"));
							baseMuseumVo.setExhibition(childNode.getAttribute("Exhibition"));
							baseMuseumVo.setCulturalRelic(childNode.getAttribute("CulturalRelic"));
						}else if(childNodeName.equals("fimg")){
							baseMuseumVo.setFImage(nodeValue);
						}else if(childNodeName.equals("cimglist")){
							NodeList items=childNode.getChildNodes();
							// The cimglist result replaces the image list as a whole, so a second
							// cimglist child discards the first.
							List<BaseExtendsVo> cImgList=parserCImgList(items);
							baseMuseumVo.setCImageList(cImgList);
						}else if(childNodeName.equals("zplist")){
							NodeList items=childNode.getChildNodes();
							parserZPList(baseMuseumVo,items);
						}
					}
				}
			}
		}
		return baseMuseumVo;
	}

	/**
	 * Adds one ImageListVo per item child of zplist to the museum's list. Each one takes its
	 * title, its id from wwid, its file, its image from img, and the item's text as its intro.
	 */
	private void parserZPList(MuseumDetailVo baseMuseumVo, NodeList items) {
		ImageListVo baseMuseumZanPinListVo = null;
		for(int k=0;k<items.getLength();k++){
			Node nodeItem =items.item(k);
			if(nodeItem.getNodeType()==Node.ELEMENT_NODE){
				Element itemNode=(Element)nodeItem;	
				String itemNodeName=itemNode.getNodeName();
				// The item name comes from MuseumDetailVo.NODE_ITEM; other element children and
				// all text nodes are skipped.
				if(itemNodeName.equals(MuseumDetailVo.NODE_ITEM)){
					baseMuseumZanPinListVo = new ImageListVo();
					baseMuseumZanPinListVo.setTitle(itemNode.getAttribute("title"));
					baseMuseumZanPinListVo.setId(itemNode.getAttribute("wwid"));
					baseMuseumZanPinListVo.setXml_file(itemNode.getAttribute("file"));
					baseMuseumZanPinListVo.setFImage(itemNode.getAttribute("img"));
					// An empty item makes getFirstChild() null, and the intro is then left null.
					baseMuseumZanPinListVo.setIntro(itemNode.getFirstChild()==null?null:itemNode.getFirstChild().getNodeValue());
					baseMuseumZanPinListVo.setType("51039ce24955ba0f8974571c");
					baseMuseumVo.getBaseMuseumZanPinListVo().add(baseMuseumZanPinListVo);
				}
			}
		}
}
	
}
