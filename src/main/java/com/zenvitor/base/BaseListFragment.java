/*
 * Base for paged list fragments. When AbsListViewUtil reports the list bottom and more pages
 * remain, it shows a loading indicator, advances page and fetches that page through getData after
 * a 500 ms delay. The footerPending flag blocks further bottom events until the delayed fetch
 * starts. handlerMessage rolls page back when a request fails with code -202. Subclasses supply
 * the adapter hooks and must call initEvent after onCreate has built the util.
 */
package com.zenvitor.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.ListView;

import com.zenvitor.util.AbsListViewUtil;
import com.zenvitor.util.Utils;

public abstract class BaseListFragment extends BaseFragment {

    protected int pageSize = 20;//每页大小
    protected int page = 1;//当前页数
    protected int loadPosition;//用来获取记录当前单元的位置
    protected int totalPage;//总页数
    protected int totalCount;//总记录条数--总的条数

    protected AbsListViewUtil absListViewUtil;

    protected boolean isListOrDetail = true;
    // Set while a page request waits for its delayed getData, so a second bottom event skips no page.
    private boolean footerPending = false;

    protected void handlerMessage(Message msg) {

        // -202: 请求失败，回退页码
        if (msg.what == -202) {
            // Undoes the page++ from the bottom listener: page 3 falls back to 2, while a failure
            // on page 1 stays at 1.
            page--;
            if (page < 1) {
                page = 1;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        absListViewUtil = new AbsListViewUtil(getActivity());
    }

    protected void initEvent() {
        absListViewUtil.setOnBottomListener(new AbsListViewUtil.OnBottomListener() {

            @Override
            public void onBottomListener() {
                // Set on every bottom event, whether or not a page is loaded.
                isListOrDetail = true;
                if (Utils.nextPage(page, totalPage) && !footerPending) {
                    footerPending = true;
                    // A ListView shows its footer load view; a GridView gets a dialog instead.
                    if (absListViewUtil.getAbsListView() instanceof ListView) {
                        absListViewUtil.showLoadView();
                    }
                    if (absListViewUtil.getAbsListView() instanceof GridView) {
                        showDialog(getActivity(), "");
                    }
                    // Advanced before the fetch so that getData requests the new page.
                    page++;
                    absListViewUtil.getAbsListView().setSelection(absListViewUtil.getLastItem() + 1);
                    onPullUpToLoad();

                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // The listener is detached before the util is destroyed so no bottom event reaches a
        // fragment being torn down.
        absListViewUtil.setOnBottomListener(null);
        absListViewUtil.onDestory();
        absListViewUtil = null;
        super.onDestroy();
    }

    protected abstract void changeAdapter();

    protected abstract void createAdapter();

    /**
     * 上拉加载的实现
     */
    protected void onPullUpToLoad() {

        // new Handler() binds to the calling thread's Looper, so the delayed getData runs on that
        // same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                footerPending = false;
                getData();
            }
        }, 500);

    }
}
