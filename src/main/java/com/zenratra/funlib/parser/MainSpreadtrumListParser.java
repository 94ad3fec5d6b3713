/*
 * Builds a MainSpreadtrumListVo from the first list element of the response. The record total, the
 * page total and an md5 come from its attributes. Each item child then becomes a SpreadtrumVo,
 * filled from its attributes and from the text of its intro and introEN sub-elements. Items end
 * with a fixed type string, and both constructors hand their arguments to BaseParserImpl
 * unchanged.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.MainSpreadtrumListVo;
import com.zenratra.funlib.vo.SpreadtrumVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MainSpreadtrumListParser extends BaseParserImpl implements XmlParserListener{

	
	public MainSpreadtrumListParser(Handler handler, RequestPost mRequest, Context mContext) {
		super(handler, mRequest, mContext);
	}

	public MainSpreadtrumListParser(Handler handler, RequestPost mRequest,int requestType, Context mContext) {
		super(handler, mRequest, requestType, mContext);
	}

	@Override
	public DLJBaseVo xmlParser(Element root) {
		MainSpreadtrumListVo mMainSpreadtrumListVo = null;
		SpreadtrumVo summaryMuseumVo = null;
		// The search covers descendants in document order. Only the first list element counts, and
		// none means a null result.
		NodeList mainNodes = root.getElementsByTagName("list");
		Node mainNode = null;
		if (mainNodes.getLength() > 0) {
			mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				mMainSpreadtrumListVo = new MainSpreadtrumListVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				// Both totals go through Integer.parseInt, so a value that is not a decimal
				// integer throws NumberFormatException and no list object is returned.
				mMainSpreadtrumListVo.setTotalCount(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumRecord")));
				mMainSpreadtrumListVo.setTotalPage(Integer.parseInt(mainMuseumListVoNode.getAttribute("SumPage")));
				mMainSpreadtrumListVo.setMd5(mainMuseumListVoNode.getAttribute("md5"));

				NodeList children = mainNode.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					Node node = children.item(j);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						// A new SpreadtrumVo is made for every element child, but only a child
						// named MainSpreadtrumListVo.NODE_ITEM is filled and added to the list.
						summaryMuseumVo = new SpreadtrumVo();
						Element childNode = (Element) node;

						String childNodeName = childNode.getNodeName();
						if (childNodeName.equals(MainSpreadtrumListVo.NODE_ITEM)) {
							summaryMuseumVo.setId(childNode.getAttribute("id"));
							summaryMuseumVo.setTitle(childNode.getAttribute("title"));
							summaryMuseumVo.setFImage(childNode.getAttribute("icon"));
							summaryMuseumVo.setExhibiton(childNode.getAttribute("Exhibition"));
							summaryMuseumVo.setmImgEN(childNode.getAttribute("imgEN"));
							summaryMuseumVo.setMuseumBasic(childNode.getAttribute("MuseumBasic"));
							summaryMuseumVo.setTitleEN(childNode.getAttribute("titleEN"));
							summaryMuseumVo.setType(childNode.getAttribute("type"));
							summaryMuseumVo.setXml_file(childNode.getAttribute("xmlfile"));
							
							NodeList child = node.getChildNodes();
							// Only intro and introEN children are read and other sub-elements are
							// ignored. If a name repeats, the last one wins.
							for (int k = 0; k < child.getLength(); k++) {
								Node n = child.item(k);

								if (n.getNodeType() == Node.ELEMENT_NODE) {
									Element nNode = (Element) n;
									String name = nNode.getNodeName();
									// An empty sub-element has no first child, which gives null
									// instead of an exception.
									String nodeValue = nNode.getFirstChild() == null ? null: nNode.getFirstChild().getNodeValue();
									if (name.equals("intro")) {
										summaryMuseumVo.setIntro(nodeValue);
									} else if (name.equals("introEN")) {
										summaryMuseumVo.setIntroEN(nodeValue);
									}

								}

							}
							// This is assigned after the attributes, so this fixed string is the
							// type each added item holds.
							summaryMuseumVo.setType("51039ce24955ba0f8974571f");
							mMainSpreadtrumListVo.getListBases().add(summaryMuseumVo);
						}

					}

				}
			}
		}
		return mMainSpreadtrumListVo;
	}


	
}
