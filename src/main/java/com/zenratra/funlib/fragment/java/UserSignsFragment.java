/*
 * Shows the user's sign-ins as a paged list. init takes the sign total and the user from the
 * arguments and computes totalPage. getData first runs the base getData, then asks SignUtil for
 * the current page and passes the UserSignParser held in impl. Unlike the other user lists here,
 * the adapter reads its items from baseVo.
 */
package com.zenratra.funlib.fragment.java;

import android.widget.ListView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.UserSignAdapter;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenratra.funlib.interfaces.impl.SignUtil;
import com.zenratra.funlib.interfaces.impl.UserOperatingUtil;
import com.zenratra.funlib.parser.UserSignParser;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.UserVo;
import com.miloisbadboy.view.PullToRefreshView;

/**
 * 用户签到
 *
 */
public class UserSignsFragment extends DLJListFragment {

	private static final int REQUEST_SIGN_INFO = 200;
	private SignUtil dataDownLoadHelper;
	int signTotal;
	UserVo user;
	boolean isHeaderUpdate = false;
	PullToRefreshView museu_pull_to_refresh;
	ListView listView;

	@Override
	public void init() {
		super.init();
		setLayoutRes(R.layout.user_sign);
		signTotal = getArguments().getInt("signTotal");
		totalPage = Utils.getTotalPage(pageSize, signTotal);
		// A fixed identifier chooses the detail type for sign-ins.
		detailType = UserOperatingUtil.getDetailType("51039ce24955ba0f8974571a");
		// getData calls user.getId(), so the arguments must carry a user.
		user = (UserVo) getArguments().getSerializable("user");
	}

	@Override
	protected void initDataControl() {
		dataDownLoadHelper = new SignUtil(getActivity());
		impl = new UserSignParser(handler, null, getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void getData() {
		// The base request runs before the sign list request.
		super.getData();
		dataDownLoadHelper.getUserOperatingList(user.getId(), page, impl);
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		// baseVo must already be set when the adapter is created, or this call fails.
		return new UserSignAdapter(getActivity(), imageFetcher,
				baseVo.getListBases());
	}

	@Override
	protected void showWenWuDetail(int position) {
		super.showWenWuDetail(position);

	}

}
