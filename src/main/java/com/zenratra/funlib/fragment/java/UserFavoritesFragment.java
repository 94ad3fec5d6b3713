/*
 * Shows the user's favorites as a paged list. init takes the favorites total and the user from the
 * arguments and computes totalPage. getData asks FavoritesUtil for the current page and passes the
 * UserFavoritesParser held in parser, not impl. Both parse and fetch objects are created in
 * initDataControl. The image cache is cleared when the screen pauses and again when it is
 * destroyed, and the adapter is bound to the list of a FavoritesVo created with the fragment.
 */
package com.zenratra.funlib.fragment.java;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.UserFavoriteAdapter;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenratra.funlib.interfaces.impl.FavoritesUtil;
import com.zenratra.funlib.interfaces.impl.UserOperatingUtil;
import com.zenratra.funlib.parser.UserFavoritesParser;
import com.zenratra.funlib.vo.FavoritesVo;
import com.zenratra.funlib.vo.operating.BaseUserOperating;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.UserVo;
import com.miloisbadboy.view.PullToRefreshView;

/**
 * 我的收藏
 *
 */
public class UserFavoritesFragment extends DLJListFragment {
	public static final String TAG = "UserFavoritesFragment";
	private static final int REQUEST_FAVORITES = 100;
	public static final int REQUEST_CODE = 200;
	PullToRefreshView museu_pull_to_refresh;
	BaseUserOperating favorites = new FavoritesVo();
	int favoritesTotal;
	FavoritesUtil favoritesUtil;
	UserFavoritesParser parser;
	UserVo user;
	ListView listview;
	LinearLayout loading_LinearLayout;

	@Override
	public void init() {
		super.init();
		setLayoutRes(R.layout.user_favorites);
		favoritesTotal = getArguments().getInt("favoritesTotal");
		totalPage = Utils.getTotalPage(pageSize, favoritesTotal);
		// A fixed identifier chooses the detail type for favorites.
		detailType = UserOperatingUtil.getDetailType("51039ce24955ba0f89745722");
		// getData calls user.getId(), so the arguments must carry a user.
		user = (UserVo) getArguments().getSerializable("user");
	}

	@Override
	protected void initDataControl() {
		favoritesUtil = new FavoritesUtil(getActivity());
		parser = new UserFavoritesParser(handler, null, getActivity());
	}

	@Override
	public void onPause() {
		// Clearing before the base call drops cached images whenever the screen leaves the
		// foreground.
		imageFetcher.clearCache();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		imageFetcher.clearCache();
		super.onDestroy();
	}

	@Override
	protected void getData() {
		// The parser receiving the results is the parser field; impl is not set here.
		favoritesUtil.getUserOperatingList(user.getId(), page, parser);
	}

	int position = 0;

	boolean isHeaderUpdate = false;

	@Override
	protected DLJBaseAdapter getAdapter() {
		// Binds to favorites, a fresh FavoritesVo, not to baseVo.
		return new UserFavoriteAdapter(getActivity(), imageFetcher,
				favorites.getListBases());
	}

	@Override
	protected void showWenWuDetail(int position) {
		super.showWenWuDetail(position);
	}

}
