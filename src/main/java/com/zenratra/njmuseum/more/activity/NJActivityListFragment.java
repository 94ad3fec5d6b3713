/*
 * Pages through activities: getData requests the event list for the app token and current page,
 * changeAdapter clears the adapter on page 1 and appends each page's result, and the adapter's
 * bindView renders each entry map into a news-style row. Tapping a row opens
 * NJActivityDetailActivity with that entry's id under the key "id".
 */
package com.zenratra.njmuseum.more.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.activity.NJActivityListModel;
import com.zenratra.njmuseum.treasures.list.NJListFragment;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

import java.util.Calendar;
import java.util.LinkedHashMap;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class NJActivityListFragment extends NJListFragment<LinkedHashMap<String, String>> {

    /**
     * Passes the host activity's extras straight through as this fragment's arguments.
     */
    public static Fragment newIntance(Bundle bundle) {
        NJActivityListFragment fragment = new NJActivityListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // Adapter items are the entry maps appended in changeAdapter, so the id is read from the
        // map as a string.
        bundle.putString("id", (String) ((LinkedHashMap) adapter.getItem(position)).get("id"));
        showItemActivity(bundle, NJActivityDetailActivity.class);
    }


    @Override
    protected BeanAdapter<LinkedHashMap<String, String>> getAdapter() {
        return new BeanAdapter<LinkedHashMap<String, String>>(getActivity(),
                R.layout.news_list_item) {
            @Override
            public void bindView(View itemV, int position, LinkedHashMap<String, String> jo) {
                try {
                    // Each row shows cover_thumb as the image, title, create_time as a date, and
                    // digest in the address view.
                    ViewUtil.bindView(itemV.findViewById(R.id.img), jo.get("cover_thumb"), "fadeIn");
                    ViewUtil.bindView(itemV.findViewById(R.id.title), jo.get("title"));
                    // create_time in seconds is scaled to milliseconds; a null or non-numeric
                    // value throws NumberFormatException, caught below, which leaves that row's
                    // time and digest unbound.
                    long lETime = Long.parseLong(jo.get("create_time"));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(lETime * 1000);
                    String sTime = Utils.dateToString("yyyy年MM月dd日", calendar.getTime());
                    ViewUtil.bindView(itemV.findViewById(R.id.time), sTime);
                    ViewUtil.bindView(itemV.findViewById(R.id.address), jo.get("digest"));
                } catch (NumberFormatException e) {
                    Log.d(NJActivityListFragment.this.TAG, e.getMessage());
                } catch (Exception e) {
                    Log.d(NJActivityListFragment.this.TAG, "activity list" + e.getMessage());
                }
            }
        };
    }

    @Override
    protected void changeAdapter() {
        // Page 1 is a fresh load, so earlier rows are dropped before the new ones are added; later
        // pages append.
        if(page == 1) {
            adapter.clear();
        }
        // A response of another type adds nothing, but on page 1 the clear above has already
        // emptied the list.
        if(response instanceof NJActivityListModel) {
            NJActivityListModel listModel = (NJActivityListModel) response;
            adapter.addAll(listModel.getResult());
        }
    }

    @Override
    protected void getData() {
        // The URL is built from the request template with the app token and the current page
        // number.
        ParserJson.getAndParserJson(getActivity(), String.format(NJRequest.EVENT, NJApplication.token, page)
                , NJActivityListModel.class, handler, true);
    }
}
