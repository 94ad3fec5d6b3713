/*
 * Lists museum relics from a BaseListVo passed in the arguments under "museum_ww", drawn with a
 * white background and thin dividers. getBase is the hook init uses to obtain the data. Subclasses
 * override it to build a ListDataControl, which getData then pages through with the current page
 * and md5.
 */
package com.zenratra.funlib.fragment.museum;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.MuseumDetailAdapter;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.vo.BaseListVo;

public class MuseumCulturalRelicFragment extends DLJListFragment {

	/** 初始化一些参数, 包括fragment要显示得layout, m以及是否需要联网标识 */
	@Override
	protected void init() {
		super.init();
		// No network load on first display, since the list comes from the arguments.
		isFrist = false;
		setMessage(getString(R.string.loading));
		Bundle bundle = getArguments();
		getBase(bundle);

	}

	protected void getBase(Bundle bundle) {
		if (bundle != null) {
			baseVo = (BaseListVo) bundle.getSerializable("museum_ww");
		}
	}

	@Override
	protected void initView(View rootview) {
		super.initView(rootview);
		ListView lView = (ListView) listView;
		lView.setDivider(getResources().getDrawable(R.drawable.div));
		lView.setDividerHeight(1);
		refreshView.setBackgroundColor(Color.WHITE);
	}

	/** 监听事件 */
	@Override
	protected void initEvent() {
		super.initEvent();
		titleBar.setBackBtnBackground(R.drawable.reback);
		refreshView.setLockHeader(true);
	}

	@Override
	protected void initDataControl() {
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new MuseumDetailAdapter(getActivity(), imageFetcher,baseVo.getListBases());
	}

	@Override
	protected void getData() {
		dataControl.page = page;
		dataControl.requestData(md5);
	}

}
