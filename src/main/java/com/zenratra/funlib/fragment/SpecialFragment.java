/*
 * Configures the shared exhibition list for topics: a topic-list parser feeds a ListDataControl
 * keyed "news_byZT", and detailType selects the special-topic detail from the factory.
 */
package com.zenratra.funlib.fragment;

import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenratra.funlib.parser.MainSpecialListParser;

public class SpecialFragment extends DLJExhibitionListFragment {

	@Override
	protected void init() {
		super.init();
		impl = new MainSpecialListParser(handler, null, getActivity());
		setTitle("专题");
		typeName = "news_byZT";
		dataControl = new ListDataControl(getActivity(), typeName, impl);
		detailType = CreaterDetailFragmentFactory.TYPE_SPECIAL;
	}

}
