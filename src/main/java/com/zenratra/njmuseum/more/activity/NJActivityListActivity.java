/*
 * Fills the list screen with an NJActivityListFragment that receives this activity's intent extras
 * as its arguments.
 */
package com.zenratra.njmuseum.more.activity;

import com.zenratra.njmuseum.treasures.list.NJTreasuresListActivity;

public class NJActivityListActivity extends NJTreasuresListActivity {
    @Override
    protected void showFragment() {
        replaceFragment(NJActivityListFragment.newIntance(getIntent().getExtras()), false);
    }
}
