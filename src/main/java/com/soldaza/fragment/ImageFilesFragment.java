/*
 * Shows the device's images grouped by the name of the folder that holds them, and reports a
 * tapped folder to a listener. init, initView and initEvent set the layout, build the grid with
 * its adapter on the entries list, and style the title bar. getData then groups the list from
 * ImageManager.getBigImage on a background task. Back on the main thread, the task refills entries
 * in place so the adapter, which holds that same list, can redraw. Title bar backgrounds given
 * through the setters apply only if they are set before initEvent runs.
 */
package com.soldaza.fragment;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mivolor.R;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.ResourceUtil;
import com.soldaza.adapter.PhotoDirectoryAdapter;
import com.soldaza.util.ImageInfo;
import com.soldaza.util.ImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageFilesFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "ImageFilesFragment";
    private PhotoDirectoryAdapter adapter;
    /**
     * Shared with the adapter by reference. It is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing current data.
     */
    private ArrayList<Map.Entry<String, ArrayList<ImageInfo>>> entries = new ArrayList<Map.Entry<String, ArrayList<ImageInfo>>>();
    private GridView gridView;
    MyTitleBar title_MyTitleBar;
    private IOnClickListener ionClickListener;
    /**
     * -1 means unset, and initEvent then leaves the title bar's own background alone.
     */
    private int leftBtnBackground = -1;
    private int rightBtnBackground = -1;
    private int titleBackgroud = -1;

    public int getLeftBtnBackground() {
        return leftBtnBackground;
    }

    public void setLeftBtnBackground(int leftBtnBackground) {
        this.leftBtnBackground = leftBtnBackground;
    }

    public int getRightBtnBackground() {
        return rightBtnBackground;
    }

    public void setRightBtnBackground(int rightBtnBackground) {
        this.rightBtnBackground = rightBtnBackground;
    }

    public int getTitleBackgroud() {
        return titleBackgroud;
    }

    public void setTitleBackgroud(int titleBackgroud) {
        this.titleBackgroud = titleBackgroud;
    }

    private void initLinstener() {
        // The fragment's own onItemClick is handed to MyItemClickListener rather than set on the
        // grid directly.
        gridView.setOnItemClickListener(new MyItemClickListener(getActivity(), this, null));
    }

    /**
     * 设置选择图片后点击的后响应的方法
     * 
     * @param ionClickListener
     */
    public void setIonClickListener(IOnClickListener ionClickListener) {
        this.ionClickListener = ionClickListener;
    }

    @Override
    protected void init() {
        setLayoutRes(ResourceUtil.getLayoutId(getActivity(), "photo_directory"));
        // The flag and the message are BaseFragment fields; the message is what refreshData shows
        // in its progress dialog.
        isFrist = true;
        setMessage("正在搜索...");
    }

    @Override
    protected void initView(View rootview) {
        title_MyTitleBar = (MyTitleBar) rootview.findViewById(R.id.title_MyTitleBar);
        gridView = (GridView) rootview.findViewById(R.id.gridView1);
        adapter = new PhotoDirectoryAdapter(getActivity(), entries);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        initLinstener();
        if (leftBtnBackground != -1) {
            title_MyTitleBar.setBackBtnBackground(leftBtnBackground);
        }
        if (rightBtnBackground != -1) {
            title_MyTitleBar.setRightBtnBackground(rightBtnBackground);
        }
        if (titleBackgroud != -1) {
            title_MyTitleBar.setBackgroundResource(titleBackgroud);
        }
        // The back button is hidden, and the right button closes the whole activity.
        title_MyTitleBar.setBackBtnVisibility(false);
        title_MyTitleBar.setRightBtnClickListener(new MyTitleBar.OnRightBtnClickListener() {

            @Override
            public void onRightBtnClicked(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void getData() {
        refreshData();
    }

    @Override
    protected void handlerMessage(Message msg) {
    }

    /**
     * 刷新显示内容
     */
    private void refreshData() {
        showDialog(getActivity(), message);
        AsyncTask<Void, Void, List<Map.Entry<String, ArrayList<ImageInfo>>>> task = new AsyncTask<Void, Void, List<Map.Entry<String, ArrayList<ImageInfo>>>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<Map.Entry<String, ArrayList<ImageInfo>>> doInBackground(Void... params) {
                ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
                ImageManager imageManager = new ImageManager(getActivity());
                List<ImageInfo> tmpList = imageManager.getBigImage();
                return getPhoteDirectory(tmpList);
            }

            private List<Map.Entry<String, ArrayList<ImageInfo>>> getPhoteDirectory(List<ImageInfo> list) {
                HashMap<String, ArrayList<ImageInfo>> maps = new HashMap<String, ArrayList<ImageInfo>>();

                for (ImageInfo imageInfo : list) {
                    String path = imageInfo.image_path;
                    // Example: "/sdcard/DCIM/Camera/a.jpg" first loses the file name, leaving
                    // "/sdcard/DCIM/Camera", and then keeps only the text after the last slash,
                    // "Camera". Because only the last folder name is kept, images in "/a/Camera"
                    // and "/b/Camera" share one group.
                    path = path.substring(0, path.lastIndexOf("/"));
                    path = path.substring(path.lastIndexOf("/") + 1);
                    // The first image of a folder creates its list and later ones append, so each
                    // list keeps the order of the source list.
                    if (maps.containsKey(path)) {
                        ArrayList<ImageInfo> arrayList = maps.get(path);
                        arrayList.add(imageInfo);
                    } else {
                        ArrayList<ImageInfo> arrayList = new ArrayList<ImageInfo>();
                        arrayList.add(imageInfo);
                        maps.put(path, arrayList);

                    }
                }
                List<Map.Entry<String, ArrayList<ImageInfo>>> entries = new ArrayList<Map.Entry<String, ArrayList<ImageInfo>>>();
                // HashMap iteration order is unspecified, so the folder order in the grid is not
                // tied to the image order.
                for (Iterator iterator = maps.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry<String, ArrayList<ImageInfo>> entry = (Map.Entry<String, ArrayList<ImageInfo>>) iterator.next();
                    entries.add(entry);
                }

                return entries;
            }

            @Override
            protected void onPostExecute(List<Map.Entry<String, ArrayList<ImageInfo>>> tmpList) {
                // Skipped when the fragment has no activity or the activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismissDialog();
                    // Refilling in place instead of assigning tmpList keeps the list the adapter
                    // was built with.
                    entries.clear();
                    entries.addAll(tmpList);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.execute();
    }

    public interface IOnClickListener {
        void onClick(Map.Entry<String, ArrayList<ImageInfo>> entry, int position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same entries list the adapter draws, so the entry matches the
        // tapped cell.
        Map.Entry<String, ArrayList<ImageInfo>> entry = entries.get(position);
        if (ionClickListener != null) {
            ionClickListener.onClick(entry, position);
        }
    }
}
