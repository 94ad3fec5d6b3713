/*
 * Turns a function identifier from FunTypeConsts into a new, configured fragment. createrFun
 * compares the identifier against each known constant in turn and hands the optional varargs to a
 * private creator. That creator builds the fragment and, for some screens, fills its arguments
 * from those values. Each creator logs a label through MyLog before building. The Context is held
 * only weakly and is read when a data manager needs it.
 */
package com.zenratra.funlib.factory;

import android.content.Context;
import android.os.Bundle;

import com.zenratra.funlib.Dao.SearcherWenWu;
import com.zenratra.funlib.consts.FunTypeConsts;
import com.zenratra.funlib.fragment.AcitvityFragment;
import com.zenratra.funlib.fragment.CalendarFragment;
import com.zenratra.funlib.fragment.CollectFragment;
import com.zenratra.funlib.fragment.CommentFragment;
import com.zenratra.funlib.fragment.DLJChangSZFragment;
import com.zenratra.funlib.fragment.DLJDongTFragment;
import com.zenratra.funlib.fragment.DLJLinZFragment;
import com.zenratra.funlib.fragment.ExhByCalendar;
import com.zenratra.funlib.fragment.FSettingFragment;
import com.zenratra.funlib.fragment.GrideViewFragment;
import com.zenratra.funlib.fragment.MuseumFragment;
import com.zenratra.funlib.fragment.OrderFragment;
import com.zenratra.funlib.fragment.PhotoWallFragment;
import com.zenratra.funlib.fragment.SearchFragment;
import com.zenratra.funlib.fragment.ShopFragment;
import com.zenratra.funlib.fragment.ShowroomFragment;
import com.zenratra.funlib.fragment.SpecialFragment;
import com.zenratra.funlib.fragment.TimeLineFragment;
import com.zenratra.funlib.fragment.WNavigationFragment;
import com.zenratra.funlib.fragment.setting.AboutFragment;
import com.zenratra.funlib.interfaces.IFunFactory;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.mapRoutePlan.LocationFragment;
import com.zenvitor.util.MyLog;

import java.lang.ref.WeakReference;

public class CreaterFunFactory implements IFunFactory {
	/**
	 * A WeakReference lets the factory outlive the Context without keeping it in memory, so get()
	 * can return null once that Context has been collected.
	 */
	private WeakReference<Context> mContext ;
	public CreaterFunFactory(Context context){
		this.mContext = new WeakReference<Context>(context);
	}
	@Override
	public BaseFragment createrFun(String funType, Object... param) {
		BaseFragment fragment = null;
		if(funType.equals(FunTypeConsts.LIN_ZHAN)){
			fragment = createrLinZ(param);
		}else if(funType.equals(FunTypeConsts.CHANG_SHE_ZHAN)){
			fragment = createrChangSZ(param);
		}else if(funType.equals(FunTypeConsts.DONG_TAI)){
			fragment = createrDongT(param);
		}else if(funType.equals(FunTypeConsts.HUO_DONG)){
			fragment = createrActivity(param);
		}else if(funType.equals(FunTypeConsts.BO_WU_GUAN)){
			fragment = createrMuseum(param);
		}else if(funType.equals(FunTypeConsts.TU_PIAN_QIANG)){
			fragment = createrPhotoWall(param);
		}else if(funType.equals(FunTypeConsts.GUAN_CANG)){
			fragment = createrCollect(param);
		}else if(funType.equals(FunTypeConsts.ZHAN_TING)){
			fragment = createrShowRoom(param);
		}else if(funType.equals(FunTypeConsts.SHI_JIAN_ZHOU)){
			fragment = createrTimeLine(param);
		}else if(funType.equals(FunTypeConsts.JIAO_TONG_ZHI_LAN)){
			fragment = createrTransportation(param);
		}else if(funType.equals(FunTypeConsts.ZHUAN_TI)){
			fragment = createrSpecial(param);
		}else if(funType.equals(FunTypeConsts.SETTING)){
			fragment = createrSetting(param);
		}else if(funType.equals(FunTypeConsts.FIND_WEN_WU)){
			fragment = createrCulturalQueries(param);
		}else if(funType.equals(FunTypeConsts.FIND_BY_KEY)){
			fragment = createrSearch(param);
		}else if(funType.equals(FunTypeConsts.ABOUT)){
			fragment = createrAbout(param);
		}else if(funType.equals(FunTypeConsts.CALENDAR_LIST)){
			fragment = createrCalendarForList(param);
		}else if(funType.equals(FunTypeConsts.CALENDAR_GRIGE)){
			fragment = createrCalendarForGride(param);
		}else if(funType.equals(FunTypeConsts.SHOP)){
			fragment = createrShop(param);
		}else if(funType.equals(FunTypeConsts.ORDER)){
			fragment = createrOrder(param);
		}else if(funType.equals(FunTypeConsts.COMMENTS)){
			fragment = createrComments(param);
		}
		return fragment;
	}
	
	private BaseFragment createrComments(Object[] param) {
		log("点评");
		BaseFragment fragment = new CommentFragment();
		Bundle bundle;
		// param[0] must be a Bundle and becomes the fragment's arguments as it is. With a null
		// array, a Bundle with fixed cid and type values is built instead.
		if(param!=null){
			bundle = (Bundle)param[0];
		}else{
			bundle = new Bundle();
			bundle.putString("cid", "11");
			bundle.putString("type", "51039ce24955ba0f8974571c");
		}
		fragment.setArguments(bundle);
		return fragment;
	}
	private BaseFragment createrOrder(Object[] param) {
		log("预约");
		BaseFragment fragment = new OrderFragment();
		// param[0] and param[1] must both be Strings and are stored under "id" and "type". With a
		// null array the fragment gets no arguments.
		if(param!=null){
			Bundle bundle = new Bundle();
			bundle.putString("id", (String)param[0]);
			bundle.putString("type", (String)param[1]);
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	private BaseFragment createrShop(Object[] param) {
		log("文化商店");
		BaseFragment fragment = new ShopFragment();
		return fragment;
	}

	private BaseFragment createrAbout(Object...param) {
		log("關於");
		BaseFragment fragment = new AboutFragment();
		return fragment;
	}
	private BaseFragment createrSearch(Object...param){
		log("关键词查询");
		BaseFragment fragment = new SearchFragment();
		return fragment;
	}
	private BaseFragment createrCulturalQueries(Object...param) {
		log("文物查询");
		WNavigationFragment fragment = new WNavigationFragment();
		// The Context is taken from the weak reference here, so it is null if it has already been
		// collected.
		fragment.setDataMannager(new SearcherWenWu(mContext.get()));
		return fragment;
	}
	private BaseFragment createrSetting(Object...param) {
		log("设置");
		FSettingFragment fragment = new FSettingFragment();
		// param[0] must be a Class; it is handed to setAboutClass as it stands.
		if(param!=null){
			Class<?> class1 = (Class<?>)param[0];
			fragment.setAboutClass(class1);
		}
		return fragment;
	}
	private BaseFragment createrSpecial(Object...param) {
		log("专题");
		BaseFragment fragment = new SpecialFragment();
		return fragment;
	}
	private BaseFragment createrTransportation(Object...param) {
		log("交通指南");
		BaseFragment fragment = new LocationFragment();
		Bundle bundle = new Bundle();
		// Unlike the other creators, this one has no null check: param[0] is read directly. A null
		// array throws NullPointerException, and a non-String throws ClassCastException. The value
		// is stored under "enposname".
		String enName = (String) param[0];
		bundle.putString("enposname", enName);
		fragment.setArguments(bundle);
		return fragment;
	}
	private BaseFragment createrTimeLine(Object...param) {
		log("时间轴");
		BaseFragment fragment = new TimeLineFragment();
		return fragment;
	}
	private BaseFragment createrShowRoom(Object...param) {
		log("展厅");
		ShowroomFragment fragment = new ShowroomFragment();
		if(param!=null){
			// param[0] must be a Bundle; a null array leaves the fragment without arguments.
			Bundle bundle = (Bundle) param[0];
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	private BaseFragment createrCollect(Object...param) {
		log("馆藏");
		BaseFragment fragment = new CollectFragment();
		return fragment;
	}
	private BaseFragment createrPhotoWall(Object...param) {
		log("图片墙");
		GrideViewFragment fragment = new PhotoWallFragment();
		return fragment;
	}
	private BaseFragment createrMuseum(Object...param) {
		log("博物馆");
		GrideViewFragment fragment = new MuseumFragment();
		return fragment;
	}

	private BaseFragment createrActivity(Object...param) {
		log("活动");
		AcitvityFragment fragment = new AcitvityFragment();
		return fragment;
	}

	private BaseFragment createrDongT(Object...param) {
		log("动态");
		DLJDongTFragment fragment = new DLJDongTFragment();
		return fragment;
	}

	private BaseFragment createrChangSZ(Object...param) {
		log("常设展");
		DLJChangSZFragment fragment = new DLJChangSZFragment();
		return fragment;
	}
	private BaseFragment createrCalendarForList(Object[] param) {
		log("日历_列表");
		BaseFragment fragment = new ExhByCalendar();
		return fragment;
	}
	private BaseFragment createrCalendarForGride(Object[] param) {
		log("日历_网格");
		BaseFragment fragment = new CalendarFragment();
		return fragment;
	}
	private BaseFragment createrLinZ(Object...param) {
		log("临展");
		DLJLinZFragment fragment = new DLJLinZFragment();
		return fragment;
	}

	/**
	 * Every creator calls this first with its screen label, so the log shows which branch
	 * createrFun took.
	 */
	private void log(String str) {
		MyLog.LogI(str);
	}
}
