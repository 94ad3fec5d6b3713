/*
 * A title bar with a back image button on the left, a title in the middle and an action image
 * button on the right, inflated from the "title_bar" layout, which is looked up by name. initView
 * inflates the layout and stores the three child views. It wraps each button's click in a
 * MyOnClickListener that hands it to a registered callback. With no left callback, the hosting
 * Activity performs its back action instead. The attribute constructor then reads the styled
 * attributes into title text, colour, size and button images. The visibility setters keep the
 * boolean flags and the view visibility in step.
 */
package com.zenvitor.packages.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivolor.R;
import com.zenvitor.listener.MyOnClickListener;

/**
 * 自定义titleBar，左侧按钮，为当前页面关闭按钮，点击返回之前页面，中间文本为标题，右侧按钮为<br>
 * 当前页面的功能键，点击后触发其他事件
 *
 */
public class MyTitleBar extends RelativeLayout {

	public static final int BACKBTN_ID = 0;
	public static final int RIGHTBTN_ID = 1;

	private TextView titleTxt;
	private ImageView backBtn;
	private ImageView rightBtn;
	private OnLeftBtnClickListener mLeftBtnClickListener ;
	private OnRightBtnClickListener mRightBtnClickListener;
	private int textColor;
	private int backBtnBackground;   //左侧按钮背景
	private int rightBtnBackground ;  //右侧按钮背景
	private int animId = R.anim.scale_alpha;
	/**
	 * Records the last requested state, not whether the button is on screen; isBackBtnShow checks
	 * the view itself.
	 */
	private boolean backBtnVisibility;
	private boolean rightBtnVisibility;
	/**
	 * Only the attribute constructor changes this, and it falls back to 16, not 12, when the
	 * attribute is absent.
	 */
	private float textSize = 12f; //默认为12
	private String sTitle;  //titleBar 显示文本内容
	private Context mContext;
	/**
	 * 回调方法
	 */
	public interface OnLeftBtnClickListener {
		void onBack(View view);
	}
	/**
	 * 回调方法
	 */
	public interface OnRightBtnClickListener {
		void onRightBtnClicked(View view);
	}

	public MyTitleBar(Context context) {
		super(context);
		// mContext must be set before initView, because the click wrappers are built with it and
		// the back fallback casts it to Activity.
		mContext = context;
		initView(context);
	}

	public boolean isBackBtnVisibility() {
		return backBtnVisibility;
	}

	public void setBackBtnVisibility(boolean backBtnVisibility) {
		this.backBtnVisibility = backBtnVisibility;
		if(backBtnVisibility) {
			showBackBtn();
		} else {
			hideBackBtn();
		}
	}

	public boolean isRightBtnVisibility() {
		return rightBtnVisibility;
	}

	public void setRightBtnVisibility(boolean rightBtnVisibility) {
		this.rightBtnVisibility = rightBtnVisibility;
		if(rightBtnVisibility) {
			showRightBtn();
		} else {
			hideRightBtn();
		}
	}

	public MyTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// In the layout editor nothing is inflated, so titleTxt, backBtn and rightBtn stay null.
		// The null checks in the title and show/hide methods cover that case.
		if(!this.isInEditMode()){
			initView(context);
			// Attributes are read by position in the MyTitleBar styleable: 0 title, 1 and 2 button
			// visibility, 3 and 4 button images, 5 colour, 6 size.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
			backBtnBackground = a.getResourceId(3, 0);
			backBtnVisibility = a.getBoolean(1, true);
			rightBtnBackground = a.getResourceId(4,0);
			rightBtnVisibility = a.getBoolean(2, true);
			sTitle = a.getString(0); //标题文本内容
			textColor = a.getColor(5, Color.parseColor("#3f3f3f"));
			// The size is read as an integer and passed to TextView.setTextSize(float), so it is
			// taken in sp.
			textSize = a.getInt(6, 16);  //默认为16
			setTitle(sTitle);
			setTitleColor(textColor);
			setTitleSize(textSize);
		
		
			// setBackBtnBackground also marks the button visible. A resource id of 0, meaning no
			// image attribute, selects btn_default.
			if(backBtnVisibility) {
				setBackBtnBackground(backBtnBackground);
			} else {
				// INVISIBLE, not GONE, so the hidden button still takes up its space and the title
				// does not shift.
				hideBackBtn();
			}

			if(rightBtnVisibility) {
				setRightBtnBackground(rightBtnBackground);
			} else {
				hideRightBtn();
			}
			// Recycled only after every index has been read; reading it after this is not allowed.
			a.recycle();
		}
		
	}

	/**
	 * This constructor inflates the views but applies no XML attributes, so the title and buttons
	 * keep their layout defaults.
	 */
	public MyTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(context);
	}

	private void initView(Context context) {
		// Inflated with no root, so the XML root's layout params are dropped and replaced with
		// WRAP_CONTENT before addView.
		View view = inflate(context,ResourceUtil.getLayoutId(context, "title_bar"),null);
		LayoutParams parms = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(parms);
		backBtn = (ImageView) view.findViewById(ResourceUtil.getId(context, "leftBtn_linear"));
		backBtn.setOnClickListener(new MyOnClickListener(mContext,new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is read at click time, so it can be registered at any point.
				// Without one, mContext must be an Activity or the cast throws ClassCastException.
				if(mLeftBtnClickListener!=null){
					mLeftBtnClickListener.onBack(v);
				}else{
					((Activity)mContext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					((Activity) mContext).onBackPressed();
				}

			}
		}, null));
		rightBtn = (ImageView) view.findViewById(ResourceUtil.getId(context, "rightbtn_linear"));
		rightBtn.setOnClickListener(new MyOnClickListener(mContext,new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no right callback registered, a click on the right button does nothing.
				if(mRightBtnClickListener!=null){
					mRightBtnClickListener.onRightBtnClicked(v);
				}

			}
		}, null));

		// Stored through the setter; every title method reads it back through getTitleTxt.
		setTitleTxt((TextView) view.findViewById(ResourceUtil.getId(context, "titlebar")));
		addView(view);
	}

	/**
	 * 在布局文件中调用
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	/**
	 * 设置标题文字
	 * @param txt
	 */
	public void setTitle(CharSequence txt) {
		if(getTitleTxt()!=null){
			getTitleTxt().setText(txt);
		}

	}

	/**
	 * 获取标题文字
	 * @return
	 */
	public CharSequence getTitle() {
		return getTitleTxt() == null ? null : getTitleTxt().getText();
	}

	/**
	 * 设置标题文字大小
	 * @param size
	 */
	public void setTitleSize(float size) {
		if(getTitleTxt()!=null){
			getTitleTxt().setTextSize(size);
		}
	}

	/**
	 * 设置标题文字颜色
	 * @param color
	 */
	public void setTitleColor(int color) {
		if(getTitleTxt()!=null){
			getTitleTxt().setTextColor(color);
		}
	}

	/**
	 * 设置标题文字颜色
	 * @param color
	 */
	public void setTitleColor(ColorStateList color) {
		if(getTitleTxt()!=null){
			getTitleTxt().setTextColor(color);
		}

	}

	/**
	 * 显示主按钮
	 */
	public void showBackBtn() {
		if(getBackBtn()!=null){
			getBackBtn().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏主按钮
	 */
	public void hideBackBtn() {
		if(getBackBtn()!=null){
			getBackBtn().setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 主按钮是否显示
	 * @return true - 显示， false - 隐藏
	 */
	public boolean isBackBtnShow() {
		// View.isShown also needs every ancestor to be visible and attached, so this can be false
		// right after showBackBtn.
		return getBackBtn() == null ? false : getBackBtn().isShown();
	}

	/**
	 * 显示副按钮
	 */
	public void showRightBtn() {
		if(getRightBtn()!=null){
			getRightBtn().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏副按钮
	 */
	public void hideRightBtn() {
		if(getRightBtn()!=null){
			getRightBtn().setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 副按钮是否显示
	 * @return true - 显示， false - 隐藏
	 */
	public boolean isRightBtnShow() {
		return getRightBtn() == null ? false : getRightBtn().isShown();
	}

	public void setBackBtnBackground(int id) {
		// Unlike show/hide, the image is set without a null check, so this needs initView to have
		// run (not edit mode).
		setBackBtnVisibility(true);
		if(id != 0) {
			getBackBtn().setImageResource(id);
		}else{
			getBackBtn().setImageResource(R.drawable.btn_default);
		}
		
	}

	public void setRightBtnBackground(int id) {
		setRightBtnVisibility(true);
		if(id != 0) {
			getRightBtn().setImageResource(id);
		}else{
			getRightBtn().setImageResource(R.drawable.btn_default);
		}
		
	}

	/**
	 * 设置标题
	 * @param titleTxt
	 */
	public void setTitleTxt(TextView titleTxt) {
		this.titleTxt = titleTxt;
	}

	/**
	 * 获取标题
	 */
	public TextView getTitleTxt() {
		return titleTxt;
	}

	/**
	 * 设置主按钮
	 * @param backBtn
	 */
	public void setBackBtn(ImageView backBtn) {
		// The visibility change reaches the button being replaced, because the field is reassigned
		// afterwards. The new ImageView gets no parent or click handler from this method.
		setBackBtnVisibility(true);
		this.backBtn = backBtn;
	
	}

	/**
	 * 获取主按钮
	 * @return 当前主按钮
	 */
	public ImageView getBackBtn() {
		return backBtn;
	}

	/**
	 * 设置副按钮
	 * @param rightBtn
	 */
	public void setRightBtn(ImageView rightBtn) {
		setRightBtnVisibility(true);
		this.rightBtn = rightBtn;
		
	}

	/**
	 * 获取副按钮
	 * @return 当前副按钮
	 */
	public ImageView getRightBtn() {
		return rightBtn;
	}

	/**
	 * 设置按钮点击效果
	 * @param animId
	 */
	public void setAnimId(int animId) {
		this.animId = animId;
	}
	/**
	 * 获取点击时添加的动画对象
	 * @return 当前动画id
	 */
	public int getAnimId() {
		return animId;
	}

	/**
	 * 设置接口
	 */
	public void setRightBtnClickListener(OnRightBtnClickListener listener){
		// Read on each right-button click; passing null makes the button inert again.
		mRightBtnClickListener = listener;
	}

	/**
	 * 获取接口
	 */
	public OnRightBtnClickListener getRightBtnClickListener(){
		return mRightBtnClickListener;
	}
	/**
	 * 设置接口
	 */
	public void setLeftBtnClickListener(OnLeftBtnClickListener listener){
		// Passing null restores the default Activity back behaviour for the left button.
		mLeftBtnClickListener = listener;
	}

	/**
	 * 获取接口
	 */
	public OnLeftBtnClickListener getLeftBtnClickListener(){
		return mLeftBtnClickListener;
	}



}
