/*
 * Shows the user's files as a paged list. init takes the file total and the user from the
 * arguments and turns the total into totalPage. getData asks FileUtil for the current page of that
 * user's list and passes the UserFileParser held in impl, which reports back through the handler.
 * The adapter is bound to the list of a FileVo created with the fragment.
 */
package com.zenratra.funlib.fragment.java;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.UserBabyAdapter;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenratra.funlib.interfaces.impl.FileUtil;
import com.zenratra.funlib.interfaces.impl.UserOperatingUtil;
import com.zenratra.funlib.parser.UserFileParser;
import com.zenratra.funlib.vo.FileVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.UserVo;

/**
 * 我宝贝的界面
 *
 */
public class UserBabyFragment extends DLJListFragment {
	public static final String TAG = "UserBabyFragment";
	public static final int REQUEST_BABYS = 100;
	FileVo files = new FileVo();
	UserVo user;
	int babyTotal;

	@Override
	public void init() {
		super.init();
		setLayoutRes(R.layout.user_baby);
		babyTotal = getArguments().getInt("babyTotal");
		// The page count comes from pageSize and the total passed in by the caller.
		totalPage = Utils.getTotalPage(pageSize, babyTotal);
		// A fixed identifier chooses the detail type; the other user screens each pass their own.
		detailType = UserOperatingUtil.getDetailType("51039ce24955ba0f89745721");
		// getData calls user.getId(); the screen hands on its user in the arguments.
		user = (UserVo) getArguments().getSerializable("user");
	}

	private FileUtil dataDownLoadHelper;

	@Override
	protected void initDataControl() {
		impl = new UserFileParser(handler, null, getActivity());
		dataDownLoadHelper = new FileUtil(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void getData() {
		// page is the page the base class is currently requesting.
		dataDownLoadHelper.getUserOperatingList(user.getId(), page, impl);
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		// Binds to files, a fresh FileVo, not to baseVo.
		return new UserBabyAdapter(getActivity(), imageFetcher,
				files.getListBases());
	}

}
