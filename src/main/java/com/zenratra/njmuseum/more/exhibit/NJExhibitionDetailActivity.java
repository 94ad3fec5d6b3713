/*
 * Shows one temporary exhibition: getData fetches exhibition info for the id, and showDetail binds
 * cover, title, a start-to-end date range and the HTML detail into the same layout the activity
 * detail screen uses. initView colours the title bar and gives it its own fixed title.
 */
package com.zenratra.njmuseum.more.exhibit;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.zenratra.njmuseum.NJDetailActivity;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.exhibition.NJExhibitionInfo;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

import java.util.Calendar;
import java.util.LinkedHashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class NJExhibitionDetailActivity extends NJDetailActivity {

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
    protected void initView() {
        super.initView();

        titleBar.setBackgroundResource(titleBarResId);
        titleBar.setTitle("临展");
    }

    @Override
    protected void getData() {
        // With a null or empty id nothing is requested.
        if(!TextUtils.isEmpty(id))
            ParserJson.getAndParserJson(this, String.format(NJRequest.EXHIBITON_INFO, id),
                NJExhibitionInfo.class, handler, true);
    }

    @Override
    protected void showDetail() {
        if(response instanceof NJExhibitionInfo) {
            NJExhibitionInfo info = (NJExhibitionInfo) response;
            // Only a reply code of 0 is rendered; other codes leave the views untouched.
            if(info.getCode() == 0) {
                    try {
                        LinkedHashMap<String, String> result = info.getResult();
                        if(result != null) {
                            imgUrl = result.get("cover");
                            ViewUtil.bindView(img, imgUrl, "fadeIn");
                            ViewUtil.bindView(title, result.get("title"));
                            // Both times are parsed before either is formatted, so a bad btime or
                            // etime leaves the date line and body empty while cover and title are
                            // already set.
                            long lSTime = Long.parseLong(result.get("btime"));
                            long lETime = Long.parseLong(result.get("etime"));
                            // One Calendar is reused: set to the start, formatted, then moved to
                            // the end and formatted again.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(lSTime * 1000);
                            String sTime = Utils.dateToString("yyyy年MM月dd日", calendar.getTime());
                            calendar.setTimeInMillis(lETime * 1000);
                            String eTime = Utils.dateToString("yyyy年MM月dd日", calendar.getTime());
                            // For example, btime 1500000000 and etime 1500086400 give two dates a
                            // day apart joined as "start ~ end".
                            ViewUtil.bindView(time, String.format("%s ~ %s", sTime, eTime));
                            // The detail HTML is wrapped by getHtmlData and loaded with no base
                            // URL.
                            intro.loadDataWithBaseURL(null, getHtmlData(result.get("detail")),
                                    "text/html", "utf-8", null);
                        }
                    } catch (NumberFormatException e) {
                        Log.d(TAG, e.getMessage());
                    }
            }
        }
    }
}
