/*
 * Parses a news-detail response into one DongTaiVo, taken from the first "result" element. The id
 * comes from an attribute. Title and intro come from the text of child elements chosen by the
 * device language. The "iconSpecial" child gives the image, and the "imglist" children go to the
 * inherited parserItemList. The method returns null when no "result" element is found.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.DongTaiVo;
import com.zenvitor.parser.DetailForImageListParser;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;

import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DongTaiDetailParser extends DetailForImageListParser{

	public DongTaiDetailParser(Context context) {
		super(context);
	}

	public DongTaiDetailParser(Handler handler, RequestPost request,Context context) {
		super(handler, request, context);
	}

	public DongTaiDetailParser(Handler handler, RequestPost request,int requestWhat, Context context) {
		super(handler, request, requestWhat, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element introroot) {	
		 DongTaiVo dongTaiVo = null;
		 NodeList mainNodes = introroot.getElementsByTagName("result");
			if (mainNodes.getLength() > 0) {
				Node mainNode = mainNodes.item(0);
				if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
					dongTaiVo = new DongTaiVo();
					//主序列化
					Element itemNode = (Element) mainNode;
					dongTaiVo.setId(itemNode.getAttribute("id"));
					// getDisplayLanguage names a language in the default locale's own language.
					// With a zh_TW default, for example, both this value and
					// Locale.CHINA.getDisplayLanguage() read "中文", so the CN children are used;
					// any non-Chinese default uses the EN children.
					String locale = Locale.getDefault().getDisplayLanguage();
					NodeList children = mainNode.getChildNodes();
					for (int i = 0; i < children.getLength(); i++) {
						Node node = children.item(i);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element childNode = (Element) node;
							String childNodeName = childNode.getNodeName();
							String nodeValue = null;
							// A child with no content yields a null value, and that null is passed
							// straight to the setter.
							if(childNode.getFirstChild() == null){
								nodeValue = null;																
							}else{
								nodeValue = childNode.getFirstChild().getNodeValue();
							}						
							if(Locale.CHINA.getDisplayLanguage().equals(locale)){
								if(childNodeName.equals("titleCN")){
									dongTaiVo.setTitle(nodeValue);
								}else if(childNodeName.equals("contentCN")){
									dongTaiVo.setIntro(nodeValue);
								}							
							}else{								
								if(childNodeName.equals("titleEN")){
									dongTaiVo.setTitle(nodeValue);
								}else if(childNodeName.equals("cntentEN")){
									dongTaiVo.setIntro(nodeValue);
								}
							}		
							//通用序列化
							if(childNodeName.equals("iconSpecial")){
								dongTaiVo.setFImage(nodeValue);
							}else if(childNodeName.equals("imglist")){
								NodeList list = childNode.getChildNodes();
								parserItemList(dongTaiVo,list);
							}
						}
					}
					return dongTaiVo;
				}
			}
		return dongTaiVo;		
	}
}
