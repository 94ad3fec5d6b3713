/*
 * Pages through detail fragments, one per item in baseVos. getItem picks a type for the page, asks
 * the factory for a fragment by that type and falls back to className. It then attaches a Bundle
 * built from the item and caches the fragment in fragmentReferenceMap by position, and destroyItem
 * drops that entry again. For mixed types each item is a BaseUserOperating whose wrapped detail vo
 * feeds the bundle; otherwise the adapter's own type decides the bundle keys. After destory the
 * list is null, so getCount reports zero.
 */
package com.zenratra.funlib.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenratra.funlib.factory.ICreaterDetailFragmentFactory;
import com.zenratra.funlib.interfaces.impl.UserOperatingUtil;
import com.zenratra.funlib.vo.FileVo;
import com.zenratra.funlib.vo.operating.BaseUserOperating;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class ShowDetailAdapter extends FragmentStatePagerAdapter{
	
	private List<BaseExtendsVo > baseVos;
	/**
	 * Holds fragments created by getItem, keyed by page position; getFragment reads it so callers
	 * can reach a live page.
	 */
	private SparseArray<BaseFragment> fragmentReferenceMap;
	private int type;
	private String className;
	private int position =0;
	private ICreaterDetailFragmentFactory detailFragmentFactory = new CreaterDetailFragmentFactory();
	
	public ShowDetailAdapter(FragmentManager fm, List<BaseExtendsVo> baseVos , Activity activity) {
		super(fm);
		setBaseVos(baseVos);		
		fragmentReferenceMap = new SparseArray<BaseFragment>();
	}

	public ShowDetailAdapter(FragmentManager fm, List<BaseExtendsVo> baseVos , Activity activity  , int  type  ,String  className) {
		this(fm, baseVos ,activity);
		this.type = type;	
		this.className = className;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;		
		// With a null or empty list, null is returned, and getCount reports zero in the same case.
		if(baseVos==null || baseVos.size()==0)
			return fragment; 
		
		// Returns the cached fragment, so repeated getItem calls for one page give the same
		// instance.
		if(fragmentReferenceMap.get(position)!=null){
			fragment = fragmentReferenceMap.get(position);
		}else{
			int  onlyType;
			Bundle bundle = null;
			// Mixed types carry BaseUserOperating items. The operating type is mapped to a detail
			// type. A FileVo detail gets the 'info' bundle, and any other detail gets 'xml' and
			// 'title'.
			if(ifMixType(type)){
				BaseUserOperating   baseUserOperatingVo = (BaseUserOperating)baseVos.get(position);
				onlyType = UserOperatingUtil.getDetailType(baseUserOperatingVo.getType());
				BaseExtendsVo base = getBase(baseUserOperatingVo);
				if(base instanceof FileVo)
					bundle = createrBundle(base, 458832);
				else
					bundle = createrBundle(base, -1);
			}else{
				onlyType = type;
				bundle = setBundle(type ,position);
			}
			BaseFragment baseFragment = detailFragmentFactory.getDetailFragment(onlyType);
			// If the numeric type yields no fragment, the class name given at construction is
			// tried instead.
			if(baseFragment==null)
				baseFragment = detailFragmentFactory.getDetailFragment(className);
			
			// Only non-null fragments are cached, so a failed lookup is tried again on the next
			// getItem for that page.
			if(baseFragment!=null){
				baseFragment.setArguments(bundle);		
				fragmentReferenceMap.put(position, baseFragment);
			}
			fragment = baseFragment;
		}
		return fragment;
	}
	
	private BaseExtendsVo getBase(BaseUserOperating  operating){
		// Falls back to the operating item itself when it wraps no detail vo.
		return operating.getOperatingDetailVo()!=null ?operating.getOperatingDetailVo():operating;
	}
	
	// Types whose items are user operations wrapping a detail vo
	private boolean ifMixType(int  type){
		boolean ifMix = false;
		switch (type) {
			case  458867 :
			case  458868 :
			case  458869 :	
				ifMix = true;
		}
		return ifMix;
	}
		
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
	
	/**
	 * 销毁
	 */
	public void destory(){
		fragmentReferenceMap.clear();
		baseVos.clear();
		baseVos = null;
		detailFragmentFactory = null;
	}
	
	public BaseFragment  getFragment(int position){
		return fragmentReferenceMap.get(position);
	}
	
	 @Override
     public void destroyItem(ViewGroup container, int position, Object object) {
         // Removing the entry makes the next getItem for this position build a new fragment
         // instead of returning the destroyed one.
         super.destroyItem(container, position, object);
         fragmentReferenceMap.remove(position);
         System.err.println("移除项："+position);
     }

	@Override
	   public int getCount() {
	    
	    return (baseVos != null && baseVos.size()!=0) ? baseVos.size() : 0;
	   }
	
	public void setBaseVos(List<BaseExtendsVo > baseVos) {
		this.baseVos = baseVos;
		notifyDataSetChanged();
	}

	public List<BaseExtendsVo> getBaseVos() {
		return baseVos;
	}

	/**
	 * For 458832 the whole item goes under 'info', and for 458870 under 'base_shop'. Any other
	 * type is handed to createrBundle.
	 */
	private Bundle setBundle(int  type  , int position){
		Bundle bundle = new Bundle();
		switch (type) {
		case 458832 :
			bundle.putSerializable("info", baseVos.get(position));
			break;
			
		case 458870 :
			bundle.putSerializable("base_shop", baseVos.get(position));
			break;
		default:
			BaseExtendsVo em = baseVos.get(position);
			bundle = createrBundle(em , position);
			break;
		}		
		
        return bundle;
	}
	
	private Bundle createrBundle(BaseExtendsVo em  ,int type){
		Bundle bundle = new Bundle();
		// 458832 stores the item under 'info'. Any other value stores its xml file and title as
		// strings, and a null title throws on toString.
		if(type == 458832 )
			bundle.putSerializable("info", em);
		else{
			String xmlUrl = em.getXml_file();
			String title = em.getTitle().toString();
			bundle.putString("xml", xmlUrl);
			bundle.putString("title", title);
		}
		return bundle;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
	
}
