/*
 * Shows one special topic: a header with an image and a description, then a list of items whose
 * images open enlarged when tapped. initDataControl reads the type name and title from the
 * arguments and creates a SpecialDetailParser on the shared handler. When results arrive,
 * changeAdapter casts baseVo, loads the header image, hides the progress bar, estimates how many
 * rows the description needs and gives the item list to the adapter. A touch listener on mShowMore
 * calls showDetails, which swaps between the two description views and relabels the toggle.
 */
package com.zenratra.funlib.fragment.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.SpecialDetailAdapter;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenratra.funlib.fragment.DetailFragment;
import com.zenratra.funlib.parser.SpecialDetailParser;
import com.zenratra.funlib.vo.SpecialDetailVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.view.ShowBigImage;
import com.zenvitor.widget.MyScrollView;

/**
 * 专题详细界面
 *
 */
public class SpecialDetailFragment extends DetailFragment {

    protected Bundle bundle;

    protected int currentImageIndex = 0;

    /**
     * The bundle should hold "xml" and "title"; initDataControl reads both.
     */
    public static DLJListFragment newIntance(Bundle bundle) {
        DLJListFragment fragment = new SpecialDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        setLayoutRes(R.layout.single_special_screen);
        // Inflated with no parent, so the header views exist only in headView. initView looks up
        // the description and toggle views there, so this must run first.
        headView = getActivity().getLayoutInflater().inflate(
                R.layout.special_list_header, null);
    }

    @Override
    protected void initDataControl() {
        bundle = getArguments();
        setTypeName(bundle.getString("xml"));
        setTitle(bundle.getString("title"));
        // The parser reports results through the shared handler, which leads to changeAdapter.
        impl = new SpecialDetailParser(handler, null, 202, getActivity());
        super.initDataControl();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ListView listView = (ListView) this.listView;
        // Positions below the header count are header rows and are ignored. With one header,
        // position 1 becomes item index 0.
        if (position >= listView.getHeaderViewsCount()) {
            // list item
            LinearLayout linearLayout = (LinearLayout) view;
            // Each list row must be a LinearLayout whose first child is the item image. The
            // image's current drawable is handed on with the index.
            ImageView imageView = (ImageView) linearLayout.getChildAt(0);
            Drawable drawable = imageView.getDrawable();
            position = position - listView.getHeaderViewsCount();
            ShowBigImage.onClick(this, baseVo, position, drawable);
        }
    }

    @Override
    protected DLJBaseAdapter getAdapter() {
        return new SpecialDetailAdapter(getActivity(), imageFetcher,
                baseVo.getListBases());
    }

    @SuppressWarnings("static-access")
    @Override
    protected void changeAdapter() {
        detailBase = (SpecialDetailVo) baseVo;
        // Skips all updates while no result has been parsed.
        if (detailBase != null) {
            imageFetcher.loadImage(detailBase.getIcon(), headerImage);
            progressBar.setVisibility(progressBar.GONE);
            // An empty description is parsed as null.
            mIntro = detailBase.getDes() == null ? "" : detailBase.getDes();
            TextPaint tp = mBabay_Des.getPaint();
            float textPaintWidth = tp.measureText(mIntro.toString());
            // Rows are estimated as the full text width divided by the view width, rounded up.
            // Explicit line breaks are not counted. For example, 1300 px of text in a 300 px view
            // gives ceil(4.33) = 5, so the toggle shows; 900 px gives 3, so the toggles are
            // hidden. If the view is not laid out yet (width 0), any non-empty text gives
            // infinity, which casts to Integer.MAX_VALUE and shows the toggle. Empty text gives
            // NaN, which casts to 0 and hides it.
            int textRows = (int) (Math.ceil(textPaintWidth / mBabay_Des.getWidth()));
            if (textRows <= 4) {
                mShowMore.setVisibility(mShowMore.GONE);
                mShowAll.setVisibility(mShowMore.GONE);
            } else {
                mShowMore.setVisibility(mShowMore.VISIBLE);
            }
            mBabay_Des.setText(mIntro.toString() + "\n\n\n");
            // The adapter already exists from createAdapter; here it only receives the new list.
            adapter.setBaseVos(detailBase.getListBases());
        }

    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new MyItemClickListener(
                getActivity(), this, null));
        // DOWN darkens the toggle. UP or CANCEL restores white; only UP flips the description.
        // Consuming DOWN keeps the later events of the gesture coming to this listener.
        mShowMore.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean isConsumed = false;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    mShowMore.setBackgroundColor(getResources().getColor(
                            R.color.blackTransparent));
                    isConsumed = true;
                } else if (action == MotionEvent.ACTION_CANCEL
                        || action == MotionEvent.ACTION_UP) {
                    mShowMore.setBackgroundColor(android.graphics.Color.WHITE);
                    if (action == MotionEvent.ACTION_UP) {
                        showDetails();
                    }
                    isConsumed = true;
                }
                return isConsumed;
            }
        });
        createAdapter();
    }

    @Override
    protected void initView(View view) {
        headerImage = (AutoSwitchImageView) view.findViewById(R.id.baby_image);
        listView = (ListView) view.findViewById(R.id.listview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        mShowAll = (TextView) headView.findViewById(R.id.show_all);
        mBabay_Des = (TextView) headView.findViewById(R.id.content_right);
        mShowMore = (LinearLayout) headView.findViewById(R.id.show_more);
        mShowMoreText = (TextView) headView.findViewById(R.id.show_moreTxt);
        titleBar = (MyTitleBar) view.findViewById(R.id.myTitleBar1);
        titleBar.setTitle(title);
        scrollView = (MyScrollView) view.findViewById(R.id.MyScrollView1);
        scrollView.setImageView(headerImage);
    }

    SpecialDetailVo detailBase;
    private MyScrollView scrollView;
    TextView mBabay_Des, mShowAll;
    private LinearLayout mShowMore;
    private TextView mShowMoreText;
    private String mIntro;
    /**
     * False while mBabay_Des is shown and true while mShowAll shows the full intro. The toggle
     * label follows this state.
     */
    private boolean isShowMore;
    protected ProgressBar progressBar;

    /**
     * Each call reverses the state. Expanding copies mIntro into mShowAll first, so changeAdapter
     * must have set mIntro.
     */
    public void showDetails() {
        if (isShowMore) {
            isShowMore = false;
            mBabay_Des.setVisibility(View.VISIBLE);
            mShowAll.setVisibility(View.GONE);
            mShowMoreText.setText("详情");
        } else {
            isShowMore = true;
            mShowAll.setText(mIntro);

            mBabay_Des.setVisibility(View.GONE);
            mShowAll.setVisibility(View.VISIBLE);
            mShowMoreText.setText("收起");
        }

    }

    /**
     * Hides the bar only when the two URLs match and the bar is still visible. It returns true
     * only when it hid the bar. url must not be null.
     */
    protected boolean dismissProgressBar(String url, String imageUrl) {
        boolean success = false;
        if (url.equals(imageUrl) && (progressBar != null)
                && progressBar.getVisibility() == View.VISIBLE) {
            success = true;
            progressBar.setVisibility(View.GONE);
        }
        return success;
    }
}
