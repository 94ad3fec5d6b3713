/*
 * Parses push messages from the first `result` element into a TuiSongVo. LastID, dt and SumRecord
 * come from the element's attributes. Each direct `item` child becomes a nested TuiSongVo in its
 * search item list, holding its command, optional data id, text content and date.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.TuiSongVo;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 推送
 * 
 * 
 */
public class TuiSongParser extends BaseParserImpl implements XmlParserListener {

	public TuiSongParser(Handler mHandler,
			RequestPost mRequestPost, Context context) {
		super(mHandler, mRequestPost, context);
	}

	public TuiSongParser(Handler mHandler,
			RequestPost mRequestPost, int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}

	/**
	 * Returns null when there is no `result` element or the first match is not an element.
	 */
	@Override
	public DLJBaseVo xmlParser(Element rootElement) {
		
		TuiSongVo tuiSongVo = null;
		NodeList tuiSongNodes = rootElement.getElementsByTagName("result");
		if (tuiSongNodes.getLength() > 0) {
			Node mainNode = tuiSongNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				tuiSongVo = new TuiSongVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				tuiSongVo.setLastID(mainMuseumListVoNode.getAttribute("LastID"));
				tuiSongVo.setDt(mainMuseumListVoNode.getAttribute("dt"));
				// A missing or non-numeric SumRecord is ignored, so the sum record stays at its
				// default and parsing goes on.
				try {
					int sum = Integer.parseInt(mainMuseumListVoNode.getAttribute("SumRecord"));
					tuiSongVo.setSumRecord(sum);
				} catch (Exception e) {
					
				}
				
				
				NodeList children = mainNode.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					Node node = children.item(j);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element childNode = (Element) node;
						String childNodeName = childNode.getNodeName();
					
					if (childNodeName.equals("item")) {
						TuiSongVo tuisong = new TuiSongVo();
						// The cmd attribute is expected to be JSON. For example,
						// {"cmd":"open","data":"12"} gives cmd "open" and id "12", and a missing
						// data key gives id null.
						String jsonCmd = childNode.getAttribute("cmd");
						try {
							JSONObject cmdJson = new JSONObject(jsonCmd);
							tuisong.setCmd(cmdJson.getString("cmd"));
							tuisong.setId(cmdJson.optString("data", null));
						} catch (JSONException e) {
							// If the attribute is not valid JSON, or has no cmd key, the raw
							// attribute string becomes the command. The id is then left unset.
							e.printStackTrace();
							tuisong.setCmd(childNode.getAttribute("cmd"));
						}
						
						// The message content is the first child's value. An empty item has no
						// content set.
						if(childNode.getFirstChild() != null){
							tuisong.setContent(childNode.getFirstChild().getNodeValue());
						}
						// The `date` attribute is stored as the item's time, or as "" when absent.
						tuisong.setTime(childNode.getAttribute("date"));
						tuiSongVo.getSearchItems().add(tuisong);
					
					
					}
					}
			}
		}
			
		}
		return tuiSongVo;
	}
}
