/*
 * Parses a JSON list of a user's favorites into a FavoritesVo container and attaches each entry's
 * full detail. jsonParser maps every "data" element to a FavoritesVo and passes it to
 * getFavoritesTypeInfo before adding it. That method picks a URL from the entry's type id, fetches
 * the body through HttpManagerUtil.getHttpGetString, and hands it to the matching XML or JSON
 * parser, one request per favorite.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.ExhibitionVo;
import com.zenratra.funlib.vo.FavoritesVo;
import com.zenratra.funlib.vo.FileVo;
import com.zenratra.funlib.vo.SpecialDetailVo;
import com.zenratra.funlib.vo.museum.NewsDetailVo;
import com.zenratra.funlib.vo.operating.BaseUserOperating;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseJsonParser;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.parser.CulturalRelicItemParser;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.WenWuDetailVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFavoritesParser extends BaseParserImpl implements JsonParserListener {

	public UserFavoritesParser(Handler handler, RequestPost requestPost,Context context) {
		super(handler, requestPost,context);
	}

	public UserFavoritesParser(Handler handler, RequestPost requestPost,
			int arg, Context context) {
		super(handler, requestPost, arg,context);
	}

	@Override
	public DLJBaseVo jsonParser(JSONObject jsonObject) {
		BaseUserOperating baseUserOperating = null;
		try {
			JSONObject header = jsonObject.getJSONObject("header");
			int error = header.getInt("error");
			// A non-zero error returns null; a zero error with an empty array returns an empty
			// container.
			if(error == 0){
				baseUserOperating = new FavoritesVo();
				JSONArray arrays = jsonObject.getJSONArray("data");
				JSONObject obj;
				for(int i = 0;i < arrays.length();i++){
					FavoritesVo favoritesVo = new FavoritesVo();
					// id, cid, d, type, uid and uname are all required: a missing key throws
					// JSONException, which ends the loop and returns the container with the
					// entries added so far.
					obj = arrays.getJSONObject(i);
					favoritesVo.setId(obj.getString("id"));
					favoritesVo.setCid(obj.getString("cid"));
					String d = "";
					// As in OperatingFileParser, every "T" in the timestamp becomes a space.
					if(obj.getString("d").indexOf("T") != -1){
						d = obj.getString("d").replace("T", " ");
					}else{
						d = obj.getString("d");
					}
					favoritesVo.setD(d);
					favoritesVo.setType(obj.getString("type"));
					favoritesVo.setUid(obj.getString("uid"));
					favoritesVo.setUname(obj.getString("uname"));
					// The detail lookup runs before the add, so a favorite whose lookup finds
					// nothing is still listed, just without an operating detail vo.
					getFavoritesTypeInfo(context, favoritesVo);
					baseUserOperating.getListBases().add(favoritesVo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return baseUserOperating;
	}

	/**
	 * 根据收藏类型的分类去请求各种各样的类型
	 * @param context
	 * @param favoritesVo
	 */
	private static void getFavoritesTypeInfo(Context context, FavoritesVo favoritesVo) {
		String url = null;
		// Each recognised type id selects an index.xml path under HOME_ADDRESS_ONE, except the
		// file type, which goes through GET_FILE_BY_ID with the cid as fileId.
		if(favoritesVo.getType().equals("51039ce24955ba0f8974571b")){
			url = BaseApplication.HOME_ADDRESS_ONE + "xml/Museums/"+favoritesVo.getCid()+"/index.xml";
		}else if(favoritesVo.getType().equals("514acfe29a1d727f228ebd02")){
			url = HttpUrlUtil.GET_FILE_BY_ID + "?fileId=" + favoritesVo.getCid();
		}else if(favoritesVo.getType().equals("51039ce24955ba0f8974571d")){
			url = BaseApplication.HOME_ADDRESS_ONE + "xml/Exhibition/"+favoritesVo.getCid()+"/index.xml";
		}else if(favoritesVo.getType().equals("51039ce24955ba0f8974571f") || favoritesVo.getType().equals("51b29a499a1d409f0cfedbce")){
			url = BaseApplication.HOME_ADDRESS_ONE + "xml/News/"+favoritesVo.getCid()+"/index.xml";
		}else if(favoritesVo.getType().equals("51039ce24955ba0f8974571c")){
			url = BaseApplication.HOME_ADDRESS_ONE + "xml/wenwu/"+favoritesVo.getCid()+"/index.xml";
		}
		// If the type matched no branch, url is still null here; no parser branch below matches
		// either, so baseListVo stays null and nothing is attached.
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(url);
		String httpGetString = HttpManagerUtil.getHttpGetString(requestPost);
		BaseListVo baseListVo = null;
		if(httpGetString != null){
			if(favoritesVo.getType().equals("51039ce24955ba0f8974571b")){
				// The parsers get a null handler and RequestPost and serve only to parse the
				// fetched string through readBaseVo.
				baseListVo = (BaseListVo)BaseXmlParser.readBaseVo(httpGetString, new MuseumDetailParser(null, null,context));
			}else if(favoritesVo.getType().equals("514acfe29a1d727f228ebd02")){
				baseListVo = (FileVo)BaseJsonParser.readBaseVo(httpGetString, new OperatingFileParser(null, null,context));
			}else if(favoritesVo.getType().equals("51039ce24955ba0f8974571d")){
				baseListVo = (ExhibitionVo)BaseXmlParser.readBaseVo(httpGetString, new ExhibitionVoParser(null, null,context) );
			}else if(favoritesVo.getType().equals("51039ce24955ba0f8974571f")){
				baseListVo = (NewsDetailVo)BaseXmlParser.readBaseVo(httpGetString, new NewsParser(null, null,context));
			}else if(favoritesVo.getType().equals("51b29a499a1d409f0cfedbce")){
				baseListVo = (SpecialDetailVo)BaseXmlParser.readBaseVo(httpGetString, new SpecialDetailParser(null, null,context));
			}else if(favoritesVo.getType().equals("51039ce24955ba0f8974571c")){
				baseListVo = (WenWuDetailVo)BaseXmlParser.readBaseVo(httpGetString, new CulturalRelicItemParser(null, null,context));
			}
			if(baseListVo != null){
				// The detail's Xml_file is set from the request URL as converted by
				// UrlSpliceUtil.urlInterceptionRelativePath, and only then is the detail attached
				// to the favorite.
				baseListVo.setXml_file(UrlSpliceUtil.urlInterceptionRelativePath(url, context));
				favoritesVo.setOperatingDetailVo(baseListVo);
			}
		}
	}
}
