/*
 * Loads the precious-exhibit list into a paged scroll layout, fetching an access token first when
 * NJApplication has none. The token reply, arriving under GET_TOKEN, is stored in
 * NJApplication.token and NJApplication.id before the list is requested. The list reply arrives as
 * ParserJson.SUC and builds the pager from resultModels. Tapping an item opens
 * TreasuresDetailActivity for that exhibit.
 */
package com.zenratra.njmuseum.treasures;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.NJScrollScreenFragment;
import com.zenratra.njmuseum.model.NJGetTokenModel;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.exhibit.NJExhibitListModel;
import com.norvivia.ParserJson;

/**
 * 珍贵文物的列表页面.
 */
public class TreasuresFragment extends NJScrollScreenFragment {

	/**
	 * Must differ from ParserJson.SUC, which handlerMessage treats as the exhibit list response.
	 */
	private static final int GET_TOKEN = 53456;
	
	@Override
	protected void initEvent() {
	}

	@Override
	protected void getData() {
		if (TextUtils.isEmpty(NJApplication.token)) {
			ParserJson.getAndParserJson(getActivity(),
					NJRequest.GET_TOKEN, NJGetTokenModel.class, handler,
					GET_TOKEN, true);
		} else {
			// A token already held skips straight to the list request, formatted into the EXHIBIT
			// template.
			ParserJson.getAndParserJson(getActivity(), String.format(
					NJRequest.EXHIBIT, NJApplication.token),
					NJExhibitListModel.class, handler, true);
		}
	}

	/**
	 * 数据处理.
	 */
	@Override
	protected void handlerMessage(Message msg) {
		switch (msg.what) {
		case ParserJson.SUC:
			NJExhibitListModel model = (NJExhibitListModel) msg.obj;
			try {
				if (model.getCode() == 0) {
					resultModels = model.getResult();
					// A null or empty list leaves the loading layout visible and sets no adapter.
					if (resultModels != null && resultModels.size() > 0) {
						loadingLayout.setVisibility(View.GONE);
						mScrollLayout
								.setAdapter(new ScrollLayoutPagerAdapter(false));
						mScrollLayout.setFlowIndicator(mScrollPoints);
						// The indicator's dot count comes from the adapter just set, so it matches
						// the pager's pages.
						mScrollPoints.setCount(mScrollLayout.getAdapter()
								.getCount());
					}
				}
			} catch (Exception e) {
				Log.d(TAG, "treasures list " + e.getMessage());
			}
			break;
		case GET_TOKEN:
			try {
				NJGetTokenModel tokenModel = (NJGetTokenModel) msg.obj;
				if (tokenModel.getCode() == 0) {
					// Kept statically, so later getData calls skip the token request.
					NJApplication.token = tokenModel.getResult()
							.get("token");
					NJApplication.id = tokenModel.getResult().get(
							"id");
					ParserJson.getAndParserJson(getActivity(),
							String.format(NJRequest.EXHIBIT,
									NJApplication.token),
							NJExhibitListModel.class, handler, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (resultModels != null) {
			Bundle intent = new Bundle();
			// position indexes resultModels directly; the detail page receives the exhibit id
			// under the key "id".
			intent.putString("id", resultModels.get(position).get("id"));
			showItemActivity(intent, TreasuresDetailActivity.class);
		}
	}
}
