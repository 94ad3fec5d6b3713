/*
 * Holds one row of a transit plan list: a walking route, a ride on a transit line, or the start or
 * end marker. The constructors and setStartStop, setEndStop fill its points, title, distance,
 * time, type code and icon; RouteActivity reads the type to choose which point and text to show.
 * Type codes and icon codes share small integers, so a type constant is also used to pick icons.
 */
package com.zenvitor.mapRoutePlan;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenvitor.packages.widget.ResourceUtil;

/**
 * 路线数据实体类
 * @ClassName: SRoute
 */
public class SRoute {
	/**
	 * fields
	 */
	//定义路线类型常量
	public static final int FOOT = 0;//步行
	/**
	 * Icon codes and row type codes overlap: ROUTE equals FOOT, LINE equals BUS, and START_STOP
	 * equals END.
	 */
	public static final int BUS = 1;//公交
	public static final int RAIL = 2;//地铁
	public static final int ROUTE = 0;//路线
	public static final int LINE = 1;//乘车线路
	public static final int START = 2;//起点
	public static final int END = 3;//终点（方向）
	public static final int START_STOP = 3;//起点图标
	public static final int END_STOP = 4;//终点图标

	private String lineDetail;//线路名
	private GeoPoint onStop, offStop;//上车和下车地点
	private String onTitle,offTitle;//上车和下车地点
	private int distance;//距离
	private int time;//时间
	private int type;//类型
	private String popText;//弹出泡泡的文字
	protected Context context;//上下文对象
	protected Drawable marker;//要显示的图标

	/**
	 * Bare row for start or end; callers fill it with setStartStop or setEndStop.
	 */
	public SRoute(Context context){
		this.context = context;
	}
	
	public SRoute(Context context,MKRoute mkRoute){
		this.context = context;
		setMKRoute(mkRoute);
	}
	
	public SRoute(Context context,MKLine mkLine){
		this.context = context;
		setMKLine(mkLine);
	}
	/**
	 * setRouteStartStop
	*@Title: setRouteStartStop
	*@Description: TODO(给起点图标设置各属性)
	 */
	public void setStartStop(MKTransitRoutePlan result){
		
		setMarker(START_STOP);
		setType(START);
		setOnStop(result.getStart());
		setTitle("我的位置");
	};
	
	/**
	 * setRouteEndStop
	*@Title: setRouteEndStop
	*@Description: TODO(给终点图标设置各属性)
	 */
	public void setEndStop(MKTransitRoutePlan result){
		
		setMarker(END_STOP);
		setType(END);
		setOffStop(result.getEnd());
		setTitle("到达终点");
	};
	
	/**
	 * setMKRoute
	*@Title: setMKRoute
	*@Description: TODO(获取路线信息的各属性)
	*@param route
	 */
	public void setMKRoute(MKRoute route){
		
		// Route type 2 gets the foot icon, because ROUTE has FOOT's value 0; other route types
		// leave the marker unset.
		if(route.getRouteType() == 2){// 步行路线
			
			setMarker(ROUTE);
			
		}
		
		setOffStop(route.getEnd());
		setOnStop(route.getStart());
		setTitle(route.getTip());
		setDistance(route.getDistance());
		setTime(route.getTime());
		setType(ROUTE);
		
	};
	
	/**
	 * setMKLine
	*@Title: setMKLine
	*@Description: TODO(获取乘车线路信息的各属性)
	*@param line
	 */
	public void setMKLine(MKLine line){
		
		// Stays empty for line types other than 0 and 1, which also leave the marker unset.
		String trans = "";
		
		if(line.getType() == 0){// 公交线路
			
			// LINE has BUS's value 1, so bus lines get the bus icon.
			setMarker(LINE);
			trans = "乘坐公交";
			
		}else if(line.getType() == 1){// 地铁线路
			
			setMarker(RAIL);
			trans = "乘坐";
		}
		
		setOffStop(line.getGetOffStop().pt);
		setOnStop(line.getGetOnStop().pt);
		setTitle(line.getTip());
		setDistance(line.getDistance());
		setTime(line.getTime());
		// Joins the boarding stop name, the transport word, the line title and the count of via
		// stops into the popup text.
		setPopText("在"+line.getGetOnStop().name+"上车,"+trans+line.getTitle()+" - "+line.getNumViaStops()+"站");
		setType(LINE);
	};
	
	public void setOnStop(GeoPoint point){
		onStop = point;
	}
	
	public GeoPoint getOnStop(){
		return onStop;
	}
	
	public void setOffStop(GeoPoint point){
		offStop = point;
	}
	
	public GeoPoint getOffStop(){
		return offStop;
	}
	
	public void setOnTitle(String title){
		onTitle = title;
	}
	
	public String getOnTitle(){
		return onTitle;
	}
	
	public void setOffTitle(String title){
		offTitle = title;
	}
	
	public String getOffTitle(){
		return offTitle;
	}
	public void setTitle(String detail){
		lineDetail = detail;
	}
	
	public String getTitle(){
		return lineDetail;
	}
	
	/**
	 * setMarker
	*@Title: setMarker
	*@Description: TODO(根据类型设置图标)
	*@param type
	 */
	public void setMarker(int type) {

		// A code with no case leaves the previous marker in place; icons are looked up by drawable
		// name through ResourceUtil.
		switch (type) {

		case FOOT:
			marker = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "icon_nav_foot"));
			break;

		case BUS:
			marker = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "icon_nav_bus"));
			break;

		case RAIL:

			marker = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "icon_nav_rail"));
			break;

		case START_STOP:

			marker = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "nav_route_result_start_point"));
			break;

		case END_STOP:

			marker = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "nav_route_result_end_point"));
			break;

		}

	}
	
	public Drawable getMarker(){
		return marker;
	}
	
	public void setDistance(int distance){
		this.distance = distance;
	}
	
	public int getDistance(){
		return distance;
	}
	
	public void setTime(int time){
		this.time = time;
	}
	
	public int getTime(){
		return time;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
	
	public void setPopText(String text){
		this.popText = text;
	}
	
	public String getPopText(){
		return popText;
	}
}
