/*
 * A three-column grid of function buttons, built in code and added to the layout root. Each cell
 * shows a function's icon above its name. Taps go straight to funOnclicked. getData and
 * handlerMessage do nothing, because all data comes from the arguments.
 */
package com.zenratra.funlib.fragment.homeMode;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenratra.funlib.Dao.FUNData;
import com.zenratra.funlib.Dao.ModenData;
import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseFragment;

public final class ModenOne extends BaseModenFragment {

	GridView gridView;

	/**
	 * Stores data under MODENDATA, which BaseModenFragment.init reads back.
	 */
	public static BaseFragment newIntance(ModenData data) {
		BaseFragment fragment = new ModenOne();
		Bundle bundle = new Bundle();
		bundle.putSerializable(BaseModenFragment.MODENDATA, data);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void init() {
		// super.init must run first so funDatas is filled before initView builds the adapter on
		// it.
		super.init();
		setLayoutRes(R.layout.general);
	}

	/** 功能按钮的网格：每项为功能图标和名称 */
	@Override
	protected void initView(View view) {
		gridView = new GridView(getActivity());
		gridView.setNumColumns(3);
		// No image fetcher is passed. getView ignores convertView and builds a new TextView for
		// every cell.
		adapter = new DLJBaseAdapter(getActivity(), null, funDatas) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				FUNData fun = (FUNData) baseVos.get(position);
				TextView item = new TextView(mContext);
				item.setGravity(Gravity.CENTER);
				item.setText(fun.funName);
				// funIcon is used as a drawable resource id, placed above the text.
				item.setCompoundDrawablesWithIntrinsicBounds(0, fun.funIcon, 0, 0);
				return item;
			}
		};
		gridView.setAdapter(adapter);
		((ViewGroup) view).addView(gridView);
	}

	@Override
	protected void initEvent() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid has no header rows, so position indexes funDatas directly.
				funOnclicked(position);
			}
		});
	}

	@Override
	protected void getData() {

	}

	@Override
	protected void handlerMessage(Message msg) {

	}

}
