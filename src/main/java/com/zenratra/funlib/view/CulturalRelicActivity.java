/*
 * Hosts a CulturalRelicFragment in content_LinearLayout and passes it the launching intent's
 * extras as arguments. The int constants and the TYPE and TITLE keys are public for callers; this
 * class does not read them.
 */
package com.zenratra.funlib.view;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.CulturalRelicFragment;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenvitor.base.BaseActivity;

/**
 * 文化遗产
 */
public class CulturalRelicActivity extends BaseActivity{

	private DLJListFragment culturalRelicFragment;
	
	public static final int JPTJ = 0;//精品推荐
	public static final int QTQ = 1;//其他区
	
	public static final int CQ = 2;//城区
	public static final int JYQ = 3;//嘉禹区
	public static final int GYP = 4;
	public static final int SHH = 5;//沈海湖
	
	public static final String TYPE = "tyep";
	
	public static final String TITLE = "title";
	private Bundle bundle;
	@Override
	protected void init() {
		bundle = this.getIntent().getExtras();

	}

	@Override
	protected void initView() {
		// The layout is set in initView rather than init, so content_LinearLayout exists only
		// after initView.
		setContentView(R.layout.general);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
		if(culturalRelicFragment==null){
			culturalRelicFragment = new CulturalRelicFragment();
			if(bundle!=null){
				// With no extras the fragment gets no arguments at all.
				culturalRelicFragment.setArguments(bundle);
			}
		}
		
		// Uses the inherited transaction ft and adds the fragment rather than replacing what is
		// there.
		ft.add(R.id.content_LinearLayout, culturalRelicFragment);
		ft.commit();
		
	}

}
