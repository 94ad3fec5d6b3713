/*
 * Flips pages automatically. A MyTimer is started when a non-empty adapter is set or when start is
 * called. Each message its Handler receives advances to the next page, wrapping from the last back
 * to the first. Advancing happens only while getCurrentState() is 0, a value changed solely
 * through setCurrentState, so any other value pauses the rotation. Scroll-state changes from the
 * pager are passed on to an IOnPageSelected listener.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zenvitor.packages.widget.MyTimer;

public class CircleIndicatorViewPager extends IndicatorViewPager {
    private MyTimer myTimer;
    private int count;
    private IOnPageSelected pageSelected;

    private int mCurrentState = 0;

    public CircleIndicatorViewPager(Context context) {
        super(context);

        initCompent();
    }

    public CircleIndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initCompent();
    }

    private void initCompent(){
        myTimer = new MyTimer(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // A nonzero state skips this message without changing the page; with a count of 3,
                // index 2 wraps to 0.
                if (getCurrentState() == 0) {
                    int currentIndex = getCurrentItem();
                    currentIndex++;
                    if (currentIndex>=count)
                        currentIndex = 0;

                    setCurrentItem(currentIndex);
                }
            }
        });

        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Passes on the scroll-state constant, not a page position, despite the listener's
                // name.
                if (pageSelected != null) {
                    pageSelected.pageSelected(state);
                }
            }
        });
    }

    public void start(){
        myTimer.startTimer(5000);
    }

    public void stop(){
        myTimer.stopTimer();
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        super.setAdapter(pagerAdapter);

        // The count is read only here, so later changes to the adapter's size do not move the wrap
        // point.
        count = pagerAdapter.getCount();
        if (count > 0) {
            myTimer.startTimer(5000);
        }
    }

    public void onDestroy(){
        myTimer.onDestory();
    }

    public void setPageSelected(IOnPageSelected pageSelected) {
        this.pageSelected = pageSelected;
    }

    public IOnPageSelected getPageSelected() {
        return pageSelected;
    }

    public interface IOnPageSelected{
        void pageSelected(int state);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int mCurrentState) {
        this.mCurrentState = mCurrentState;
    }
}
