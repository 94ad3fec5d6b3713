/*
 * Common fragment base: init turns on the inherited isFrist flag so data loads by default, and
 * destroy cancels ParserJson requests registered under the host activity.
 */
package com.zenratra.njmuseum;

import android.util.Log;

import com.zenvitor.base.BaseFragment;
import com.norvivia.ParserJson;

/**
 * frament基类
 *
 */
public abstract class NJFragment extends BaseFragment {

	
	@Override
	protected void init() {
		// 默认加载数据
		isFrist = true;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "home fragment onResume");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
              ParserJson.cancelAll(this.getActivity());
	}
}
