/*
 * List on request type "news_byRInfC" with the DONGT detail type, parsed by DongTaiListParser
 * instead of the parent's exhibition parser.
 */
package com.zenratra.funlib.fragment;

import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenratra.funlib.parser.DongTaiListParser;

/**
 * 动态
 */
public class DLJDongTFragment extends DLJExhibitionListFragment {

	public DLJDongTFragment() {
		title = "动态列表";
		typeName = "news_byRInfC";
		detailType = CreaterDetailFragmentFactory.TYPE_DONGT;
	}

	@Override
	protected void init() {
		super.init();
		// The pair is created in init, not initDataControl, so which parser ends up in use depends
		// on the order in which the base class calls those two methods.
		impl = new DongTaiListParser(handler, null, getActivity());
		dataControl = new ListDataControl(getActivity(), typeName, impl);
	}
}
