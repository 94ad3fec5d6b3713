/*
 * Builds the detail fragment for an item, either from one of the integer type codes declared here
 * or from a class name resolved by reflection. Each call makes a new fragment instance, and both
 * lookups return null when nothing matches.
 */
package com.zenratra.funlib.factory;

import com.zenratra.funlib.fragment.detail.DLJDetailFragment;
import com.zenratra.funlib.fragment.detail.DLJWenWuDetailFragment;
import com.zenratra.funlib.fragment.detail.DynamicDetailFragment;
import com.zenratra.funlib.fragment.detail.MovableDetailFragment;
import com.zenratra.funlib.fragment.detail.MuseumDetailFragment;
import com.zenratra.funlib.fragment.detail.PhotoDetailFragment;
import com.zenratra.funlib.fragment.detail.ShopDetailScreenFragment;
import com.zenratra.funlib.fragment.detail.SpecialDetailFragment;
import com.zenratra.funlib.fragment.museum.MuseumZhanLanDetailFragment;
import com.zenratra.funlib.fragment.museum.MuseumZhanXunDetailFragment;
import com.zenvitor.base.BaseFragment;

/**
 * The codes used as case labels must stay distinct compile-time constants, because a duplicate
 * value would stop the switch from compiling.
 */
public class CreaterDetailFragmentFactory implements ICreaterDetailFragmentFactory {
	/**过渡数值-博物馆 */
	public static final int TYPE_MUSEUM = 458864;
	/**过渡数值-博物馆-展览 */
	public static final int TYPE_MUSEUM_ZL = 458865;
	/**过渡数值-博物馆-展训 */
	public static final int TYPE_MUSEUM_ZX = 458866;
	/**过渡数值-上传 */
	public static final int ACTION_TYPE_UPLOAD = 458867;
	/**过渡数值-签到 */
	public static final int ACTION_TYPE_SIGN = 458868;
	/**过渡数值-收藏 */
	public static final int ACTION_TYPE_FAVORITES = 458869;
	/**过渡数值-商铺 */
	public static final int TYPE_SHOP = 458870;
	/**临展 */
	public static final int TYPE_LINZ = 458752;
	/**展览过渡数值*/
	public static final int TYPE_CHANGSZ = 458768;
	/**文物过渡数值*/
	public static final int TYPE_WW = 458784;
	/**动态过渡数值*/
	public static final int TYPE_DONGT = 458800;
	/**活动过渡数值*/
	public static final int TYPE_ACTIVITY = 458816;
	/**图片过渡数值*/
	public static final int TYPE_PHOTO = 458832;
	/**专题*/
	public static final int TYPE_SPECIAL = 458848;
	/** 工厂获取Fragment */
	@Override
	public BaseFragment getDetailFragment(int type){
		// Codes without a case, including ACTION_TYPE_UPLOAD, ACTION_TYPE_SIGN and
		// ACTION_TYPE_FAVORITES, leave this null.
		BaseFragment fragment = null;
		switch(type){
			// TYPE_CHANGSZ and TYPE_LINZ share one case, so both open DLJDetailFragment.
			case TYPE_CHANGSZ:
			case TYPE_LINZ:
				fragment = new DLJDetailFragment();
				break;
			case TYPE_WW:
				fragment = new DLJWenWuDetailFragment();
				break;
			case TYPE_DONGT:
				fragment = new DynamicDetailFragment();
				break;
			case TYPE_ACTIVITY:
				fragment = new MovableDetailFragment();
				break;
			case TYPE_PHOTO:
				fragment = new PhotoDetailFragment();
				break;
			case TYPE_SPECIAL:
				fragment = new SpecialDetailFragment();
				break;
			case TYPE_MUSEUM:
				fragment = new MuseumDetailFragment();
				break;
			case TYPE_MUSEUM_ZL:
				fragment = new MuseumZhanLanDetailFragment();
				break;
			case TYPE_MUSEUM_ZX:
				fragment = new MuseumZhanXunDetailFragment();
				break;
			case TYPE_SHOP:
				fragment = new ShopDetailScreenFragment();
				break;
		}
		return fragment;
	}
	/** 动态获取Fragment*/
	@Override
	public BaseFragment getDetailFragment(String fragmentName){
		Class<?> mFragment;
		BaseFragment entity = null;
		try {
			// A simple name is looked up in the detail fragments' package. The class needs an
			// accessible no-argument constructor. Failures to find or create the class are only
			// printed and give null. A class that is not a BaseFragment still throws ClassCastException.
			if (fragmentName.indexOf('.') < 0) {
				// For example, ShopDetailScreenFragment becomes
				// com.zenratra.funlib.fragment.detail.ShopDetailScreenFragment, while a name that
				// already contains a dot is used as given. A null name throws NullPointerException
				// from indexOf, which these catches do not handle.
				fragmentName = DLJWenWuDetailFragment.class.getPackage().getName() + "." + fragmentName;
			}
			mFragment = Class.forName(fragmentName);
			// Class.newInstance also passes through any exception the constructor throws, and that
			// exception is not caught here.
			entity = (BaseFragment) mFragment.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return entity;
	}
}
