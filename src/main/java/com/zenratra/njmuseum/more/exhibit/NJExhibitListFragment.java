/*
 * Pages through exhibitions: getData asks the exhibitions endpoint for the app token and current
 * page, changeAdapter resets the adapter on page 1 and appends each page's result list, and
 * bindView draws each entry map into an exhibition row. A tap opens NJExhibitionDetailActivity
 * with the entry's id under the key "id".
 */
package com.zenratra.njmuseum.more.exhibit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.exhibition.NJExhibitionListModel;
import com.zenratra.njmuseum.treasures.list.NJListFragment;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

import java.util.Calendar;
import java.util.LinkedHashMap;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class NJExhibitListFragment extends NJListFragment<LinkedHashMap<String, String>> {

    /**
     * Passes the host activity's extras straight through as this fragment's arguments.
     */
    public static Fragment newIntance(Bundle bundle) {
        NJExhibitListFragment fragment = new NJExhibitListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // Adapter items are the entry maps from the result lists, so id is read as a string value.
        bundle.putString("id", (String) ((LinkedHashMap) adapter.getItem(position)).get("id"));
        showItemActivity(bundle, NJExhibitionDetailActivity.class);
    }


    @Override
    protected BeanAdapter<LinkedHashMap<String, String>> getAdapter() {
        return new BeanAdapter<LinkedHashMap<String, String>>(getActivity(),
                R.layout.exhibition_list_item) {
            @Override
            public void bindView(View itemV, int position, LinkedHashMap<String, String> jo) {
                try {
                    // Rows show cover_thumb as the image, title, btime as a date and the address
                    // field.
                    ViewUtil.bindView(itemV.findViewById(R.id.img), jo.get("cover_thumb"), "fadeIn");
                    ViewUtil.bindView(itemV.findViewById(R.id.title), jo.get("title"));
                    // btime is seconds since the epoch, e.g. 1500000000 becomes 1500000000000 ms;
                    // a null or non-numeric btime throws NumberFormatException, which is logged
                    // and leaves that row's time and address unbound.
                    long lTime = Long.parseLong(jo.get("btime"));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(lTime * 1000);
                    String timeString = Utils.dateToString("yyyy年MM月dd日", calendar.getTime());
                    ViewUtil.bindView(itemV.findViewById(R.id.time), timeString);
                    ViewUtil.bindView(itemV.findViewById(R.id.address), jo.get("address"));
                } catch (NumberFormatException e) {
                    Log.d(NJExhibitListFragment.this.TAG, e.getMessage());
                }
            }
        };
    }

    @Override
    protected void changeAdapter() {
        // Page 1 restarts the list; other pages append to what is already shown.
        if(page == 1) {
            adapter.clear();
        }
        if(response instanceof NJExhibitionListModel) {
            NJExhibitionListModel listModel = (NJExhibitionListModel) response;
            adapter.addAll(listModel.getResult());
        }
    }

    @Override
    protected void getData() {
        // The page counter selects which slice of the exhibition list is fetched.
        ParserJson.getAndParserJson(getActivity(), String.format(NJRequest.EXHIBITIONS, NJApplication.token, page)
                , NJExhibitionListModel.class, handler, true);
    }
}
