/*
 * Shows the sub-list of one collection item, which is passed in the arguments under "tyep", the
 * key CollectFragment uses. initDataControl takes that BaseListVo and its title. getData loads
 * nothing, and CulturalRelicAdapter renders the item's list.
 */
package com.zenratra.funlib.fragment;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.CulturalRelicAdapter;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.vo.BaseListVo;

public class CulturalRelicFragment extends DLJListFragment {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected void init() {
		super.init();
		setMessage(getString(R.string.loading));
	}

	@Override
	protected void initDataControl() {
		Bundle bundle = getArguments();
		// The arguments must carry the item, because getAdapter calls getListBases on baseVo.
		if (bundle != null) {
			baseVo = (BaseListVo) bundle.getSerializable("tyep");
			title = baseVo.getTitle();
		}
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		titleBar.setBackBtnBackground(R.drawable.reback);
		refreshView.setLockHeader(true);
	}

	@Override
	protected void getData() {
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new CulturalRelicAdapter(getActivity(), imageFetcher, baseVo.getListBases());
	}

}
