/*
 * Exhibition list on request type "exh_byTypeB" with the CHANGSZ detail type; loading comes from
 * DLJExhibitionListFragment.
 */
package com.zenratra.funlib.fragment;

import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;

/**
 * 汇展
 */
public class DLJChangSZFragment extends DLJExhibitionListFragment {

	public DLJChangSZFragment() {
		title = "常设展列表";
		typeName = "exh_byTypeB";
		detailType = CreaterDetailFragmentFactory.TYPE_CHANGSZ;
	}

}
