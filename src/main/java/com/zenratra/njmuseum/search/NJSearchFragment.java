/*
 * Extends a library search fragment with a scan button and a stored title-bar background. init
 * reads the background resource from the "MUSEUM_SHARE" store under "titleBar", with back_1 as the
 * default. initView paints the search bar with it, so init has to run first. The scan button opens
 * NJZxingActivity with request code 1, and the scanned text comes back here to fill the search box
 * and run a search.
 */
package com.zenratra.njmuseum.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenratra.funlib.fragment.SearchFragment;
import com.zenratra.njmuseum.R;
import com.zenvitor.listener.MyOnClickListener;
import com.zenvitor.util.StoreShareValue;

/**
 * 描述： 搜索
 */
public class NJSearchFragment extends SearchFragment {

	 
	 private ImageButton ecodeButton;
	 protected static final String TITLE = "titleBar";
		private RelativeLayout searchLayout;
	 
		protected int titleBarResId=R.drawable.back_1;
	@Override
	protected void init() {
		super.init();
		 
		titleBarResId=StoreShareValue.getInt(TITLE,R.drawable.back_1,getActivity(),"MUSEUM_SHARE");
	}
	 
	@Override
	protected void initView(View rootview) {
		super.initView(rootview);
		ecodeButton = (ImageButton) rootview.findViewById(R.id.ecode_btn);
			searchLayout=(RelativeLayout)rootview.findViewById(R.id.comment_edt_linear);
			searchLayout.setBackgroundResource(titleBarResId);
	}
	
	@Override
	protected void initEvent() {
		super.initEvent();
		ecodeButton.setOnClickListener(new MyOnClickListener(getActivity(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showItemActivityForResult(NJZxingActivity.class, 1);

					}
				}, null));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful reply to request 1 is handled; cancelled scans leave the search box as
		// it was.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			String result = data.getStringExtra("zxing");
			searchEditText.setText(result);
			// Puts the cursor after the scanned text before searching.
			searchEditText.setSelection(result.length());
			search();

		}
	}
	
	
	@Override
	protected void getData() {
		// Fetches nothing itself; it only posts message 0 to the handler.
		handler.sendEmptyMessage(0);
		
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		
	}
	
	
}
