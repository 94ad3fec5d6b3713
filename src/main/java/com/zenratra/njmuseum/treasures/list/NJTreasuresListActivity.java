package com.zenratra.njmuseum.treasures.list;

import com.zenratra.njmuseum.NJActivity;
import com.zenratra.njmuseum.R;

/**
 * 图文的列表页面.
 */
public class NJTreasuresListActivity extends NJActivity {

	/**
	 * Shows the general layout; initView and initEvent are empty, so it wires no views or events
	 * itself.
	 */
	@Override
	protected void init() {
		setContentView(R.layout.general);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}
}
