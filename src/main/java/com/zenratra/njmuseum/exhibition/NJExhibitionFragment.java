/*
 * Shows a floor map with clickable hotspots that open the audio guide. getData first gets a token
 * if NJApplication has none, then requests the hot map. The reply fills a floor tab bar. Selecting
 * a tab calls changFloor, which finds the floor whose "id" equals the tab's tag, loads its map
 * image at original size and installs a click handler. mapOnClicked scales each hotspot polygon by
 * the map's current scale and opens NJExhibitionAudio for the first polygon that contains the
 * click. hotMap and currentFloor are shared between these steps.
 */
package com.zenratra.njmuseum.exhibition;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import com.zenratra.njmuseum.DemoValueFixer;
import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.NJFragment;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.adapter.NJFloorAdapter;
import com.zenratra.njmuseum.model.NJGetTokenModel;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.map.NJHotMapModel;
import com.zenratra.njmuseum.util.TabBar;
import com.zenvitor.listener.ISelection;
import com.zenvitor.util.Utils;
import com.zenvitor.widget.ImgViewTouchMap;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.norvivia.ParserJson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 导览
 */
public class NJExhibitionFragment extends NJFragment {

    private ImgViewTouchMap mMapImg;
    private ProgressBar progressBar;
    private NJFloorAdapter adapter;
    /**
     * Last hot-map reply; changFloor searches its floors, so selecting a floor does nothing before
     * the first reply.
     */
    private NJHotMapModel hotMap;
    /**
     * Floor picked by changFloor; mapOnClicked reads its "hotspots" and "title" when a click
     * happens.
     */
    private LinkedHashMap<String, Object> currentFloor;
    /**
     * This distinct message code routes the token reply apart from the ParserJson.SUC hot-map reply.
     */
    private static final int GET_TOKEN = 53456;
    private TabBar horizontalListView;
    private HorizontalScrollView floorList;
    @Override
    protected void init() {
        super.init();
        setLayoutRes(R.layout.nj_exhibition);
    }

    protected void initView(View v) {
        mMapImg = (ImgViewTouchMap) v.findViewById(R.id.imgViewTouchMap1);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        horizontalListView = (TabBar) v.findViewById(R.id.floors);
        floorList = (HorizontalScrollView) v.findViewById(R.id.floor_list);
    }

    protected void initEvent() {
        horizontalListView.setOnSelectionListener(new ISelection() {
            @Override
            public void selection(View v, int index) {
                // Each tab's tag holds the floor id that changFloor compares with a floor's "id".
                changFloor((String) v.getTag());
            }
        });
        // The adapter is created here, so initEvent has to run before the hot-map reply reaches
        // handlerMessage.
        adapter = new NJFloorAdapter(getActivity(), R.layout.floor_item);
    }

    @Override
    protected void getData() {
        // Without a token, the token request goes first under message code GET_TOKEN and its
        // handler chains the hot-map request, so both paths end in the ParserJson.SUC case.
        if (TextUtils.isEmpty(NJApplication.token)) {
            ParserJson.getAndParserJson(getActivity(), NJRequest.GET_TOKEN, NJGetTokenModel.class, handler, GET_TOKEN, true);
        } else {
            ParserJson.getAndParserJson(getActivity(), String.format(NJRequest.HOT_MAP, NJApplication.token), NJHotMapModel.class, handler, true);
        }
    }

    @Override
    protected void handlerMessage(Message msg) {
        switch (msg.what) {
            case ParserJson.SUC:
                try {
                    if (msg.obj != null) {
                        hotMap = (NJHotMapModel) msg.obj;
                        if (hotMap.getCode() == 0) {
                            List<LinkedHashMap<String, Object>> resultModel = hotMap.getResult();
                            if (resultModel != null) {
                                // Clearing first keeps a repeated fetch from duplicating floors;
                                // the floor strip stays hidden until data arrives.
                                adapter.clear();
                                adapter.addAll(resultModel);
                                horizontalListView.setAdapter(adapter);
                                horizontalListView.setSelection(0);
                                floorList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Floor_handler" + e.getMessage());
                }
                break;
            case GET_TOKEN:
                try {
                    NJGetTokenModel getToken = (NJGetTokenModel) msg.obj;
                    // On a non-zero code nothing more is requested. On success the token and id
                    // are stored on NJApplication, so later getData calls skip the token step.
                    if (getToken.getCode() == 0) {
                        NJApplication.token = getToken.getResult().get("token");
                        NJApplication.id = getToken.getResult().get("id");
                        ParserJson.getAndParserJson(getActivity(), String.format(NJRequest.HOT_MAP, NJApplication.token), NJHotMapModel.class, handler, true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    private void changFloor(String floor) {
        try {
            if (hotMap != null) {
                for (LinkedHashMap<String, Object> mapResult : hotMap.getResult()) {
                    // equals only matches when the stored id is a String equal to the tab tag, and
                    // the loop stops at the first match.
                    if (floor.equals(mapResult.get("id"))) {
                        currentFloor = mapResult;
                        // The old floor's image is cleared first so it does not stay on screen
                        // while the new map loads.
                        mMapImg.setImageDrawable(null);
                        ImageLoader mImageLoader = ImageLoader.getInstance();
                        // 地图按原图尺寸解码，热点坐标（原图像素）乘以缩放比例才能与点击位置对应
                        DisplayImageOptions mapOptions = new DisplayImageOptions.Builder().cloneFrom(DemoValueFixer.imageOptions.get("fadeIn")).imageScaleType(ImageScaleType.NONE).build();
                        mImageLoader.displayImage((String) mapResult.get("map_img"), mMapImg, mapOptions, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // The progress bar is shown only while the map loads and is hidden
                                // again on failure, completion or cancellation.
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                        // The click listener reads currentFloor when a click happens, so it
                        // follows later floor changes.
                        setOnclickPoint();
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {

        }
    }

    private void setOnclickPoint() {
        mMapImg.setOnClickPointListener(new ImgViewTouchMap.OnClickPointListener() {
            @Override
            public void onClickPoint(PointF pointF, float scalex, float scaley) {
                mapOnClicked(pointF, scalex, scaley);
            }
        });
    }

    private void mapOnClicked(final PointF point, float scalex, float scaley) {
        try {
            // Each hotspot is a string map with "data" and "link" keys; any parse failure ends the
            // whole scan through the catch below.
            List<LinkedHashMap<String, String>> linkedHashMap = (List<LinkedHashMap<String, String>>) currentFloor.get("hotspots");
            if (currentFloor != null && linkedHashMap != null) {
                for (LinkedHashMap<String, String> spots : linkedHashMap) {
                    // "data" holds the hotspot polygon as x,y pairs
                    String pointString = spots.get("data");
                    // "10,20,30,20,30,40" gives the points (10,20), (30,20) and (30,40); an odd
                    // count of values makes hotPoint[i + 1] throw, which ends the scan.
                    String[] hotPoint = pointString.split(",");
                    List<Point> points = new ArrayList<Point>();
                    for (int i = 0; i < hotPoint.length; i += 2) {
                        int x = Integer.valueOf(hotPoint[i]);
                        int y = Integer.valueOf(hotPoint[i + 1]);
                        Point p = new Point(x, y);
                        points.add(p);
                    }
                    PointF[] pointFs = new PointF[points.size()];
                    for (int i = 0; i < points.size(); i++) {
                        // With scalex and scaley both 0.5, the vertex (30,40) becomes (15,20), the
                        // coordinate space of the clicked point.
                        pointFs[i] = new PointF(points.get(i).x * scalex, points.get(i).y * scaley);
                    }

                    // Hotspots are tested in list order, and the first polygon that contains the
                    // click wins.
                    if (Utils.isPolygonContainPoint(point, pointFs)) {
                        String link = spots.get("link");
                        // The guide id is whatever follows the last '=': a link ending in "?id=12"
                        // gives "12", and a link with no '=' is used whole because lastIndexOf
                        // returns -1.
                        String audioID = link.substring(link.lastIndexOf("=") + 1);
                        Bundle b = new Bundle();
                        b.putString("guideId", audioID);
                        // The floor's title becomes the title bar text of the audio screen.
                        b.putString("title", (String) currentFloor.get("title"));
                        showItemActivity(b, NJExhibitionAudio.class);
                        Log.d(TAG, audioID);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }
    }

}
