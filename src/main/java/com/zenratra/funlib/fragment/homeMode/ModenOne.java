package com.zenratra.funlib.fragment.homeMode;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.zenratra.funlib.Dao.ModenData;
import com.zenvitor.base.BaseFragment;

public final class ModenOne extends BaseModenFragment {

	/**
	 * Stores data under MODENDATA, which BaseModenFragment.init reads back. Every hook below is
	 * left empty.
	 */
	public static BaseFragment newIntance(ModenData data) {
		BaseFragment fragment = new ModenOne();
		Bundle bundle = new Bundle();
		bundle.putSerializable(BaseModenFragment.MODENDATA, data);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView(View view) {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void getData() {

	}

	@Override
	protected void handlerMessage(Message msg) {

	}

}
