/*
 * Lists the items of one class. init reads "title" and "id" from the arguments, builds a type key
 * from the id and wires a parser and a list data control to that key. Tapping a row opens that
 * item's detail.
 */
package com.zenratra.funlib.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.funlib.Dao.dataControl.ListDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.parser.WWenWByClassIDParser;

public class WWByClassID extends DLJExhibitionListFragment {

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        // The key is specific to each class: an id of "7" gives "wwu_byClassID7". The arguments
        // must be present and hold "id".
        typeName = "wwu_byClassID" + bundle.getString("id");
        impl = new WWenWByClassIDParser(handler, null, getActivity());
        dataControl = new ListDataControl(getActivity(), typeName, impl);
    }

    @Override
    protected void initView(View rootview) {
        super.initView(rootview);
        titleBar.setBackBtnBackground(R.drawable.reback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        showWenWuDetail(position);
    }
}
