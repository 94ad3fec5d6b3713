/*
 * Turns a museum-list XML response into a MainMuseumListVo. The first list element gives the
 * record total, the page total and an md5, and each of its item children becomes a SummaryMuseumVo
 * with its id, title, file, icon, area and two coordinate pairs. The search type, set before
 * parsing, decides whether an item's far attribute is kept as its display distance. A private
 * helper reorders such summaries nearest-first from a given point.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.MainMuseumListVo;
import com.zenratra.funlib.vo.SummaryMuseumVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.SearchType;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.DLJBaseVo;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MainMuseumListParser extends BaseParserImpl implements XmlParserListener{

	/**
	 * Defaults to DATE, so far attributes are ignored unless setSearchType(SearchType.LBS) is
	 * called before xmlParser runs.
	 */
	private SearchType searchType=SearchType.DATE;
	
	public MainMuseumListParser(Handler handler, RequestPost mRequest,int requestType, Context mContext) {
		super(handler, mRequest, requestType, mContext);
	}   
	
	public MainMuseumListParser(Handler handler, RequestPost mRequest, Context mContext) {
		super(handler, mRequest, mContext); 
	} 
	
	public void setSearchType(SearchType searchType){
		this.searchType=searchType;
	}

	@Override
	public DLJBaseVo xmlParser(Element root) {
		MainMuseumListVo mMainMuseumListVo = null;
		SummaryMuseumVo summaryMuseumVo = null;
		// getElementsByTagName searches descendants in document order, so only the first list
		// element is used; when there is none, the method returns null.
		NodeList mainNodes = root.getElementsByTagName("list");
		Node mainNode = null;
		if (mainNodes.getLength() > 0) {
			mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				mMainMuseumListVo = new MainMuseumListVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				// A total that is not a decimal integer makes Integer.parseInt throw
				// NumberFormatException out of this method.
				mMainMuseumListVo.setTotalCount(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumRecord")));
				mMainMuseumListVo.setTotalPage(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumPage")));
				mMainMuseumListVo.setMd5(mainMuseumListVoNode.getAttribute("md5"));

				NodeList children = mainNode.getChildNodes();
				
				// Only direct children are visited. Text and whitespace nodes are skipped, and
				// element children with another name are built but not added.
				for (int j = 0; j < children.getLength(); j++) {
					Node node = children.item(j);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						summaryMuseumVo = new SummaryMuseumVo();
						Element childNode = (Element) node;

						String childNodeName = childNode.getNodeName();
						if (childNodeName.equals(SummaryMuseumVo.NODE_ITEM)) {
							summaryMuseumVo.setId(childNode.getAttribute("id"));
							summaryMuseumVo.setTitle(childNode.getAttribute("title"));
							summaryMuseumVo.setXml_file(childNode.getAttribute("xmlfile"));
							summaryMuseumVo.setFImage(childNode.getAttribute("icon"));
							summaryMuseumVo.setArea(childNode.getAttribute("areaid"));
							summaryMuseumVo.setLatitudeB(childNode.getAttribute("latitudeB"));
							summaryMuseumVo.setLongitudeB(childNode.getAttribute("longitudeB"));
							summaryMuseumVo.setLatitudeG(childNode.getAttribute("latitudeG"));
							summaryMuseumVo.setLongitudeG(childNode.getAttribute("longitudeG"));
							summaryMuseumVo.setType("51039ce24955ba0f8974571b");
							if(searchType==SearchType.LBS)
								summaryMuseumVo.setShowDistance(childNode.getAttribute("far"));
							mMainMuseumListVo.getListBases().add(summaryMuseumVo);
						}

					}

				}
			}
		}
		return mMainMuseumListVo;
	}

	private void sortMuseumListVo(List<BaseExtendsVo> mShowSummaryMuseumVoList, float latitude, float longitude) {
		// Selection sort, nearest first: for each position i, a scan over i..end finds the
		// smallest distance, and that item is then moved to i. With distances 5, 2, 8, pass 0
		// moves the 2 to the front, giving 2, 5, 8, and the later passes leave that order
		// unchanged.
		for(int i=0;i<mShowSummaryMuseumVoList.size();i++){
			SummaryMuseumVo aimSummaryMuseumVo=null;
			for(int k=i;k<mShowSummaryMuseumVoList.size();k++){
				SummaryMuseumVo summaryMuseumVo1=(SummaryMuseumVo)mShowSummaryMuseumVoList.get(k);
				double showDistance1=0;
				// A stored distance of 0 counts as unknown. It is then computed from the item's B
				// coordinates to the given point and written back, so later passes reuse it.
				if(summaryMuseumVo1.getShowDistance()!=0){
					showDistance1=summaryMuseumVo1.getShowDistance();
				}else{
					showDistance1=Utils.getDistance(Utils.getTransStrToDouble(summaryMuseumVo1.getLatitudeB()),
							Utils.getTransStrToDouble(summaryMuseumVo1.getLongitudeB()),latitude, longitude);
				}
				summaryMuseumVo1.setShowDistance(String.valueOf(showDistance1));
				if(aimSummaryMuseumVo==null)
				aimSummaryMuseumVo=summaryMuseumVo1;
				if(aimSummaryMuseumVo!=null){
				// The strict comparison keeps the earliest item among equal distances.
				if(aimSummaryMuseumVo.getShowDistance()>summaryMuseumVo1.getShowDistance()){
					aimSummaryMuseumVo=summaryMuseumVo1;
				}}
			}
			mShowSummaryMuseumVoList.remove(aimSummaryMuseumVo);
			mShowSummaryMuseumVoList.add(i, aimSummaryMuseumVo);
		}
	}
	
}
