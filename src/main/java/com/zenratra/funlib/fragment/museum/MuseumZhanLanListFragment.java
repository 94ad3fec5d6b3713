/*
 * Lists exhibitions. The parser is set before super.init, since getBase builds the ListDataControl
 * from impl. isFrist is set back to true so the list loads on first display, and detailType
 * chooses exhibition detail pages.
 */
package com.zenratra.funlib.fragment.museum;

import android.os.Bundle;

import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.adapter.MuseumDetailAdapter;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenratra.funlib.parser.MainExhibitionListParser;
import com.zenvitor.adapter.DLJBaseAdapter;

public class MuseumZhanLanListFragment extends MuseumCulturalRelicFragment {

	@Override
	protected void init() {
		// getBase, run by super.init(), builds the data control with this parser.
		impl = new MainExhibitionListParser(handler, null, getActivity());
		super.init();
		isFrist = true;
		detailType = CreaterDetailFragmentFactory.TYPE_MUSEUM_ZL;
	}

	@Override
	protected void getBase(Bundle bundle) {
		if(bundle!=null){
			// The category name comes from "museum_zl". With no arguments, typeName stays
			// unchanged but the data control is still built.
			typeName = bundle.getString("museum_zl");
		}
		dataControl = new ListDataControl(getActivity(), typeName, impl);
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new MuseumDetailAdapter(getActivity(), imageFetcher,baseVo.getListBases());
	}

}
