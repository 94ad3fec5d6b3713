/*
 * Reuses the treasures list screen, but fills it with a news list fragment that gets the launching
 * intent's extras.
 */
package com.zenratra.njmuseum.more.news;

import com.zenratra.njmuseum.treasures.list.NJTreasuresListActivity;

public class NJNewsListActivity extends NJTreasuresListActivity
 {
	@Override
	protected void showFragment() {
		replaceFragment(NJNewsListFragment.newIntance(getIntent().getExtras()), false);
	}
}
