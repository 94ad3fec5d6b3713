/*
 * Parses an exhibition list response into a BaseListVo of SummaryExhibitionVo entries. md5 and the
 * optional totals come from the first "list" element. Each "item" child supplies id, title, icons,
 * xml file, two coordinate pairs, area, rfid and a text intro. The searchType field, set through
 * setSearchType before parsing, decides whether a distance is read for each entry. The method
 * returns null when no "list" element is found.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.SummaryExhibitionVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.SearchType;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.BaseVo;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
  * @ClassName: MainExhibitionListParser 
  * @Description: 展览列表解析器 
  * 
 */
public class MainExhibitionListParser extends BaseParserImpl implements XmlParserListener {
	/**
	 * Starts as DATE, so distances are read only after setSearchType(SearchType.LBS).
	 */
	private SearchType searchType = SearchType.DATE;
	public MainExhibitionListParser(Handler handler, RequestPost request,int requestWhat, Context context) {
		super(handler, request, requestWhat, context);
	}
	public MainExhibitionListParser(Handler handler, RequestPost request,Context context) {
		super(handler, request, context);
	}
	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}
	@Override
	public DLJBaseVo xmlParser(Element introroot) {
		BaseListVo mainExhibitionListVo = null;
		NodeList mainNodes = introroot.getElementsByTagName("list");
		if (mainNodes.getLength() > 0) {
			Node mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				mainExhibitionListVo = new BaseListVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				mainExhibitionListVo.setMd5(mainMuseumListVoNode.getAttribute("md5"));
				// The empty-string guards let SumRecord and SumPage be left out without
				// Integer.parseInt throwing on "".
				if(!"".equals(mainMuseumListVoNode.getAttribute("SumRecord"))){
					mainExhibitionListVo.setTotalCount(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumRecord")));
				}
				if(!"".equals(mainMuseumListVoNode.getAttribute("SumPage"))){
					mainExhibitionListVo.setTotalPage(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumPage")));
				}
				NodeList children = mainNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node node = children.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						SummaryExhibitionVo summaryExhibitionVo = new SummaryExhibitionVo();
						Element childNode = (Element) node;
						String childNodeName = childNode.getNodeName();						
						if (childNodeName.equals(BaseVo.NODE_ITEM)) {
							summaryExhibitionVo.setId(childNode.getAttribute("id"));
							summaryExhibitionVo.setTitle(childNode.getAttribute("title"));
							summaryExhibitionVo.setIcon(childNode.getAttribute("icon"));
							summaryExhibitionVo.setFImage(childNode.getAttribute("iconSpecial"));	
							// Falls back to the plain icon when iconSpecial is empty. For example,
							// iconSpecial="" with icon="a.png" leaves FImage as "a.png".
							if ((summaryExhibitionVo.getFImage() == null || "".equals(summaryExhibitionVo.getFImage()))) {
								summaryExhibitionVo.setFImage(summaryExhibitionVo.getIcon());
							}
							summaryExhibitionVo.setXml_file(childNode.getAttribute("xmlfile"));
							summaryExhibitionVo.setLatitudeB(childNode.getAttribute("latitudeB"));
							summaryExhibitionVo.setLongitudeB(childNode.getAttribute("longitudeB"));	
							summaryExhibitionVo.setLatitudeG(childNode.getAttribute("latitudeG"));
							summaryExhibitionVo.setLongitudeG(childNode.getAttribute("longitudeG"));	
							summaryExhibitionVo.setArea(childNode.getAttribute("areaid"));
							summaryExhibitionVo.setRfid(childNode.getAttribute("rfid"));
							// The intro is the item's first child node value. For a text child
							// that is its text; per DOM, an element child gives null.
							if(childNode.getFirstChild() != null){
								summaryExhibitionVo.setIntro(childNode.getFirstChild() == null?null:childNode.getFirstChild().getNodeValue());
							}
							if(searchType == SearchType.LBS){
								// The "far" attribute is stored as the display distance only for
								// LBS searches, and it stays unset for other search types.
								summaryExhibitionVo.setShowDistance(childNode.getAttribute("far"));
							}	
							mainExhibitionListVo.getListBases().add(summaryExhibitionVo);
						}
					}
				}
				return mainExhibitionListVo;
			}
		}
		return mainExhibitionListVo;
	}

}
