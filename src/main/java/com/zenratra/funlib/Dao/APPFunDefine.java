/*
 * Builds fixed menus of app function entries. Each menu method lists code and name pairs alongside
 * a parallel array of drawable icons, then hands both to getFunData. getFunData joins them by
 * index into FUNData records and returns them as a BaseExtendsVo list. Position alone ties an icon
 * to its entry, so both arrays must keep the same order.
 */
package com.zenratra.funlib.Dao;

import com.zenratra.funlib.R;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.ArrayList;

/**
 * 静态的应用功能类，在此类进行配置整个程序的模块
 */
public final class APPFunDefine {

	public static ArrayList<BaseExtendsVo> NavigationForStandard(){
		String[][] funs = {{"316c4a242e5409eeacda88391d719965","活动"},
				   {"fff532523e8f3a48572e2fb1d861ef4d","临展"},
				   {"779ccfe0b9a927711cb383d6866972cb","专题"},
			       {"df4a77b25c1e4da5c8b401b1aa857cef","文化商店"},
				   {"a64f39dfdd87ee03f78eebe404b7bc2b","馆藏"},
				   
				   {"391c641507a7ae25f8c06311e1e3ceca","常设展"},
				   {"eb9342d7ebf02cf1f6605749768228ed","展厅"},
				   {"27f33e658a5579e7b6083c39fa2a455a","时间轴"},
				   {"3d9dc872b8b54b467f160e57fe03f12a","动态"},
				   {"19ad3c5d8e6b81e64924824f0ec991a1","路线规划"},
				   
				   {"655bddef8f437aebf2b7e99d62acfb1b","搜索"}};
		
		// Icons are matched to funs by position, so these eleven icons must stay in the same order
		// and count as the eleven entries above; for example, index 10 pairs the "搜索" entry with
		// R.drawable.search.
		int[] icons = new int[]{R.drawable.exhibition_msg,
								R.drawable.exhibition,
								R.drawable.special,
								R.drawable.museum,
								R.drawable.shop,
								R.drawable.zhanlan_normal,
								R.drawable.map_index,
								R.drawable.time,
								R.drawable.zhanxun_normal,
								R.drawable.icon_nav_bus,
								R.drawable.search
								};
		return getFunData(funs,icons);
	}
	
	public static ArrayList<BaseExtendsVo> NavigationForExtens(){
		return null;
	}
	
	public static ArrayList<BaseExtendsVo> ExhibitonForStandard(){
		String[][] funs = {{"316c4a242e5409eeacda88391d719965","活动"},
				   {"fff532523e8f3a48572e2fb1d861ef4d","临展"},
				   {"779ccfe0b9a927711cb383d6866972cb","专题"},
			       {"eb9342d7ebf02cf1f6605749768228ed","展厅"},
			       {"3d9dc872b8b54b467f160e57fe03f12a","动态"},
			       {"655bddef8f437aebf2b7e99d62acfb1b","搜索"}};
		
		int[] icons = new int[]{R.drawable.exhibition_msg,
								R.drawable.exhibition,
								R.drawable.special,
								R.drawable.map_index,
								R.drawable.zhanxun_normal,
								R.drawable.search};
		return getFunData(funs,icons);
	}
	
	
	/**
	 * Walks funs by index, copying fun[0] into funCode, fun[1] into funName and icons[i] into
	 * funIcon. Each row needs at least two elements and icons must be at least as long as funs, or
	 * an ArrayIndexOutOfBoundsException is thrown; an empty funs gives an empty list.
	 */
	public static ArrayList<BaseExtendsVo> getFunData(String[][] funs,int[] icons){
		ArrayList<BaseExtendsVo> listContext = new ArrayList<BaseExtendsVo>();
		int size = funs.length;
		for(int i=0;i < size;i++){
			String[] fun = funs[i];
			FUNData data =  new FUNData();
			data.funCode = fun[0];
			data.funName = fun[1];
			data.funIcon = icons[i];
			listContext.add(data);
		}
		return listContext;
	}
}
