/*
 * Shows a WWByClassID fragment in content_LinearLayout, given the launching intent's extras as
 * arguments.
 */
package com.zenratra.funlib.view;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.WWByClassID;
import com.zenvitor.base.BaseActivity;

public class DLJWenWuByClassIDActivity extends BaseActivity {

	WWByClassID wwByClassID;
	Bundle bundle;

	@Override
	protected void init() {
		bundle = getIntent().getExtras();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.general);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
	
		// A fresh transaction is begun on each call because a transaction can be committed only
		// once.
		ft = getSupportFragmentManager().beginTransaction();
		if(wwByClassID==null){
			wwByClassID = new WWByClassID();
			wwByClassID.setArguments(bundle);
		}
		ft.add(R.id.content_LinearLayout, wwByClassID);
		ft.commit();
	}

}
