/*
 * Sets up the news detail with a NewsDetailVo and a parser replying with code 203.
 */
package com.zenratra.funlib.fragment.museum;

import com.zenratra.funlib.parser.NewsParser;
import com.zenratra.funlib.vo.museum.NewsDetailVo;

public class MuseumZhanXunDetailFragment extends BaseMuseumDetailFragment{

	@Override
	protected void init() {
		detailVo = new NewsDetailVo();
		parserImpl = new NewsParser(handler, null, 203, getActivity());
		super.init();
	}
}
