/*
 * Carries one guide-map entry as public fields filled directly from XML. The attribute and node
 * names it is read from are kept as constants.
 */
package com.zenvitor.vo;

import java.util.ArrayList;

/**
 * 导览图条目
 */
public class ChartItem {
	public String title;
	public String intr;
	public String enintr;   
	public String wwid;
	public String icon;
	public String wwxml;
	public String pid;
	public String id;    
	public String WWTime;
	public String mapimg;
	public String entitle;
	/**
	 * Null until a caller attaches parsed coordinates.
	 */
	public ChartItemPoint chartItemPoint=null;
	/**
	 * Both lists start empty and are shared by reference with any caller that reads the field.
	 */
	public ArrayList<String> innerIds=new ArrayList<String>();
	public ArrayList<String> innerWenwus=new ArrayList<String>();
 
	public static final String NODE_ITEM="item";
	public static final String ATTRI_ID="id";
	public static final String ATTRI_TITLE="title";
	public static final String ATTRI_POS="pos";
	public static final String ATTRI_ICON="icon";
	public static final String ATTRI_MAPIMG="mapimg";
	public static final String ATTRI_ENTITLE="entitle";
	public static final String ATTRI_PID="pid";
	public static final String NODE_INTR="intr";
	public static final String NODE_ENINTR="enintr";
	public static final String NODE_CLASS="Class";
	
	//文物的起始标志
	public static final String WENWU_START_TAG="33";
	
    /**
     * ATTRI_WWTIME matches BaseVo.WWTIME; they are distinct constants with equal text.
     */
    public static final String ATTRI_WWTIME="WWTime";
	public static final String ATTRI_XML="WWXml";
	public static final String ATTRI_WWID="wwid";
	public static final String NODE_ROOT="ExhHall";
}
