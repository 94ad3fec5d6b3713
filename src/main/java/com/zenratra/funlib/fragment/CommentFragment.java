/*
 * Comment thread screen: cid and type come from the fragment arguments. Pages of comments load
 * through DLJ_DataDownLoadHelper, and new comments are posted from an edit box. The helper reports
 * back on the shared handler. A message with what 203 carrying a successful ReplyVo resets to page
 * 1, clears the input, shows a refresh dialog, marks the helper for update and reloads.
 * initDataControl creates the helper, so it must run before getData or sendComment.
 */
package com.zenratra.funlib.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.CommentAdapter;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.listener.InputMethodOnFocusChange;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.ReplyVo;

/**
 * 评论
 */
public class CommentFragment extends DLJListFragment {
	public static final String COM_TYPE = "type";
	public static final String CID = "cid";

	private String cid;
	private String type;
	private DLJ_DataDownLoadHelper dataDownLoadHelper;

	public CommentFragment() {
		title = "评论";
	}

	@Override
	protected void init() {
		super.init();
		// The custom layout is set during init so that initView can find the edit box, list, title
		// bar and send button in it.
		setLayoutRes(R.layout.comment_list_screen);
	}

	@Override
	protected void initDataControl() {
		setMessage(getString(R.string.searching));
		dataDownLoadHelper = new DLJ_DataDownLoadHelper(getActivity(), handler);
		Bundle bundle = getArguments();
		// Without arguments, cid and type stay null and are passed on to the helper as null.
		if (bundle != null) {
			cid = bundle.getString(CID);
			type = bundle.getString(COM_TYPE);
		}
	}

	private EditText mEt;
	private Button sendBtn;

	@Override
	protected void initView(View rootview) {
		// No call to super: the list and title bar are taken from this layout instead of the base
		// one.
		mEt = (EditText) rootview.findViewById(R.id.etEditText);
		listView = (ListView) rootview.findViewById(R.id.comment_list);
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		sendBtn = (Button) rootview.findViewById(R.id.sendBtn);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		mEt.setOnFocusChangeListener(new InputMethodOnFocusChange(getActivity()));
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is dropped before sending so the focus listener on the box runs first.
				mEt.clearFocus();
				sendComment(mEt.getText().toString());
			}
		});
	}

	@Override
	public void onBack(View v) {
		mEt.clearFocus();
		getActivity().finish();
	}

	@Override
	protected void getData() {
		dataDownLoadHelper.getComments(page, cid, type);
	}

	@Override
	protected DLJBaseAdapter getAdapter() {
		return new CommentAdapter(getActivity(), imageFetcher, baseVo.getListBases());
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 203:
			ReplyVo replyVo = (ReplyVo) msg.obj;
			if (replyVo != null && replyVo.isReply()) {
				// The page is reset so the reload starts from the first page and includes the new
				// comment.
				page = 1;
				mEt.getText().clear();
				showDialog(getActivity(), "正在刷新......");
				dataDownLoadHelper.setUpdate(true);
				getData();
			}
			break;
		default:
			break;
		}
	}

	private void sendComment(String txt) {
		// Only null or zero-length text is rejected; text of spaces only, such as "   ", is still
		// sent.
		if (txt == null || txt.length() == 0) {
			Utils.showToast(getActivity(), "评论不能为空");
			return;
		}
		showDialog(getActivity(), getString(R.string.load_image));
		dataDownLoadHelper.sendComment(cid, txt, type);
	}
}
