/*
 * Lists museums in a single-choice list, first as the default "mus_" list and then as keyword
 * results. initView puts a search field and a button into the title bar. initData creates the
 * download helper and the parser before it asks for page 1. A search with text restarts from page
 * 1 with a keyword query, and an empty search returns DEFAULT as the result. Parsed pages come
 * back as message 202, and reaching the bottom of the list loads the next page after one second.
 */
package com.zenratra.funlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.SingleChoiceAdapter;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.manager.TextOnFouceChange;
import com.zenvitor.parser.SearchParser;
import com.zenvitor.util.AbsListViewUtil;
import com.zenvitor.view.SingleChoiceListActivity;
import com.zenvitor.vo.SearchVo;
import com.miloisbadboy.view.PullToRefreshView;

import java.util.List;

public class Search_shopActivity extends SingleChoiceListActivity {
	DLJ_DataDownLoadHelper downLoadHelper;
	EditText editText;
	Button button;
	BaseParserImpl impl;
	public static final String DEFAULT="default_";
	String keyWord=null;
	/**
	 * False until the first keyword search. It picks between the default list and the keyword
	 * query.
	 */
	boolean  change=false;
	int totalPage=0;
	/**
	 * Blocks further bottom events during the one-second delay, so each delay schedules only one
	 * load.
	 */
	boolean footerPending=false;
	
	
	@Override
	protected void init() {
		super.init();

	}

	@Override
	protected void initView() {
		super.initView();
		LinearLayout title_layout=new LinearLayout(this);
		title_layout.setOrientation(LinearLayout.HORIZONTAL);
		title_layout.setGravity(Gravity.CENTER_VERTICAL);
		title_layout.setFocusable(true);
		title_layout.setFocusableInTouchMode(true);
		
		editText=new EditText(this);
		editText.setOnFocusChangeListener(new TextOnFouceChange(this));
		editText.setHint("输入您想要搜索的博物馆...");
		editText.setSingleLine();
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setBackgroundResource(R.drawable.pop_input);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight=1;
		title_layout.addView(editText, params);
		
		button=new Button(this);
		button.setBackgroundResource(R.drawable.shop_search);
		LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.leftMargin=10;
		params1.weight=1;
		title_layout.addView(button, params1);
		setTitleView(title_layout);
	}
	
	@Override
	protected void initEvent() {
		super.initEvent();
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		
				editText.clearFocus();
				keyWord=editText.getText().toString().trim();
				// The text is trimmed, so a field with only spaces also returns DEFAULT.
				if("".equals(keyWord)){
					setResult(DEFAULT);
				}else{
					page=1;
					change=true;
					downLoadHelper.setUpdate(true);
					searchMenumsByKWords(page);
				}
				
				
			}
		});
		
		
		util.setOnBottomListener(new AbsListViewUtil.OnBottomListener() {
			
			@Override
			public void onBottomListener() {
				// Loads only while pages remain, e.g. with page 1 and totalPage 3 a load is
				// scheduled, and with page 3 nothing is loaded.
				if(page<totalPage&&!footerPending){
					footerPending=true;
					util.showLoadView();
					listView.setSelection(datas.size());
					new Handler().postDelayed(new Runnable(){
						public void run() {
							footerPending=false;
							onFooterRefresh(null);
						}

					}, 1000);
				}
				
				
			}
		});
		
		
	}
	
	
	/**
	 * With a keyword and change set, the type is "mus_byKWords" plus the keyword. While change is
	 * false, it is "mus_".
	 */
	private void searchMenumsByKWords(int page) {
		String typeName=null;
		if(keyWord!=null&&change){
			typeName="mus_byKWords"+keyWord;
		}else if(!change){
			typeName="mus_";
		}
		downLoadHelper.getList(page, typeName, null, impl);
	}
	
	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 202:
			SearchVo searchVo=(SearchVo) msg.obj;
			if(searchVo!=null){
				// Each page replaces datas rather than being added to it, and totalPage is taken
				// from that page.
				datas = searchVo.getListBases();
				setDatas(datas);
				totalPage=searchVo.getTotalPage();
			}
			break;

		default:
			break;
		}
	}
	
	
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		super.onFooterRefresh(view);
		// The page number is raised before the request, so the next page is asked for.
		searchMenumsByKWords(++page);
	}
	
	
	@Override
	protected void initData() {
		// The helper and the parser must exist before the first search uses them.
		downLoadHelper=new DLJ_DataDownLoadHelper(this);
		impl=new SearchParser(handler, null, this);
		searchMenumsByKWords(page);
	}
	
	@Override
	protected void initAdapter() {
		adpater=new SearchShopAdapter(this, datas);
	}
	
	
	@Override
	protected String getDatas(int position) {
		// The selection yields the item's id, while the adapter shows its title.
		return ((SearchVo)datas.get(position)).getId();
	}
	
	private class SearchShopAdapter extends SingleChoiceAdapter{

		public SearchShopAdapter(Context contexts, List<?> datas) {
			super(contexts, datas);
		}

		@Override
		public String getDatas(int position) {
			return ((SearchVo)datas.get(position)).getTitle();
		}
		
	}

	
}
