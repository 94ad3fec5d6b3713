/*
 * Shows a grid of relics for one location from a list passed in the arguments under "listVo",
 * rather than from a download, using the base list fragment's adapter flow.
 */
package com.zenratra.funlib.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.WLocationWenWuAdapter;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.vo.BaseListVo;

import java.util.ArrayList;

public class WLocationWenWuFragment extends
		DLJExhibitionListFragment {
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The whole list is saved so a recreated fragment rebuilds the grid from it through
		// changeAdapter.
		outState.putSerializable("vo", baseVo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			baseVo = (BaseListVo) savedInstanceState.getSerializable("vo");
			changeAdapter();
		}
	}

	@Override
	protected void init() {
		setLayoutRes(R.layout.locatin_wenwu_layout);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing arguments leave baseVo unset, and getAdapter reads its list.
			baseVo = (BaseListVo) bundle.getSerializable("listVo");
		}
	}

	@Override
	protected void initView(View rootview) {
		titleBar = (MyTitleBar) rootview.findViewById(R.id.titlebar);
		listView = (GridView) rootview.findViewById(R.id.gridView1);
	}
	@Override
	protected void initEvent() {
		super.initEvent();
		// Runs after super.initEvent, which must leave adapter set; the item height comes from the
		// screen width.
		adapter.setItemHeight(dm.widthPixels);
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new WLocationWenWuAdapter(getActivity(), imageFetcher,
				(ArrayList) baseVo.getListBases());
	}
	
}
