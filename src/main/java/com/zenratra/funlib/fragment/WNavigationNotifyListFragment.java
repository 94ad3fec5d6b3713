/*
 * Shows a titled list of items passed in through setWws instead of fetched: initDataControl is
 * empty, and initEvent calls changeAdapter at once to build the list from baseVo. Destroying the
 * fragment blanks the stored navigation ID and command.
 */
package com.zenratra.funlib.fragment;

import com.zenratra.funlib.adapter.WNavigationNotifyListAdapter;
import com.zenratra.funlib.manager.WShareValueManager;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;

import java.util.List;

public class WNavigationNotifyListFragment extends DLJListFragment {

    public WNavigationNotifyListFragment() {
        title = "导览列表";
    }

    /**
     * Creates baseVo on first use so the list can be given before anything else sets it. It must
     * be called before initEvent, because getAdapter reads baseVo.
     */
    public void setWws(List<BaseExtendsVo> wws) {
        if (baseVo == null) {
            baseVo = new BaseListVo<BaseExtendsVo>();
        }
        baseVo.setBases(wws);
    }

    @Override
    protected void initDataControl() {

    }

    @Override
    protected void init() {
        super.init();
        // Cleared after super.init, so whatever value the base init leaves is overridden.
        isFrist = false;
    }

    @Override
    public void onDestroy() {
        // 当页面被销毁时，清空其ID以及CMD值
        WShareValueManager.putWNavigationId(getActivity(), "");
        WShareValueManager.putWNavigationCmd(getActivity(), "");
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Builds the list right away from the items already passed through setWws.
        changeAdapter();
    }

    @Override
    protected DLJBaseAdapter getAdapter() {
        return new WNavigationNotifyListAdapter(getActivity(), imageFetcher,
                baseVo.getListBases());
    }

}
