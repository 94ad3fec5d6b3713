/*
 * A horizontal tab strip with a cursor image that slides under the selected tab. initView creates
 * v, tabContent, cursorContent and cursor, and init then adds v to this layout. setAdapter fills
 * tabContent with one view per adapter item and cursorContent with matching equal-weight slots,
 * putting cursor in the slot at origin. On the next measure, initCursor derives the per-tab step
 * from the measured width and DEV. A tab click then runs setSelection, which notifies the
 * selection listener and calls onPageSelected to animate the cursor; currIndex is kept relative to
 * origin.
 */
package com.zenvitor.packages.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivolor.R;
import com.zenvitor.listener.ISelection;
import com.zenvitor.listener.ITabBar;

public abstract class AbsTabBar extends LinearLayout implements ITabBar {

	/**
	 * Number of equal parts the measured width is split into for the cursor step; bindLinearLayout
	 * overwrites it with the adapter's item count.
	 */
	private int DEV = 4;
	protected int offset = 0;// 偏移量
	private Animation.AnimationListener animationListener;
	protected int currIndex = 0;// 当前页卡编号
	protected int origin = 0;// 起始的位置
	protected int bmpW;// 动画图片宽度
	protected int one = 0;// 单个水平动画位移
	protected ImageView cursor;
	protected BaseAdapter adapter;
	private ISelection onSelectionListener =null ; //选中事件监听
	protected View v= null;
	protected ViewGroup tabContent = null;
	protected ViewGroup cursorContent = null;
	
	
	private int cursorID ;
	public void setAnimationListener(Animation.AnimationListener animationListener) {
		this.animationListener = animationListener;
	}



	public AbsTabBar(Context context) {
		this(context, null);
	}

	public AbsTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index: 0 is DEV (default 4), 1 is origin (default 0), 2 is the
		// cursor drawable resource (0 if absent).
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsTabBar);
		DEV = a.getInt(0, 4);
		origin = a.getInt(1, 0);
		cursorID = a.getResourceId(2, 0);
		a.recycle();
		
		init(context, origin);
	}

	public AbsTabBar(Context context, int origin) {
		super(context);
		init(context, origin);
	}

	public AbsTabBar(Context context, int origin, int DEV) {
		super(context);
		setDEV(DEV);
		init(context, origin);
	}

	public AbsTabBar(Context context, int origin, int DEV, int resID) {
		super(context);
		setDEV(DEV);
		this.cursorID = resID;
		init(context, origin);

	}
	/**
	 * initView must run first because the cursor image, addView(v) and any rebinding all use the
	 * views it creates.
	 */
	private void init(Context context, int origin){
		initView(context);
		// A cursorID of 0 means no resource was given, so the cursor keeps whatever image initView
		// gave it.
		if(cursorID!=0)
		cursor.setImageResource(cursorID);
		addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.origin = origin;
		if(adapter!=null)
			setAdapter(adapter);

	}

	/**
	 * 返回指定位置界面
	 */
	public View getChildAtIndex(int index) {
		return tabContent == null ? null : tabContent.getChildAt(index);
	}

	/**
	 * 适配器，加载页面内容
	 */
	public void setAdapter(BaseAdapter adpater) {
		this.adapter = adpater;
		bindLinearLayout();
	}
	
	/**
	 * Requires adapter, tabContent and cursorContent to be non-null. Both containers are emptied
	 * first, so rebinding never duplicates tabs. Example: 3 items with origin 1 give cursor slots
	 * [empty View, cursor, empty View], each with weight 1.
	 */
	public void bindLinearLayout(){
		int size = adapter.getCount();

		tabContent.removeAllViews();
		cursorContent.removeAllViews();
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.weight = 1;
		for (int i = 0; i < size; i++) {
			View v = adapter.getView(i, null, null);
			v.setOnClickListener(new com.zenvitor.listener.MyOnClickListener(getContext(),new MyOnClickListener(i),null)
					
					);
			
			//取出的参数是否为空
			LayoutParams para = (LayoutParams) v.getLayoutParams();
			// Item views without layout params share one weight-1 params object, so the tabs split
			// the width equally.
			if(para ==null){
				para = params;
				tabContent.addView(v, i, para);
			}else{
				tabContent.addView(v, i);
			}
			View cursorItem ;
			if(i==origin){
				cursorItem = cursor;
			}else{
				cursorItem = new View(getContext());
			}
			
			cursorContent.addView(cursorItem, i, params);
		}

		// One division per tab; resetting offset to 0 makes the next onMeasure recompute the step
		// for the new tab count.
		setDEV(size);
		offset = 0;
		requestLayout();
	}

	protected void initCursor(Context context, int origin) {
		int screenW = getMeasuredWidth();// 获取分辨率宽度
		// A DEV of 0 leaves offset at 0. With a width of 1080 and DEV 4, offset is 135 and one is 270.
		offset = DEV == 0 ? 0 : (screenW / DEV / 2);// 计算偏移量
		one = offset * 2;
		setOrigin(origin);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// offset 0 marks the step as not yet computed; if the width is under 2 * DEV, offset stays
		// 0 and this runs on every measure.
		if (offset == 0) {
			initCursor(getContext(), origin);
		}
	}

	public int getCursorWidth() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), cursorID, options);
		return options.outWidth;
	}

	/**
	 * position is absolute, while currIndex is relative to origin; reselecting the current tab
	 * does nothing. Example: origin 1, currIndex 0, position 3 builds the animation with moveWidth
	 * 2 and leaves currIndex at 2.
	 */
	public void onPageSelected(int position) {
		if(position != currIndex+origin){
		Animation animation = onCreaterAnimation(position-origin);
		currIndex = position-origin;
		if(animation != null){
			animation.setFillAfter(true);// true表示图片停在动画结束位置
			animation.setDuration(300);
			cursor.startAnimation(animation);
			
		}
		}
	}

	@SuppressLint("NewApi")
	private Animation onCreaterAnimation(int moveWidth) {
		Animation animation;
		if (currIndex == 0) {
			animation = new TranslateAnimation(0, one * moveWidth, 0, 0);
		} else {// 移动到界面为当前界面
			animation = new TranslateAnimation(one * currIndex, one * moveWidth,
					0, 0);
		}
		
		if(animationListener !=null){
			animation.setAnimationListener(animationListener);
		}
		
		return animation;
	}
	public void setOnSelectionListener(ISelection onSelectionListener) {
		this.onSelectionListener = onSelectionListener;
		
	}
	
	public ISelection getOnSelectionListener() {
		return onSelectionListener;
	}

	public void setDEV(int dEV) {
		DEV = dEV;
	}

	public int getDEV() {
		return DEV;
	}

	/**
	 * At origin 0 the image is shifted by offset (half a tab); otherwise by one * origin, e.g. 270
	 * * 2 = 540. The cursor view is also moved into slot origin of cursorContent.
	 */
	public void setOrigin(int origin) {
		this.origin = origin;
		Matrix matrix = new Matrix();// 设置动画位置
		if (origin == 0) {
			matrix.postTranslate(offset, 0);
		} else {
			matrix.postTranslate(one * origin, 0);
		}
		
		if(cursor != null){
			cursor.setImageMatrix(matrix);
			cursorContent.removeView(cursor);
			cursorContent.addView(cursor, origin);
			
		}
	}

	public int getCurrentIndex() {
		return currIndex+origin;
	}

	/**
	 * Only notifies the listener; unlike the two-argument form, it does not move the cursor.
	 */
	public void setSelection(int position) {
		if (onSelectionListener != null) {
			onSelectionListener.selection(tabContent.getChildAt(position),
					position);
		}
	}

	public void setSelection(View v, int Position) {
		if (onSelectionListener != null) {
			onSelectionListener.selection(v, Position);
		}
		onPageSelected(Position);
	}

	public Object getItem(int position) {
		return adapter != null ? adapter.getItem(position) : null;
	}
	/**
	 * Holds the tab index fixed when the tab was bound, so a click reports that position.
	 */
	public class MyOnClickListener implements OnClickListener{
		private int index = 0;
		public MyOnClickListener(int i) {
			this.index = i;
		}

		public void onClick(View v) {
			setSelection(v, index);
			
		}
		
	}

}
