/*
 * A ListView with a pull-down-to-refresh header that is hidden by a negative top padding equal to
 * its measured height. Touch moves change that padding, and the state moves from PULL_DOWN_STATE
 * (idle) to PULL_TO_REFRESH, then to RELEASE_TO_REFRESH once the padding reaches the header
 * height. A release in that state calls the listener and enters REFRESHING, which ignores pulls
 * until onHeaderRefreshComplete hides the header and stores the time through DLJShareValueManager.
 * Pulling only works after setOnHeaderRefreshListener has been called.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivolor.R;
import com.zenvitor.manager.DLJShareValueManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DLJListView extends ListView implements AbsListView.OnScrollListener {
	 
    private final static int PULL_UP_STATE = 0;// 当前是上拉状态
    private final static int PULL_DOWN_STATE = 1;// 当前是下拉状态
    private final static int PULL_TO_REFRESH = 2;// 下拉到刷新
    private final static int RELEASE_TO_REFRESH = 3;// 松手刷新
    private final static int REFRESHING = 4;// 正在刷新
 
    private int firstItemIndex;// 当前第一个可视Item
 
    /**
     * Starts as PULL_DOWN_STATE; REFRESHING lasts until onHeaderRefreshComplete.
     */
    private int state;// 当前刷新状态
     
    /**
     * Updated on every move, so each move event adds only its own distance to the padding.
     */
    private int startY;// 摁下Y坐标
 
    private OnHeaderRefreshListener mOnHeaderRefreshListener;// 下拉刷新回调
 
    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
 
        // Setting a listener is the only way pull handling is turned on.
        isRefreshable = true;
    }
     
    private boolean isRefreshable;// 是否支持刷新
 
    private RotateAnimation mFlipAnimation;// 顺时针旋转180°的动画
    private RotateAnimation mReverseFlipAnimation;// 逆时针旋转180°的动画
 
    View headView;
     
    TextView headText;

    TextView headUpdateText;
    
    ProgressBar headerProgressBar;
    
    ImageView headImage;
    
    int headViewHeight;
     
    LayoutInflater inflater;
 
    boolean isMove = false;// 是否拖动标记
    /**
     * These flags start each arrow rotation once per direction change instead of on every move; a
     * release clears them.
     */
    boolean isFlipAnimation = false;
    boolean isReverseFlipAnimation = false;
    
    /**
     * Kept for the default key name and for reading and writing the stored update time.
     */
    Context context;
 
    public DLJListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
         
        init(context);
    }
     
    public DLJListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
     
    public DLJListView(Context context) {
        this(context, null);
    }
     
    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
    	this.context = context;
        initHead(context);
    }
     
    /**
     * 初始化HeadView的样式
     *
     * @param context
     */
    private void initHead(Context context) {
        // 添加头布局
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its layout params may be null, which measureView handles.
        headView = inflater.inflate(
                R.layout.xlistview_header, null);
        headText = (TextView)headView.findViewById(R.id.xlistview_header_hint_textview);
        headUpdateText = (TextView)headView.findViewById(R.id.xlistview_header_time);
        headerProgressBar = (ProgressBar)headView.findViewById(R.id.xlistview_header_progressbar);
        headImage = (ImageView)headView.findViewById(R.id.xlistview_header_arrow);
        // Measured before it is attached, so its height is known and can be used to hide it.
        measureView(headView);
        headViewHeight = headView.getMeasuredHeight();
        addHeaderView(headView);
 
        // A negative top padding of the full height moves the header content out of view.
        headView.setPadding(0, headViewHeight * (-1), 0, 0);
        headView.invalidate();
 
        // Turns the arrow 180 degrees about its centre in 250 ms; fill-after keeps it at the end
        // angle between moves.
        mFlipAnimation = new RotateAnimation(0, 180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(250);
        mFlipAnimation.setFillAfter(true);
 
        mReverseFlipAnimation = new RotateAnimation(180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(250);
        mReverseFlipAnimation.setFillAfter(true);
 
        state = PULL_DOWN_STATE;
 
        isRefreshable = false;
    }
     
    /**
     * 测量HeadView宽高
     *
     * @param child
     */
    private void measureView(View child) {
        // With no params the header is measured as full width and wrap-content height.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is measured exactly; wrap or match height is measured without
        // limit, giving its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }
 
     
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
 
    }
 
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
 
        firstItemIndex = firstVisibleItem;
    }
     
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
 
        // When pulling is off or a refresh is running, events go straight to ListView.
        if (isRefreshable) {
 
            if(state != REFRESHING){
                switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = (int) ev.getY();
                 
                    break;
 
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                	isMove = false;
                	isFlipAnimation = false;
                	isReverseFlipAnimation = false;

                    // Only a release in RELEASE_TO_REFRESH with padding at 0 or more starts a
                    // refresh; otherwise the header snaps back hidden and the state returns to
                    // idle.
                    int headViewTopMargin = headView.getPaddingTop();
                    if(state == RELEASE_TO_REFRESH){
                        if (headViewTopMargin >= 0) {
                            headerRefreshing();
                        } else {
                            setHeaderTopPadding(-headViewHeight);
                            state = PULL_DOWN_STATE;
                        }
                    }else if (state == PULL_TO_REFRESH) {
                        setHeaderTopPadding(-headViewHeight);
                        state = PULL_DOWN_STATE;
                    }
 
                    break;
 
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) ev.getY();
                    // A positive delta means the finger moved down since the last event.
                    int tempY = moveY - startY;
                    startY = moveY;
                    // The padding equals -headViewHeight exactly when the header is hidden,
                    // because changingHeaderViewTopMargin clamps to that value.
                    int tempHeadViewTopMargin = headView.getPaddingTop();
                    // When the header is fully hidden, only a downward move at the first item
                    // opens it; further down the list the list scrolls instead. An upward
                    // move is consumed while a pull is still in progress, so the list does not
                    // scroll.
                    if(tempHeadViewTopMargin == -headViewHeight){
                        if (getFirstVisiblePosition() == 0){
                            if(tempY > 0){
                                headerPrepareToRefresh(tempY);                                              
                            }else if(tempY < 0 && state != PULL_DOWN_STATE){
                                return true;
                            } 
                        }else{
                            if(tempY > 0){
                                return super.onTouchEvent(ev);
                            }else if(tempY < 0 && state != PULL_DOWN_STATE){
                                return true;
                            }
                        }
                    }else{
                        // While the header is partly shown, every move resizes it, and upward
                        // moves are consumed so the list does not scroll as the header shrinks.
                        if(tempY > 0){
                            headerPrepareToRefresh(tempY);
                        }else if(tempY < 0){
                            headerPrepareToRefresh(tempY);
                            return true;
                        }
                    }
                    break;
                }
            }
        }
 
        return super.onTouchEvent(ev);
    }
 
    /**
     * Padding 0 shows the header at its natural height, the progress bar replaces the arrow, and
     * the listener runs directly from the touch handler.
     */
    private void headerRefreshing() {
        state = REFRESHING;
        setHeaderTopPadding(0);
        headImage.setVisibility(View.GONE);
        // The arrow's kept rotation and drawable are cleared; onHeaderRefreshComplete puts the
        // drawable back.
        headImage.clearAnimation();
        headImage.setImageDrawable(null);
        headerProgressBar.setVisibility(View.VISIBLE);
        headText.setText(R.string.pull_to_refresh_refreshing_label);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh();
        }
    }
 
    public interface OnHeaderRefreshListener {
        public void onHeaderRefresh();
    }
     
    public void onHeaderRefreshComplete() {
    	this.onHeaderRefreshComplete(null);
    }
    
    /**
     * Returns to idle with the header hidden, then formats the current time as "yyyy-MM-dd HH:mm"
     * and both stores and shows it.
     */
    public void onHeaderRefreshComplete(String save_time_keyName) {
        setHeaderTopPadding(-headViewHeight);
        headImage.setVisibility(View.VISIBLE);
        headImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        headText.setText(R.string.xlistview_header_hint_normal);
        headerProgressBar.setVisibility(View.GONE);
        
        state = PULL_DOWN_STATE;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(new Date());
        
    	// A null or empty key falls back to the lowercased simple class name of the context, the
    	// same rule setLastUpdateTime uses, so both reach the same stored entry.
    	if (save_time_keyName == null || "".equals(save_time_keyName)) {            
    		save_time_keyName = context.getClass().getSimpleName();
        }		
    	save_time_keyName = save_time_keyName.toLowerCase();
        
        DLJShareValueManager.putUpdateTime(context, save_time_keyName, time);
        
        headUpdateText.setText(time);
    }
     
    private void setHeaderTopPadding(int topPadding) {
        headView.setPadding(0, topPadding, 0, 0);
    }
     
    /**
     * Example with height 100: from -100, a 150 px drag gives padding 50 and PULL_TO_REFRESH; a
     * further 60 px gives 110, at least 100, so RELEASE_TO_REFRESH.
     */
    private void headerPrepareToRefresh(int moveY){
        int newTopMargin = changingHeaderViewTopMargin(moveY);
        // The state checks stop the text and animation from restarting on every move while the
        // state stays the same.
        if (newTopMargin - headViewHeight >= 0 && state != RELEASE_TO_REFRESH) {
            headText.setText(R.string.xlistview_header_hint_ready);
            headUpdateText.setVisibility(View.VISIBLE);
            if(!isReverseFlipAnimation){
                headImage.clearAnimation();
                headImage.startAnimation(mReverseFlipAnimation);
                isReverseFlipAnimation = true;
                isFlipAnimation = false;
            }
            state = RELEASE_TO_REFRESH;
        } else if (state != PULL_TO_REFRESH && newTopMargin - headViewHeight < 0) {
            if(!isFlipAnimation){
                headImage.clearAnimation();
                headImage.startAnimation(mFlipAnimation);
                isFlipAnimation = true;
                isReverseFlipAnimation = false;
            }
            headText.setText(R.string.xlistview_header_hint_normal);
            state = PULL_TO_REFRESH;
        }
    }
     
    private int changingHeaderViewTopMargin(int moveY){
        int newTopMargin = headView.getPaddingTop() + moveY;
        // Clamped so the header is never pushed past fully hidden: padding -80 with a move of -50
        // becomes -100, not -130. There is no upper limit.
        if (newTopMargin < -headViewHeight) {
            newTopMargin = -headViewHeight;
        }   
        System.out.println("topPadding:" + "=============:" + newTopMargin);     
        setHeaderTopPadding(newTopMargin);
        return newTopMargin;
    }
 
    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }
    
    public void setLastUpdateTime(String save_time_keyName) {        	
    	if (save_time_keyName == null || "".equals(save_time_keyName)) {
            save_time_keyName = context.getClass().getSimpleName();
        }
    	save_time_keyName = save_time_keyName.toLowerCase();
        
        // Shows the time stored by onHeaderRefreshComplete under the same key.
        String time = DLJShareValueManager.getUpdateTime(context, save_time_keyName);
        
        headUpdateText.setText(time);
    }
}
