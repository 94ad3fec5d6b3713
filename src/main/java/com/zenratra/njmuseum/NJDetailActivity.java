/*
 * Base for detail screens that take an "id" from the launching intent, size the header image and
 * set up the WebView intro, then hand loading to the subclass through getData(). Incoming messages
 * feed back into the same class: a ParserJson.SUC message carrying a non-null NJBaseResponse whose
 * code is 0 is stored in response and triggers showDetail(). Subclasses are expected to set imgUrl
 * so that imageClick can open the full-size viewer. Pending ParserJson work keyed on this activity
 * is cancelled on destroy.
 */
package com.zenratra.njmuseum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenratra.njmuseum.model.NJBaseResponse;
import com.zenratra.njmuseum.treasures.NJShowBigImage;
import com.norvivia.ParserJson;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 
 * @info :详情页面封装
 */
public  abstract class NJDetailActivity extends NJActivity{

	
	   protected String id;
	   
	   protected String imgUrl;
	   
	   @InjectView(id = R.id.detail_img)
	   protected ImageView img;
	   
	   @InjectView(id = R.id.titleView)
	   protected TextView title;
	   
	   @InjectView(id = R.id.intro)
	   protected WebView intro ;

	   @InjectView(id = R.id.scrollView1)
	   protected ScrollView scrollView;
	   
	   
	   /**
	    * 获取数据
	    */
	   protected abstract void getData();
	   
	   /**
	    * 显示明细
	    */
	   protected abstract void showDetail();
	   
	   protected NJBaseResponse response;
	
	   @Override
	   protected void init() {
		   super.init();
		   Bundle bundle =this.getIntent().getExtras();
		   if(null!=bundle){
			 // With no extras, id stays null and getData() receives no identifier.
			 id = bundle.getString("id");
		   }
		 
	   }

	   @Override
	   @SuppressLint("SetJavaScriptEnabled")
	    protected void initView() {
		   if(null!=img){
			   ViewGroup.LayoutParams lp = img.getLayoutParams();
			    // Sets the image to 0.382 of the screen height taken from dm; for example, 1920 px
			    // gives 733 px after truncation.
			    lp.height = (int) (dm.heightPixels * 0.382);
		   }
		    
		    // JavaScript and single-column layout let the HTML intro render its scripts and wrap
		    // text to the view width.
		    intro.getSettings().setJavaScriptEnabled(true);
		    intro.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		    intro.setScrollContainer(false);
		    WebSettings.TextSize textSize = WebSettings.TextSize.LARGER;
		    intro.getSettings().setTextSize(textSize);
	   }
	   
	   /**
	    * 点击图片
	    * @param v
	    */
	   public void imageClick(View v){
		   // A null or empty imgUrl means nothing is loaded yet, so the tap does nothing.
		   if(!TextUtils.isEmpty(imgUrl)){
			  Bundle bundle = new Bundle();
			  bundle.putString("imgUrl", imgUrl);
			  this.showItemActivity(bundle, NJShowBigImage.class);
		   }
	   }
	   
	   @Override
	    protected void initEvent() {
		   this.getData();
	   }
	   
	   @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // Cancels any ParserJson requests registered under this activity.
	        ParserJson.cancelAll(this);
	    }
	   
	    @Override
	    protected void handlerMessage(Message msg) {
	        super.handlerMessage(msg);
	        switch (msg.what) {
	        case ParserJson.SUC:
	            if (null != msg.obj) {
	                // The cast assumes every success payload is an NJBaseResponse; the field stays
	                // set for showDetail() to read.
	                response = (NJBaseResponse) msg.obj;
	                // Any non-zero code leaves the screen unchanged.
	                if (response.getCode() == 0) {
	                	  this.showDetail();
	                }
	            }
	            break;
	        }
	    }
}
