/*
 * Sets up the exhibition detail with an ExhibitionVo and a parser replying with code 203, so audio
 * and video buttons can appear.
 */
package com.zenratra.funlib.fragment.museum;

import com.zenratra.funlib.parser.ExhibitionVoParser;
import com.zenratra.funlib.vo.ExhibitionVo;

public class MuseumZhanLanDetailFragment extends BaseMuseumDetailFragment {

	@Override
	protected void init() {
		detailVo = new ExhibitionVo();
		parserImpl = new ExhibitionVoParser(handler, null, 203, getActivity());
		super.init();
	}
}
