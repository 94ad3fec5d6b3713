/*
 * Collapses a movable header view toward a title bar as the user drags up, and expands it again on
 * a downward drag once the content is scrolled to its top. The three children are named by
 * required, distinct styleable ids and looked up in onFinishInflate; the content child is
 * recognised as an AdapterView or a ScrollView so its top can be tested. onInterceptTouchEvent
 * uses isMove to take a drag from the children, after which commOnTouchEvent shifts the header's
 * top margin through move, fades an optional image and notifies the scroll listener. The header
 * must sit in a RelativeLayout, since its layout params are cast to that type.
 */
package com.zenvitor.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.mivolor.R;

public class MyScrollView extends LinearLayout {
	private final static String TAG = "MyScrollView";
    private int mTitlebarId;
    private int mViewId;
    private int mContentId;
	private View mTitlebar = null;// title bar of this layout
	private View mView = null;// the movable view
	private View inner = null;
	private View mContent = null; // the content view
	private View mImageView = null;
	private int mTouchSlop;
	private ScrollView scrollView;
	private float y;
    //当前用户体验中，撑开内容区域的最大宽度，高度
    int contentWidth;
    int contentHeight;
	public MyScrollView(Context context) {
		this(context,null);
	}
	
    @SuppressLint("NewApi")
	public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        if (!isInEditMode()) {
            // Attributes are read by index: 0 is the title bar, 1 the content view and 2 the
            // movable view. Outside edit mode each must be set and all three must differ, or
            // construction fails.
            int titlebar = a.getResourceId(0, 0);
            if (titlebar == 0) {
                throw new IllegalArgumentException("The titlebar attribute is required and must refer to a valid child.");
            }
           int view = a.getResourceId(2, 0);
            if (view == 0) {
                throw new IllegalArgumentException("The view attribute is required and must refer to a valid child.");
            }
           int contentView = a.getResourceId(1, 0);
            if (contentView == 0) {
                throw new IllegalArgumentException("The contentView attribute is required and must refer to a valid child.");
            }

            if (view == titlebar
                    || view == contentView
                    || titlebar == contentView) {
                throw new IllegalArgumentException("The titlebar, contentView and view attributes must refer to different children.");
            }

            this.mTitlebarId = titlebar;
            this.mViewId = view;
            this.mContentId = contentView;

            // The touch slop is read only outside edit mode, so in the layout preview it stays 0.
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();

            a.recycle();
        }
    }

	public int getContentWidth() {
		return contentWidth;
	}
	public void setContentWidth(int contentWidth) {
		this.contentWidth = contentWidth;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public void setContentHeight(int contentHeight) {
		this.contentHeight = contentHeight;
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			// The first child is the target of inNeedMove, and its presence makes onTouchEvent
			// handle drags itself.
			inner = getChildAt(0);
		}

		mView = findViewById(mViewId);
		mTitlebar = findViewById(mTitlebarId);
		mContent = findViewById(mContentId);

        // At most one of adapterView and scrollView is set; if the content is neither, downward
        // drags are never intercepted.
        if (mContent instanceof AdapterView) {
        	adapterView = (AdapterView<?>) mContent;
        }else if(mContent instanceof ScrollView){
        	scrollView = (ScrollView) mContent ;
        }
	}
    private AdapterView<?> adapterView;
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
        // This runs before super.onMeasure, so the header takes the image's height from the
        // previous measure pass.
        if (mImageView != null) {
    	ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
    	layoutParams.height = mImageView.getMeasuredHeight();
    	mView.setLayoutParams(layoutParams);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);
    }
    
    @Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			y = ev.getY();// 按下时Y坐标
		}
		else if (action == MotionEvent.ACTION_MOVE) {
			// Measured from the down point, since y is not updated here; a drag past the touch
			// slop in either direction is passed to isMove.
			int moveTop = (int) (ev.getY() - y);// 本次y坐标的减上次y坐标
			if (Math.abs(moveTop) > mTouchSlop) {
				boolean isMove = isMove(moveTop);
				if (isMove) {
					return true;
				}
			}
		}
		return false;
	}
    

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	boolean onTouchEvent;
	// Without a first child the default handling applies; otherwise every event is consumed so the
	// whole gesture arrives here.
	if(inner == null){
		onTouchEvent = super.onTouchEvent(ev);
	}else{
		commOnTouchEvent(ev);
		onTouchEvent =  true;
	}
		return onTouchEvent;
	}
	
	public void commOnTouchEvent(MotionEvent ev){
	
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				
				if (scrollListener != null) {
					  scrollListener.onScroll(false);
				}
				
				break;
				
			case MotionEvent.ACTION_DOWN:
				y = ev.getY();
				Log.d(TAG, "onTouchEvent action:ACTION_DOWN");
				break;
			case MotionEvent.ACTION_MOVE:
				setVerticalScrollBarEnabled(true);
				
				float preY = y;// 按下时的y坐标
				float nowY = ev.getY();// 时时y坐标
				int deltaY = (int) (nowY - preY);// 滑动距离
				// y advances on each move, so move receives only the step since the last event.
				y = nowY;
				move(deltaY);
				if(scrollListener!=null){
				scrollListener.onScroll(true);
				}
				break;
			default:
				break;
			}
	}
	
	/**
	 * 是否应该移动视图
	 * @param deltaY y轴移动距离
	 * @return
	 */
	private boolean isMove(int deltaY) {
		// 向上滑动时，视图未收起到标题栏则移动
				if (deltaY < 0) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
					// Upward: intercept while the header is not fully collapsed. With a 600 px
					// header and a 100 px title bar, 500 px can collapse, so a top margin of -300
					// still allows it.
					if (Math.abs(params.topMargin) < mView.getMeasuredHeight() - mTitlebar.getMeasuredHeight()) {
						return true;
					}
					
				} // 判断整个视图的位置是否在顶部
				else if (deltaY > 0) {
					if (adapterView != null) {
						View child = adapterView.getChildAt(0);
						// Downward: only when the list shows its first item with that item's top
						// at 0 px, or when the ScrollView is at scroll position 0.
						if (adapterView.getFirstVisiblePosition() == 0 && child != null && child.getTop() == 0) {
							return true;
						}
					} else if (scrollView != null) {
						if (deltaY > 0 && scrollView.getScrollY() == 0) {
							return true;
						}
						
					}
				}
				
		
		return false;
	}
	
	/**
	 * 移动视图
	 * @param deltaY y轴移动距离
	 */
	private void move(int deltaY) {
			// view这个view一共有已显示和未显示两部分
			// 改变后已显示的部分超过mTitlebar,不会移动
			
				
				int showListheigth = mView.getMeasuredHeight() - mTitlebar.getMeasuredHeight();// 可移动的高度
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
				// The new margin stays between -showListheigth and 0: with 500 px collapsible,
				// -480 moved by -50 becomes -500, and -10 moved by +30 becomes 0.
				float nowTop = params.topMargin + deltaY;
				if (deltaY > 0) {
					if(nowTop>0){
						nowTop = 0;
					}
				} else if (deltaY < 0) {
					// 判断整个视图的位置是否在底部
					if (Math.abs(nowTop) > showListheigth) {
						nowTop = -showListheigth;
					}
				}
				
				params.topMargin = (int) nowTop;
				mView.setLayoutParams(params);
	
				setImageViewAlpha(params.topMargin);
		
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setImageViewAlpha(int top) {
		// rate runs from 0 with the header fully expanded to 1 when collapsed; a top margin of
		// -250 out of 500 gives 0.5.
		float rate = (float) -top / (float) (mView.getMeasuredHeight() - mTitlebar.getMeasuredHeight());
		if (mImageView != null) {
			// Padding grows with rate up to 10 px on each side; at rate 0.5 it is 5 px.
			mImageView.setPadding((int) (rate * 10), (int) (rate * 10), (int) (rate * 10), (int) (rate * 10));
			
			// Converts rate to an alpha running from 1 when expanded down to 0.5 when collapsed;
			// rate 0.5 becomes 0.75.
			rate = (2-rate)/2;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mImageView.setAlpha(rate);
			} else {
				
				// Before Honeycomb the header background fades instead, using the converted rate,
				// so 0.75 gives (1 - 0.75) * 255, about 63.
				mView.getBackground().setAlpha((int) ((1 - rate) * 255));
			}
		}
	}
	/**
	 * 设置动态移动的View,默认view的高度和图片一样大
	 * @param mImageView
	 */
	public void setImageView(View mImageView) {
		this.mImageView = mImageView;
	}
	
	/**
	 * 如果inputEvent需要滑动则返回true
	 * @return
	 */
	public boolean inNeedMove() {
		// True when this view is scrolled to its top or exactly to the end of the first child's
		// overflow; inner must have been found in onFinishInflate.
		int offset = inner.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}
		return false;
	}
	
	private ScrollListener scrollListener;
	
	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface ScrollListener {
		/**
		 * 
		 * @param isScrolling 是否正在滑动
		 */
		void onScroll(boolean isScrolling);
		
	}

	
}
