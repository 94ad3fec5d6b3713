/*
 * Detail screen for a news item. initDataControl takes the xml name from the arguments and
 * installs a DongTaiDetailParser. changeAdapter fills the header intro and rotating header images
 * from the parsed DongTaiVo and lists its image gallery below. Tapping a gallery row opens a
 * full-size viewer over the same image list, starting at that row.
 */
package com.zenratra.funlib.fragment.detail;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.DynamicDetailAdapter;
import com.zenratra.funlib.fragment.DetailFragment;
import com.zenratra.funlib.parser.DongTaiDetailParser;
import com.zenratra.funlib.vo.DongTaiVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.view.ShowBigImage;
import com.zenvitor.vo.BaseListVo;

import java.util.ArrayList;

public class DynamicDetailFragment extends DetailFragment {

    DongTaiVo dongTaiVo;
    public DynamicDetailFragment() {
        title = "动态详情";
    }

    /**
     * Holds the gallery images for the full-size viewer; it stays empty when the item has no
     * images.
     */
    BaseListVo imageListVo = new BaseListVo<>();
    
    @Override
    protected void initDataControl() {
        //设置请求xml
        String typeName = getArguments().getString("xml");
        setTypeName(typeName);
        impl = new DongTaiDetailParser(handler, null,
                202, getActivity());
        super.initDataControl();
    }

    @Override
    protected void initView(View rootview) {
        super.initView(rootview);
        headView = inflater.inflate(R.layout.dynamic_detail_top, null);
        headerImage = (AutoSwitchImageView) headView
                .findViewById(R.id.top_image);
        tIntro = (TextView) headView.findViewById(R.id.dynamic_directions_text);
        
        // This screen never shows the title bar's right button.
        titleBar.setRightBtnVisibility(false);
    }

    @Override
    protected DLJBaseAdapter getAdapter() {
        return new DynamicDetailAdapter(getActivity(), imageFetcher,
                (ArrayList) baseVo.getListBases());
    }
    @Override
    protected void changeAdapter() {
        dongTaiVo = (DongTaiVo) baseVo;
        tIntro.setText(dongTaiVo.getIntro());
        // The header rotates images from getListBases, while the list below uses the separate
        // getImageList.
        headerImage.startSwitchImage(getImageList(dongTaiVo
                .getListBases()));
        // The adapter and the viewer list are updated only when images exist; otherwise they keep
        // their previous contents.
        if (dongTaiVo.getImageList().size()>0) {
            adapter.setBaseVos(dongTaiVo.getImageList());
            imageListVo.setBases(dongTaiVo.getImageList());
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Each row must contain imageView1; its current drawable is handed over as the starting
        // image.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);

        // Subtracts one for the header row: list position 1 opens image index 0.
        ShowBigImage.onClick(this, imageListVo, position - 1,
                imageView.getDrawable());
    }

}
