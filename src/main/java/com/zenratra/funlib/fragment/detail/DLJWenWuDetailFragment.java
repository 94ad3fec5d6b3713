/*
 * Item detail screen that reuses the museum detail base and only swaps its parser for a
 * CulturalRelicItemParser built with code 203.
 */
package com.zenratra.funlib.fragment.detail;

import com.zenratra.funlib.fragment.museum.BaseMuseumDetailFragment;
import com.zenvitor.parser.CulturalRelicItemParser;

public class DLJWenWuDetailFragment extends BaseMuseumDetailFragment {

    @Override
    protected void init() {
        super.init();
        parserImpl = new CulturalRelicItemParser(handler, null,
                203, getActivity());
    }
}
