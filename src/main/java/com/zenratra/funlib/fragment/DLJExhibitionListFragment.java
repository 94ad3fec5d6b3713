/*
 * Shared base for the exhibition-style lists. Subclasses set typeName and detailType. This class
 * loads pages through a MainExhibitionListParser and a ListDataControl, and starts a header
 * refresh once events are wired.
 */
package com.zenratra.funlib.fragment;

import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.parser.MainExhibitionListParser;

public abstract class DLJExhibitionListFragment extends DLJListFragment {

	@Override
	protected void initDataControl() {
		impl = new MainExhibitionListParser(handler, null, getActivity());
		dataControl = new ListDataControl(getActivity(), typeName, impl);
		isFrist = false;
	}
	@Override
	protected void initEvent() {
		super.initEvent();
		// refreshView may be null here, so the automatic first refresh is skipped in that case.
		if (refreshView != null) {
			refreshView.headerRefreshing();
		}
	}

	@Override
	protected void getData() {
		String md5 = "";
		// Only a first-page request with an existing baseVo sends its stored md5. Later pages send
		// the initial literal.
		if (page == 1 && baseVo != null) {
			md5 = baseVo.getMd5();
		}
		dataControl.page = page;
		dataControl.requestData(md5);
	}
}
