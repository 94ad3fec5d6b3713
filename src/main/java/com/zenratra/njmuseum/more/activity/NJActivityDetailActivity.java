/*
 * Shows one activity record: when an id is set, getData requests the event-info endpoint with it
 * and parses the reply into NJActivityDetailModel, and showDetail later fills the cover, title,
 * date and HTML body from the reply's result map. init sets the layout the injected time and title
 * bar views come from, and initView colours the title bar and gives it a fixed title.
 */
package com.zenratra.njmuseum.more.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.zenratra.njmuseum.NJDetailActivity;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.activity.NJActivityDetailModel;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

import java.util.Calendar;
import java.util.LinkedHashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class NJActivityDetailActivity extends NJDetailActivity {

    @InjectView(id = R.id.time)
    private TextView time;

    @InjectView(id = R.id.myTitleBar1)
    private MyTitleBar titleBar;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.exhibiton_info_detail);
    }

    @Override
    protected void getData() {
        // With a null or empty id no request is made, so the screen keeps its layout without
        // content.
        if(!TextUtils.isEmpty(id))
            ParserJson.getAndParserJson(this, String.format(NJRequest.EVENT_INFO, id),
                    NJActivityDetailModel.class, handler, true);
    }

    @Override
    protected void showDetail() {
        if(response instanceof NJActivityDetailModel) {
            NJActivityDetailModel info = (NJActivityDetailModel) response;
            // Only a reply code of 0 is rendered; any other code leaves the views as they were.
            if(info.getCode() == 0) {
                    try {
                        LinkedHashMap<String, String> result = info.getResult();
                        if(result != null) {
                            imgUrl = result.get("cover");
                            ViewUtil.bindView(img, imgUrl, "fadeIn");
                            ViewUtil.bindView(title, result.get("title"));
                            // A missing or non-numeric create_time throws NumberFormatException
                            // here, after cover and title are already bound, so the date and body
                            // stay empty.
                            long lETime = Long.parseLong(result.get("create_time"));
                            Calendar calendar = Calendar.getInstance();
                            // create_time is in seconds and is scaled to milliseconds, e.g.
                            // 1500000000 becomes 1500000000000.
                            calendar.setTimeInMillis(lETime * 1000);
                            String sTime = Utils.dateToString("yyyy年MM月dd日", calendar.getTime());
                            ViewUtil.bindView(time, sTime);
                            // The detail HTML is wrapped by getHtmlData and loaded with no base
                            // URL.
                            intro.loadDataWithBaseURL(null, getHtmlData(result.get("detail")),
                                    "text/html", "utf-8", null);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.d(TAG, "activity detail " + e.getMessage());
                    }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setBackgroundResource(titleBarResId);
        titleBar.setTitle("活动");
    }
}
