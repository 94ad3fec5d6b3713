/*
 * Shows a search screen with a text box, a search button and a barcode-scan button, and passes
 * each query to an injected IDataMannager. That manager sends the request and also gets the BaseVo
 * result back through handlerMessage. Title-bar and background looks are set through setters or
 * fields before initView, which applies them once. setDataMannager must be called before any
 * search or destroy, since getData, handlerMessage and onDestroy use the manager unchecked.
 */
package com.zenratra.funlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenratra.funlib.R;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.listener.IDataMannager;
import com.zenvitor.packages.widget.AbstractKeyboardHelper;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseVo;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public class NavigationFragment extends BaseFragment implements View.OnClickListener
{
	
	public static final String BACKGROUND = "background";
	public static final String ZXING_BACKGROUND = "resZXingBackground";
	public static final String EDT_BACKGROUND = "resEdtBackground";
	public static final String SEARCH_BACKGROUND = "resSearchBackground";
	public static final String TITLE_BACKGROUND = "resTitleBackground";
	public static final String DATA_MANNAGER = "dataMannager";
	
	private LinearLayout background;
	protected EditText searchEdt;
	protected Button search;
	protected Button zxing;
	protected MyTitleBar titleBar;
	protected IDataMannager iDataMannager;

	/**
	 * A value of 0 keeps the layout's own background; initView applies only non-zero values.
	 */
	protected int resBackground = 0;
	protected int resEdtBackground = 0;
	protected int resZXingBackground = 0;
	protected int resSearchBackground = 0;
	protected int resTitleBackground = 0;
	
	private AbstractKeyboardHelper mCustomKeyboard;
	
	/**
	 * These are read once in initView, so setting them later has no effect; only setTitle changes
	 * the bar afterwards.
	 */
	private boolean titleBarBackVisible = false;
	private int titleBarBackgroundRes = -1;
	private int titleBarBackBtn = -1;
	private String titleBarTitle = " ";
	
	public void setDataMannager(IDataMannager iDataMannager)
	{
		this.iDataMannager = iDataMannager;
	}
	
	public void setTitleBarBackVisible(boolean titleBarBackVisible) {
		this.titleBarBackVisible = titleBarBackVisible;
	}

	public void setTitleBarBackgroundRes(int titleBarBackgroundRes) {
		this.titleBarBackgroundRes = titleBarBackgroundRes;
	}

	public void setTitleBarBackBtn(int titleBarBackBtn) {
		this.titleBarBackBtn = titleBarBackBtn;
	}
	
	public void setTitleBarTitle(String titleBarTitle) {
		this.titleBarTitle = titleBarTitle;
	}
	
	@Override
	protected void init() {
		setLayoutRes(R.layout.navigation);
		isFrist = false;
	}

	@Override
	protected void initView(View rootview)
	{
		background = (LinearLayout) rootview.findViewById(R.id.navigation);
		searchEdt = (EditText) rootview.findViewById(R.id.search_content);
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		titleBar.setBackBtnVisibility(titleBarBackVisible);
		// -1 means no override for the title-bar background or back button.
		if(titleBarBackgroundRes != -1)
		{
			titleBar.setBackgroundResource(titleBarBackgroundRes);
        }
		if (titleBarBackBtn != -1) {
			titleBar.setBackBtnBackground(titleBarBackBtn);
		}
		titleBar.setTitle(titleBarTitle);
		zxing = (Button) rootview.findViewById(R.id.zxing);
		search = (Button) rootview.findViewById(R.id.search);
		mCustomKeyboard = (AbstractKeyboardHelper) rootview.findViewById(R.id.keyboardHelper1);
		// The custom keyboard is bound to the search box and released in onDestroy.
		mCustomKeyboard.registerEditText(searchEdt);

        if(resBackground != 0)
        {
        	background.setBackgroundResource(resBackground);
        }
        if(resSearchBackground != 0)
        {
        	search.setBackgroundResource(resSearchBackground);
        }
        if(resEdtBackground != 0)
        {
        	searchEdt.setBackgroundResource(resEdtBackground);
        }
        if(resZXingBackground != 0)
        {
        	zxing.setBackgroundResource(resZXingBackground);
        }
        
        // Applied after titleBarBackgroundRes, so resTitleBackground wins when both are set.
        if(resTitleBackground != 0)
        {
        	titleBar.setBackgroundResource(resTitleBackground);
        }
	}

	public void setTitle(String title)
	{
		// Works only after initView, since titleBar is null before it.
		titleBar.setTitle(title);
	}

	@Override
	protected void initEvent()
	{
		search.setOnClickListener(this);
		zxing.setOnClickListener(this);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// Each resume starts with an empty query.
		searchEdt.setText(null);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		search.setOnClickListener(null);
		zxing.setOnClickListener(null);
		// The manager is released and nulled here, so no search may run after destroy.
		iDataMannager.onDestory();
		iDataMannager = null;
		mCustomKeyboard.onDestory();
		mCustomKeyboard = null;
		searchEdt = null;
	}

	@Override
	protected void getData()
	{
		String sSearch = searchEdt.getText().toString();
		// getText().toString() is never null, so the real check is emptiness; a query of only
		// spaces still passes.
		if(sSearch != null && !"".equals(sSearch))
		{
			showDialog(getActivity(), message);
			iDataMannager.requestData(sSearch);
		}else {
			Utils.showToast(getActivity(), "内容不能为空");
		}
	}
	
	@Override
	protected void handlerMessage(Message msg)
	{
		// The dialog is dismissed for every message, and msg.obj is passed on as a BaseVo without
		// checking what.
		dismissDialog();
		BaseVo baseVo = (BaseVo) msg.obj;
		iDataMannager.handlerData(baseVo);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// result of the barcode scanner
		if(requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			String result = data.getStringExtra("zxing");
			searchEdt.setText(result);
			// The cursor goes to the end of the scanned text, and the search runs at once without
			// a tap.
			searchEdt.setSelection(result.length());
			getData();
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.search)
		{
			getData();
		} else if (id == R.id.zxing)
		{
			showItemActivityForResult(CaptureActivity.class,1);
		}
	}
}
