/*
 * Parses a JSON list of sign-in records into a SignVo container, and for each record it fetches
 * and attaches the detail of the object the record points to. jsonParser checks header.error,
 * builds one SignVo per data entry, and then calls getSignTypeInfo. That method picks a URL and a
 * parser from the record's type and cid, issues an HTTP GET through HttpManagerUtil, and passes
 * the returned text to an XML or JSON parser. Each record therefore costs one request while
 * parsing, so parsing time grows with the length of the list.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.ExhibitionVo;
import com.zenratra.funlib.vo.FileVo;
import com.zenratra.funlib.vo.MuseumDetailVo;
import com.zenratra.funlib.vo.SignVo;
import com.zenratra.funlib.vo.SpecialDetailVo;
import com.zenratra.funlib.vo.museum.NewsDetailVo;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseJsonParser;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.DLJBaseVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <b>函数介绍：</b> 用户签到记录的数据解析类
 * 
 */
public class UserSignParser extends BaseParserImpl implements JsonParserListener {
	
	public UserSignParser(Handler handler, RequestPost requestPost,Context context) {
		super(handler, requestPost,context);
	}
	
	public UserSignParser(Handler handler, RequestPost requestPost, int requestCode,Context context) {
		super(handler, requestPost, requestCode,context);
	}

	@Override
	public DLJBaseVo jsonParser(JSONObject json) {
		SignVo signVo = null;
		JSONObject headJson;
		try {
			headJson = json.getJSONObject("header");
			if(headJson.getInt("error") == 0){
				// The container is created only when error is 0; a JSONException partway through
				// returns the records added before it.
				signVo = new SignVo();
				JSONArray userSignList = json.getJSONArray("data");
				for (int i = 0; i < userSignList.length(); i++) {
					SignVo u = new SignVo();
					JSONObject task = userSignList.getJSONObject(i);
					u.setId(task.getString("id"));
					u.setCid(task.getString("cid"));
					String d="";
					// Every T is replaced with a space, the same date handling as the file list
					// parser.
					if(task.getString("d").indexOf("T")!=-1)
						d = task.getString("d").replace("T", " ");
					else
						d = task.getString("d");
					u.setD(d);
					u.setType(task.getString("type"));
					u.setUid(task.getString("uid"));
					u.setUn(task.getString("un"));
					// Runs before the record joins the list, using the context inherited from
					// BaseParserImpl, so each record in the list has already had its detail lookup
					// attempted.
					getSignTypeInfo(context,u);
					signVo.getListBases().add(u);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return signVo;
	}
	/**
	 * 加载签到对象的详情，类型：
	 * 						51039ce24955ba0f8974571b 博物馆
	 * 						514acfe29a1d727f228ebd02 文件 
	 * 						51039ce24955ba0f8974571d 博物馆展览
	 * 						51039ce24955ba0f8974571f 博物馆资讯
	 * 						51b29a499a1d409f0cfedbce 博物馆专题
	 * @param context
	 * @param signVo
	 */
	private static void getSignTypeInfo(Context context,SignVo signVo) {
		// The type chooses the URL and cid is spliced into its path; two type ids share the News
		// path, but they are parsed by different parsers further down.
		String murl=null;
		if(signVo.getType().equals("51039ce24955ba0f8974571b")){
			murl = BaseApplication.HOME_ADDRESS_ONE + "xml/Museums/"+signVo.getCid()+"/index.xml";
		}else if(signVo.getType().equals("514acfe29a1d727f228ebd02")){
			murl = HttpUrlUtil.GET_FILE_BY_ID+"?fileId="+signVo.getCid();
		}else if(signVo.getType().equals("51039ce24955ba0f8974571d")){
			murl = BaseApplication.HOME_ADDRESS_ONE + "xml/Exhibition/"+signVo.getCid()+"/index.xml";
		}else if(signVo.getType().equals("51039ce24955ba0f8974571f")||signVo.getType().equals("51b29a499a1d409f0cfedbce")){
			murl = BaseApplication.HOME_ADDRESS_ONE + "xml/News/"+signVo.getCid()+"/index.xml";
		}
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(murl);
		// When result is null, the method returns without attaching anything to signVo.
		String result = HttpManagerUtil.getHttpGetString(requestPost);
		if(result!=null){
			BaseListVo baseVo=null;
			// The parser follows the same type as the URL: the file type is read as JSON with
			// OperatingFileParser, and the other four types are read as XML.
			if(signVo.getType().equals("51039ce24955ba0f8974571b")){
				baseVo = (MuseumDetailVo) BaseXmlParser.readBaseVo(result,new MuseumDetailParser(null,null,context));
			}else if(signVo.getType().equals("514acfe29a1d727f228ebd02")){
				baseVo = (FileVo) BaseJsonParser.readBaseVo(result,new OperatingFileParser(null,null,context));
			}else if(signVo.getType().equals("51039ce24955ba0f8974571d")){
				baseVo = (ExhibitionVo) BaseXmlParser.readBaseVo(result,new ExhibitionVoParser(null,null,context));
			}else if(signVo.getType().equals("51039ce24955ba0f8974571f")){
				baseVo = (NewsDetailVo) BaseXmlParser.readBaseVo(result,new NewsParser(null,null,context));
			}else if(signVo.getType().equals("51b29a499a1d409f0cfedbce")){
				baseVo = (SpecialDetailVo) BaseXmlParser.readBaseVo(result,new SpecialDetailParser(null,null,context));
			}
			// When parsing yields null, no detail is attached.
			if(baseVo!=null){
				// murl, reduced by urlInterceptionRelativePath, is stored as the detail's xml_file
				// before the detail is attached.
				baseVo.setXml_file(UrlSpliceUtil.urlInterceptionRelativePath(murl,context));
				signVo.setOperatingDetailVo(baseVo);
			}
		}
	}
}
