/*
 * Reads a recommendation XML result into a TuiSongVo that keeps the dt, LastID and SumRecord
 * attributes plus the first item element. The item's cmd attribute is itself JSON, and its cmd
 * string picks the kind. A "ww" kind carries an array of relic entries that become WenWuDetailVo
 * objects along with a comma-joined id, and a "DelBind" kind carries one id in data. If the
 * attribute is not valid JSON, its raw text becomes the kind. getTsObjeck separately loads one
 * relic's XML by id and appends the parsed detail to a given list.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.parser.CulturalRelicItemParser;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseVo;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.TuiSongVo;
import com.zenvitor.vo.WenWuDetailVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 推荐解析类
 * 
 *         <result dt="..." LastID="..." SumRecord="...">
 *         <item date="..." cmd="{"cmd":"ww","data":[{"id":"...","title":"...","img":"..."}]}">文字</item>
 *         </result>
 */

public class WTuiSongParser extends BaseParserImpl implements XmlParserListener {

	public WTuiSongParser(Handler handler, RequestPost requestPost,
			Context context) {
		super(handler, requestPost, context);
	}

	public WTuiSongParser(Handler handler, RequestPost requestPost,
			int requestCode, Context context) {
		super(handler, requestPost, requestCode, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element mainRootElement) {
		// Stays null when no result element lies below the root or the first match is not an
		// element.
		TuiSongVo tuiSongVo = null;
		NodeList mainNodes = mainRootElement
				.getElementsByTagName("result");
		if (mainNodes.getLength() > 0) {
			Node mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				tuiSongVo = new TuiSongVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				tuiSongVo.setLastID(mainMuseumListVoNode
						.getAttribute("LastID"));
				tuiSongVo.setDt(mainMuseumListVoNode
						.getAttribute("dt"));
				// 设置总条数
				try {
					// A missing or non-numeric SumRecord is ignored, and the setter is then never
					// called.
					int sumRecord = Integer
							.parseInt(mainMuseumListVoNode
									.getAttribute("SumRecord"));
					tuiSongVo.setSumRecord(sumRecord);

				} catch (Exception e) {
				}

				// 获取信息节点的子节点
				NodeList mainChildNodes = mainNode.getChildNodes();
				int mainaLen = mainChildNodes.getLength();
				for (int j = 0; j < mainaLen; j++) {
					Node child = mainChildNodes.item(j);
					// 只允许子节点是元素类型
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						// 类型转换,使元素节点变为Element
						Element childNode = (Element) child;
						// 得到标签的名字
						String childNodeName = childNode.getNodeName();
						if (childNodeName
								.equals("item")) {
							TuiSongVo tuisong = new TuiSongVo();
							String jsonCmd = childNode
									.getAttribute("cmd");
							try {
								// Parsing the attribute as JSON decides the kind; failure falls
								// through to the catch below.
								JSONObject cmdJson = new JSONObject(jsonCmd);
								// 块类型
								tuisong.setCmd(cmdJson.getString("cmd"));

								// 如果是包含文物的 TuiSong对象
								if (tuisong.getCmd().equals("ww")) {
									JSONArray listJson = cmdJson
											.optJSONArray("data");
									// optJSONArray gives null when data is absent or not an array,
									// so the length is 0 and no relic list is created.
									int length = listJson == null ? 0 : listJson.length();
									if (length != 0
											&& tuisong.getTusongs() == null) {

										// 文物的 数组
										tuisong.setTusongs(new ArrayList<BaseVo>());

										ArrayList<BaseVo> tuisongs = (ArrayList<BaseVo>) tuisong
												.getTusongs();
										for (int i = 0; i < length; i++) {
											WenWuDetailVo detail = new WenWuDetailVo();
											JSONObject detailjson = listJson
													.getJSONObject(i);

											detail.setId(detailjson
													.getString("id"));
											detail.setTitle(detailjson
													.getString("title"));
											detail.setIcon(detailjson
													.getString("img"));

											// Ids are joined in array order, so entries a, b and c
											// produce the id "a,b,c".
											if (tuisong.getId() != null
													&& !tuisong.getId()
															.equals("")) {
												tuisong.setId(tuisong.getId()
														+ "," + detail.getId());
											} else {
												tuisong.setId(detail.getId());
											}

											tuisongs.add(detail);
										}
									}
								}else if (tuisong.getCmd().equals("DelBind")) {
									tuisong.setId(cmdJson
											.optString("data", null));
								}

							} catch (JSONException e) {
								// The kind is replaced by the raw attribute text, and any relic
								// entries added before the failure stay in the list.
								e.printStackTrace();
								// 块类型
								tuisong.setCmd(childNode
										.getAttribute("cmd"));
							}
							// 推荐的文字
							if (childNode.getFirstChild() != null) {
								// The content is the node value of the first child; for a text
								// child, that is the item's text.
								tuisong.setContent(childNode.getFirstChild()
										.getNodeValue());
							}
							// 推荐时间
							tuisong.setTime(childNode
									.getAttribute("date"));

							// Only one entry is added per call, because the loop stops right after
							// the first item element.
							tuiSongVo.getSearchItems().add(tuisong);

							// 只取第一条
							break;
						}
					}
				}
			}
		}
		return tuiSongVo;
	}

	private void getTsObjeck(String id, String cmd, ArrayList<BaseVo> tuisongs) {

		RequestPost requestPost = new RequestPost();
		String murl;

		// The id is spliced into a relative path, and HOME_ADDRESS_ONE is prefixed to it below.
		murl = "xml/WenWu/" + id + "/index.xml";

		requestPost.setUrl(BaseApplication.HOME_ADDRESS_ONE + murl);
		String result = HttpManagerUtil.getHttpGetString(requestPost);

		// The fetched text goes straight to CulturalRelicItemParser, and whatever readBaseVo
		// returns is appended to tuisongs.
		WenWuDetailVo wwDetail = (WenWuDetailVo) BaseXmlParser.readBaseVo(
				result, new CulturalRelicItemParser(null, null, context));

		tuisongs.add(wwDetail);

	}
}
