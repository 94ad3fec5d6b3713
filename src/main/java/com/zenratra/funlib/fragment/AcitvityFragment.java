/*
 * Activity list screen: the constructor fixes the title, the "news_byHD" request type and the
 * activity detail type. Data then flows from a MovableParser through a ListDataControl into a
 * MovableAdapter.
 */
package com.zenratra.funlib.fragment;

import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.MovableAdapter;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.parser.MovableParser;

/**
 * 活动
 */
public class AcitvityFragment extends DLJExhibitionListFragment{

	public AcitvityFragment() {
		title = "活动列表";
		typeName = "news_byHD";
		detailType = CreaterDetailFragmentFactory.TYPE_ACTIVITY;
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new MovableAdapter(getActivity(), imageFetcher, baseVo.getListBases());
	}
	
	@Override
	protected void init(){
		// super.init runs first so the base setup is in place before the loading message is set.
		super.init();
		setMessage(getString(R.string.loading));
	}
	
	@Override
	protected void initDataControl() {
		// Replaces the exhibition parser the parent would create with MovableParser. typeName must
		// already be set, which the constructor guarantees.
		impl = new MovableParser(handler, null, getActivity());
		dataControl = new ListDataControl(getActivity(), typeName, impl);
	}

}
