/*
 * Turns a coordinate string into pairs of integers.
 */
package com.zenvitor.vo;

import android.util.Log;

import java.util.ArrayList;

/**
 * 导览图像坐标
 */
public class ChartItemPoint {
	public String pointStr=null;
	public ArrayList<int[]> points=new ArrayList<int[]>();//坐标点
	// 解析 "x,y;x,y" 格式的坐标串
	public ArrayList<int[]> getPosList(String posStr){
		// For example, "10,20;30" gives [[10,20]], because "30" has no comma and is logged and
		// skipped; a trailing ';' is dropped by split. A non-number such as "a,1" throws
		// NumberFormatException. The pointStr and points fields are neither read nor filled.
		ArrayList<int[]> posList=new ArrayList<int[]>();
		String[] posTemp=posStr.split(";");
		String[] pointTemp;
		for(int index=0;index<posTemp.length;index++){
			pointTemp=posTemp[index].split(",");
			int[] point=new int[2];
			if(pointTemp.length==2){
				point[0]=Integer.valueOf(pointTemp[0]);
				point[1]=Integer.valueOf(pointTemp[1]);
				posList.add(point);
			}
			else{
				Log.i("position point error", "position is wrong in "+index);
			}
		}
		return posList;	
	}
}
