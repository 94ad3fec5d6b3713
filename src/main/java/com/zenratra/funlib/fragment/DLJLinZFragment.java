/*
 * Exhibition list on request type "exh_byTypeA" with the LINZ detail type, the same pair
 * CalendarFragment uses.
 */
package com.zenratra.funlib.fragment;

import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;

/**
 * 汇展
 */
public class DLJLinZFragment extends DLJExhibitionListFragment {

	public DLJLinZFragment() {
		title = "临展列表";
		typeName = "exh_byTypeA";
		detailType = CreaterDetailFragmentFactory.TYPE_LINZ;
	}

}
