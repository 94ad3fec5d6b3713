/*
 * Sets up an inherited navigation screen in one of two modes, picked by mSwitch. NAVIGATION is a
 * search screen. BING is a binding screen that hides the search controls and shows a scan button
 * and a confirm button instead. setSwitch has to be called before init and initView run, because
 * each reads mSwitch once to choose the back icon, the message text and the widgets. When the
 * inherited data manager is an AbstractDataMannager, init attaches a download helper to it, and
 * onDestroy releases that helper.
 */
package com.zenratra.funlib.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenratra.funlib.Dao.AbstractDataMannager;
import com.zenratra.funlib.R;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public class WNavigationFragment extends NavigationFragment {

    /** 导览界面 */
    public static final int NAVIGATION = 768;
    /** 绑定界面 */
    public static final int BING = 512;
    /**
     * Defaults to NAVIGATION, so a fragment that never receives setSwitch acts as the navigation
     * screen. Any value other than NAVIGATION or BING skips the mode-specific setup in both init
     * and initView.
     */
    private int mSwitch = NAVIGATION;
    /**
     * Created only when the data manager is an AbstractDataMannager, so it stays null otherwise;
     * onDestroy checks for that.
     */
    private DLJ_DataDownLoadHelper downLoadHelper;

    /**
     * Only affects the screen if called before init and initView; a later call does not rebuild
     * the title bar or widgets.
     */
    public void setSwitch(int swit) {
        this.mSwitch = swit;
    }

    @Override
    protected void init() {
        super.init();
        // Routes the data manager's messages to this fragment's handler.
        iDataMannager.setHandler(handler);
        if (iDataMannager instanceof AbstractDataMannager) {
            // 为数据管理类配置数据下载
            downLoadHelper = new DLJ_DataDownLoadHelper(getActivity());
            AbstractDataMannager mannager = (AbstractDataMannager) iDataMannager;
            mannager.setDataDownLoadHelper(downLoadHelper);
        }
        setTitleBarBackVisible(true);
        if (mSwitch == NAVIGATION) {
            setTitleBarBackBtn(R.drawable.home);
            // Fills the inherited message field with the searching text; bind mode uses a fixed
            // "binding in progress" text instead.
            message = getString(R.string.searching);
        } else if (mSwitch == BING) {
            setTitleBarBackBtn(R.drawable.reback);
            message = "绑定中......";
        }
    }

    @Override
    protected void initView(View rootview) {
        super.initView(rootview);
        if (mSwitch == BING) {
            // INVISIBLE rather than GONE, so the hidden QR and search controls still take their
            // space and the layout does not shift.
            zxing.setVisibility(View.INVISIBLE);
            search.setVisibility(View.INVISIBLE);
            Button button = (Button) rootview.findViewById(R.id.scan);
            TextView textView = (TextView) rootview.findViewById(R.id.textView1);
            textView.setText(R.string.bind);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Request code 1 marks the scan result when it comes back to this fragment.
                    showItemActivityForResult(CaptureActivity.class, 1);
                }
            });
            button = (Button) rootview.findViewById(R.id.comfir);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirm sends the request through the inherited getData.
                    getData();
                }
            });
            titleBar.setTitle(getString(R.string.binding));
            searchEdt.setHint(R.string.hint_bind);
        } else if(mSwitch == NAVIGATION) {
            titleBar.setTitle(getString(R.string.navigation));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers managers that were not AbstractDataMannager; clearing the field
        // stops a second release on a repeated destroy.
        if (downLoadHelper != null) {
            downLoadHelper.onDestory();
            downLoadHelper = null;
        }
    }
}
