/*
 * Full-screen pager over a list of image URL strings, opened at a given index and showing a
 * 1-based counter. The list and index come from the launching intent or, after recreation, from
 * saved state. The page that was opened first may reuse a drawable left in the shared Container.
 * On back or tap, the current page's drawable is put into Container and currentIndex is returned
 * as the result.
 */
package com.zenratra.njmuseum.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.njmuseum.R;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.listener.Container;
import com.zenvitor.packages.widget.SingleImage;
import com.zenvitor.widget.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailImage extends BaseActivity implements View.OnClickListener {
    private MyAdapter adapter;
    private IndicatorViewPager viewPager;
    private int currentIndex = 0;
    /**
     * Stays -1 after recreation, so no page then takes the drawable from Container.
     */
    private int openedIndex = -1;
    private ArrayList<String> mBaseVos;
    TextView num_text;
    TextView total_num_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index");
            mBaseVos = (ArrayList<String>) savedInstanceState.getSerializable("vo");
        } else {
            Intent intent = getIntent();
            currentIndex = intent.getIntExtra("index", 0);
            // Set only on a fresh launch, marking the page allowed to reuse the Container
            // drawable.
            openedIndex = currentIndex;
            mBaseVos = intent.getStringArrayListExtra("vo");

        }
        // A null list gives an adapter with zero pages.
        adapter = new MyAdapter(this, mBaseVos == null ? null : mBaseVos);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", currentIndex);
        outState.putStringArrayList("vo", mBaseVos);
    }

    @Override
    public void initView() {
        setContentView(R.layout.show_detail_image);
        num_text = (TextView) findViewById(R.id.num_text);
        total_num_text = (TextView) findViewById(R.id.total_num_text);
        // Needs mBaseVos to be non-null; 12 images show "/12".
        total_num_text.setText("/" + mBaseVos.size());
        viewPager = (IndicatorViewPager) findViewById(R.id.detailImageVew);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The counter is 1-based, so index 0 shows "1".
        num_text.setText(String.valueOf(currentIndex + 1));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the back key through onBackPressed so that the result and the Container
            // drawable are set.
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        Intent intent = new Intent();
        intent.putExtra("currentIndex", currentIndex);
        if (viewPager != null) {
            try {
                // Pages use their position as view id, so this finds the shown page; a missing
                // page or a failed cast is swallowed and Container is left unchanged.
                Drawable bitmap = ((SingleImage) viewPager
                        .findViewById(currentIndex)).getBitmap();
                Container.getIntance().setObject(bitmap);
            } catch (Exception e) {
            }
        }
        setResult(RESULT_OK, intent);
        finish();
        // Applies the custom exit animation after finish.
        overridePendingTransition(R.anim.scale_anim, R.anim.scale_to_top);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    private class MyAdapter extends PagerAdapter {
        private List<String> list;
        private Context context;

        public MyAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Zero for a null or empty list, otherwise the list size.
            return ((list == null) || list.size() == 0) ? 0 : list.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            String srcUrl = list.get(position);
            Drawable drawable = null;
            // Only the page opened first may reuse the drawable held by Container. Other pages
            // load from their URL.
            if (position == openedIndex) {
                // Reads from the shared Container.
                drawable = (Drawable) Container.getIntance().getObject();
            }
            SingleImage imageV = null;
            // Only a TransitionDrawable is reused; null or any other drawable falls back to
            // loading srcUrl.
            if (isTransitionDrawable(drawable)) {
                imageV = new SingleImage(context, drawable);
            } else {
                imageV = new SingleImage(context, srcUrl);
            }
            imageV.setOnClickListener(ShowDetailImage.this);
            // The id is the position, which lets onBackPressed and onPageSelected look pages up
            // with findViewById.
            imageV.setId(position);
            ((ViewPager) container).addView(imageV);
            return imageV;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }

        private boolean isTransitionDrawable(Drawable drawable) {
            return drawable instanceof TransitionDrawable;
        }
    }

    @Override
    protected void initEvent() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Calls zoom on each existing neighbour. Example: at position 0 of 5, only page 1
                // is zoomed; at position 4, only page 3.
                currentIndex = position;
                num_text.setText("" + (position + 1));
                if (currentIndex - 1 >= 0) {
                    SingleImage neighbor = (SingleImage) viewPager
                            .findViewById(currentIndex - 1);
                    if (neighbor != null) {
                        neighbor.zoom();
                    }
                }
                if (currentIndex + 1 <= mBaseVos.size() - 1) {
                    SingleImage neighbor = (SingleImage) viewPager
                            .findViewById(currentIndex + 1);
                    if (neighbor != null) {
                        neighbor.zoom();
                    }
                }
            }

            @Override
            public void onPageScrolled(int positon, float arg0, int arg1) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    protected void showFragment() {

    }

}
