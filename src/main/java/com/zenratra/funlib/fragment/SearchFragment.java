/*
 * Runs a keyword search screen and shows its results in a list. A search-button click trims the
 * input, prefixes it with "wwu_byKWords" and, when it differs from the previous search, shows a
 * progress dialog and calls getData, which hands the term to SearchDataControl. When results
 * arrive, changeAdapter rebuilds the list and then showOrHide picks between the list and the
 * empty-result text. While the input has focus the overlay view is shown, and tapping it clears
 * that focus.
 */
package com.zenratra.funlib.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratra.funlib.Dao.dataControl.SearchDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.SearchAdapter;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.listener.InputMethodOnFocusChange;
import com.zenvitor.listener.MyOnClickListener;
import com.zenvitor.util.Utils;

public class SearchFragment extends DLJExhibitionListFragment implements
		InputMethodOnFocusChange.FocusChange {

	protected EditText searchEditText;
	protected Button searchButton;
	protected Button closeButton;
	protected View overView;
	TextView empty_search_text;
	/**
	 * Holds the last prefixed term sent, so repeating the same search sends no second request.
	 */
	String oldSearchText;

	@Override
	protected void init() {
		setLayoutRes(R.layout.search);
		// With this false, showOrHide shows the empty-result text as soon as a search returns no
		// items.
		isFrist = false;
		setMessage(getString(R.string.searching));
		dataControl = new SearchDataControl(getActivity(), handler);
	}

	@Override
	protected void initView(View rootview) {
		listView = (ListView) rootview.findViewById(R.id.search_list);
		empty_search_text = (TextView) rootview
				.findViewById(R.id.empty_search_text);
		searchButton = (Button) rootview.findViewById(R.id.center_button);
		searchEditText = (EditText) rootview.findViewById(R.id.write_EditText);
		closeButton = (Button) rootview.findViewById(R.id.top_right_button);
		overView = rootview.findViewById(R.id.view1);
		searchEditText.requestFocus();
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		searchButton.setOnClickListener(new MyOnClickListener(getActivity(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						searchEditText.clearFocus();
						search();
					}
				}, null));
		overView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEditText.clearFocus();
			}
		});
		closeButton.setOnClickListener(new MyOnClickListener(getActivity(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						searchEditText.clearFocus();
						getActivity().onBackPressed();
					}
				}, null));
		searchEditText.setOnFocusChangeListener(new InputMethodOnFocusChange(
				getActivity(), this));
	}

	@Override
	protected void getData() {
		if (isListOrDetail) {
			// A blank term sends message 202 to the handler instead of making a request.
			if (typeName == null || "".equals(typeName))
				handler.sendMessage(Message.obtain(handler, 202));
			else {
				// Only the first page passes the current md5 to the request; later pages pass
				// null.
				if (page == 1)
					md5 = baseVo.getMd5();
				else
					md5 = null;
				dataControl.setTypeName(typeName);
				dataControl.requestData(md5);
			}
		} else
			requestWWinfo();
	}

	@Override
	protected void changeAdapter() {
		super.changeAdapter();
		showOrHide();
	}

	private void requestWWinfo() {
	}

	private void showOrHide() {
		if (baseVo.getListBases().size() != 0) { // 如果搜索到的list不为空
			empty_search_text.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			// The empty-result text is shown only when isFrist is false; the list is hidden either
			// way.
			if (!isFrist)
				empty_search_text.setVisibility(View.VISIBLE);// 显示没有搜索到相起数据
			listView.setVisibility(View.GONE);
		}
	}

	protected void search() {
		// Resets paging, marks the data control for update and scrolls to the top, so new results
		// start fresh.
		page = 1;
		isListOrDetail = true;
		dataControl.setUpdate(true);
		listView.setSelection(0);
		typeName = searchEditText.getText().toString().trim();
		if (typeName != null && !"".equals(typeName)) {
			// For the input " vase " the term becomes "wwu_byKWordsvase", and that string is also
			// stored in oldSearchText.
			typeName = "wwu_" + "byKWords" + typeName;
			if (!typeName.equals(oldSearchText)) {
				oldSearchText = typeName;
				showDialog(getActivity(), getString(R.string.searching));
				getData();
			}
		} else
			Utils.showToast(getActivity(), getString(R.string.search_empty));
	}

	public void onDestroy() {
		// Listeners are detached before the superclass is destroyed.
		searchButton.setOnClickListener(null);
		closeButton.setOnClickListener(null);
		searchEditText.setOnFocusChangeListener(null);
		overView.setOnClickListener(null);
		super.onDestroy();
	}

	protected DLJBaseAdapter getAdapter() {
		return new SearchAdapter(getActivity(), imageFetcher,
				baseVo.getListBases());
	}

	@Override
	public void hasFocus() {
		// The overlay catches taps outside the input; its click listener clears focus, which hides
		// it again through unFocus.
		overView.setVisibility(View.VISIBLE);
	}

	@Override
	public void unFocus() {
		overView.setVisibility(View.GONE);
	}

}
