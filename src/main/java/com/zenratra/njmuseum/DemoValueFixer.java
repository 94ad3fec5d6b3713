/*
 * Acts as the binding library's value fixer: the constructor fills a static map with four named
 * image display settings, imageOptions picks one by name, and fix rewrites raw values for the time
 * and sex field types before display. Every setting decodes as RGB_565 and caches in memory and on
 * disk.
 */
package com.zenratra.njmuseum;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.zenratra.njmuseum.util.ReflectionImageBitmapDisplay;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.adapter.ValueFix;

public class DemoValueFixer implements ValueFix{
	
	public static DisplayImageOptions optionsHeadRound;
	/**
	 * Static, so each new instance replaces the map for all callers; keys are default, round,
	 * reflection and fadeIn.
	 */
	public static Map<String, DisplayImageOptions> imageOptions;
	public DemoValueFixer(){
		imageOptions=new HashMap<String, DisplayImageOptions>();
		
		DisplayImageOptions optionsDefault = new DisplayImageOptions.Builder()
	    .showStubImage(R.drawable.image_loading)
	    .bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		
		.build();
		imageOptions.put("default", optionsDefault);
		
		optionsHeadRound = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showStubImage(R.drawable.image_loading)
		.displayer(new RoundedBitmapDisplayer(10))
		.cacheOnDisc(true)
		.build();
		imageOptions.put("round", optionsHeadRound);
		
		DisplayImageOptions reflectionBitmap = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new ReflectionImageBitmapDisplay())
		.cacheOnDisc(true)
		.build();
		imageOptions.put("reflection", reflectionBitmap);
		
		DisplayImageOptions fadeInDisplayImageOptions = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new FadeInBitmapDisplayer(500))
		.build();
        imageOptions.put("fadeIn", fadeInDisplayImageOptions);
		
	}
	
	@Override
	public Object fix(Object bean,String type) {
		if(bean==null){
			return null;
		}
		
	  if("time".equals(type)){
	  	// The value is read as whole seconds: 86400 becomes 86400000 ms and prints as 1970-01-02
	  	// in a UTC zone; a non-numeric value makes parseLong throw.
	  	bean = getStandardTime(Long.parseLong(bean.toString())*1000, "yyyy-MM-dd");
	  }
	  else if("sex".equals(type)){
	  	// Only the exact string 1 gives the first label; any other value, including an empty one,
	  	// gives the second.
	  	if(bean.toString().equals("1")){
	  		bean = "男";
	  	}else {
	  		bean = "女";
	  	}
	  }
	  
		return bean;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStandardTime(long timeStamp ,String type){
	  	
		// Formats in the device's default time zone, so the same stamp can print a different day
		// elsewhere.
		SimpleDateFormat sdf = new SimpleDateFormat(type);//这个是你要转成后的时间的格式
		Date dt = new Date(timeStamp);
		sdf.format(dt);
		return sdf.format(dt);
	}
	
	@Override
	public DisplayImageOptions imageOptions(String type) {
		DisplayImageOptions option=imageOptions.get(type);
		// Unknown or null type names fall back to the default settings.
		if(option==null){
			option=imageOptions.get("default");
		}
		return option;
	}

}
