/*
 * Shows one news item. getData requests the news-info endpoint for the inherited id and parses the
 * reply into NJNewsInfoModel through the handler. showDetail then reads the inherited response and
 * binds the cover image, title, a formatted date and the HTML body into the inherited views. The
 * layout is set in init before the title bar from that layout is given its title and background.
 */
package com.zenratra.njmuseum.more.news;

import android.text.TextUtils;
import android.widget.TextView;

import com.zenratra.njmuseum.NJDetailActivity;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.news.NJNewsInfoModel;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

import java.util.Calendar;
import java.util.LinkedHashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 新闻详情
 */
public class NJNewsDetailActivity extends NJDetailActivity{
	 
    @InjectView(id=R.id.time)
    private TextView time;

	@InjectView(id=R.id.myTitleBar1)
	private MyTitleBar titleBar;
	
	@Override
	protected void init() {
		super.init();
		setContentView(R.layout.exhibiton_info_detail);
		titleBar.setTitle("新闻");
		 
	}
	 

	@Override
	protected void getData() {
		// TextUtils.isEmpty covers both null and "", so no request is made without an id.
		if(!TextUtils.isEmpty(id)){
			ParserJson.getAndParserJson(this, String.format(NJRequest.NEWS_INFO,id), NJNewsInfoModel.class, handler, true);
		}
	}

	 
	@Override
	protected void showDetail() {
		if(response instanceof NJNewsInfoModel){
			NJNewsInfoModel info = (NJNewsInfoModel)response;
			// Only code 0 is treated as success; any other code leaves the screen unbound.
			if(info.getCode()  == 0){
				LinkedHashMap<String, String> result =info.getResult();
				if(result != null){
					// If create_time is missing or not numeric, parseLong throws, so the date and
					// body stay empty while the image and title already shown remain.
					try {
						 imgUrl = result.get("cover");
						 ViewUtil.bindView(img, imgUrl,"fadeIn");
						 ViewUtil.bindView(title, result.get("title"));
						 long lETime=Long.parseLong(result.get("create_time"));  
						 
						   Calendar c = Calendar.getInstance();
						   // create_time is in seconds, so 86400 becomes 86,400,000 ms before the
						   // local-time Calendar formats it.
						   c.setTimeInMillis(lETime * 1000);  
						   String sTime = Utils.dateToString("yyyy年MM月dd日", c.getTime());
						 ViewUtil.bindView(time, sTime); 
						 intro.loadDataWithBaseURL(null, getHtmlData(result.get("detail")), "text/html", "utf-8", null);
					} catch (NumberFormatException e) {
						 
					}
					  
				}
				
			}
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
		titleBar.setBackgroundResource(titleBarResId);
		 
	}


}
