/*
 * Binds each CommentVo in the adapter's list to a comment_item row, filling its two text views
 * from getC and getD. A holder stored as the row's tag means findViewById runs only when a row is
 * first inflated, not when it is recycled.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.CommentVo;

import java.util.List;

public class CommentAdapter extends DLJBaseAdapter
{

	public CommentAdapter(Context context, ImageFetcher fetcher,
			List<BaseExtendsVo> list)
	{
		super(context, fetcher, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HolderView holderView;
		if (convertView == null)
		{
			holderView = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.comment_item, null);
			holderView.baby_comment = (TextView) convertView
					.findViewById(R.id.baby_comment);
			holderView.comment_data = (TextView) convertView
					.findViewById(R.id.comment_data);
			convertView.setTag(holderView);
		} else
		{
			holderView = (HolderView) convertView.getTag();
		}
		// The cast requires every item in the list to be a CommentVo; any other subtype throws
		// ClassCastException.
		CommentVo commentVo = (CommentVo) baseVos.get(position);
		holderView.baby_comment.setText(commentVo.getC());
		holderView.comment_data.setText(commentVo.getD());
		return convertView;
	}

	/**
	 * Caches the row's two text views and is attached to the row as its tag.
	 */
	static class HolderView
	{
		TextView baby_comment;
		TextView comment_data;
	}

}
