/*
 * Fills the list screen with an NJExhibitListFragment that receives this activity's intent extras
 * as its arguments.
 */
package com.zenratra.njmuseum.more.exhibit;

import com.zenratra.njmuseum.treasures.list.NJTreasuresListActivity;

public class NJExhibitListActivity extends NJTreasuresListActivity {
    @Override
    protected void showFragment() {
        replaceFragment(NJExhibitListFragment.newIntance(getIntent().getExtras()), false);
    }
}
