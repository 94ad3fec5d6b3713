/*
 * Shows a fixed menu of six titles in a ListView and opens a screen for the tapped title. init
 * sets the layout, initView builds the list from the title array and finds the ListView, and
 * initEvent then relies on both to attach the click listener and fill the adapter. Each click
 * passes the title in a Bundle under "title"; three titles open their own list screens and any
 * other title falls through to NJShowPageActivity.
 */
package com.zenratra.njmuseum.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.more.activity.NJActivityListActivity;
import com.zenratra.njmuseum.more.exhibit.NJExhibitListActivity;
import com.zenratra.njmuseum.more.news.NJNewsListActivity;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

public class NJMoreFragment extends BaseFragment
{
	private ListView listView;
	/**
	 * Array order is both the display order and the lookup order in onItemClick; the second, third
	 * and fourth entries must equal the literals tested there, or they open the shared page screen
	 * instead.
	 */
	private final String[] moreStrings = new String[] { "\u9986\u957f\u81f4\u8f9e", "\u4e34\u5c55", "\u6d3b\u52a8",
			"\u65b0\u95fb", "\u4ea4\u901a", "\u5173\u4e8e" };
	private List<String> list = new ArrayList<String>();
	private BeanAdapter<String> adapter;

	@Override
	protected void init()
	{
		setLayoutRes(R.layout.nj_more);
	}

	@Override
	protected void initView(View rootview)
	{
		// Arrays.asList returns a fixed-size view backed by moreStrings and replaces the empty
		// ArrayList, so adding to or removing from list would throw UnsupportedOperationException.
		list = Arrays.asList(moreStrings);
		listView = (ListView) rootview.findViewById(R.id.more_list);
	}

	@Override
	protected void initEvent()
	{
		listView.setOnItemClickListener(new MyItemClickListener(getActivity(), new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes list directly; this holds because the adapter is filled from
				// the same list in the same order.
				String title = list.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				if ("\u4e34\u5c55".equals(title))
				{
					showItemActivity(bundle, NJExhibitListActivity.class);
				}
				else if ("\u6d3b\u52a8".equals(title))
				{
					showItemActivity(bundle, NJActivityListActivity.class);
				}
				else if ("\u65b0\u95fb".equals(title))
				{
					showItemActivity(bundle, NJNewsListActivity.class);
				}
				else if ("\u7f51\u7edc\u8bbe\u7f6e".equals(title))
				{
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				}
				else
				{
					// Titles with no branch of their own, such as the first, fifth and sixth
					// entries, open NJShowPageActivity, which turns the title into a page alias.
					showItemActivity(bundle, NJShowPageActivity.class);
				}
			}
		}, null));
		adapter = new BeanAdapter<String>(getActivity(), R.layout.more_item) {

			@Override
			public void bindView(View itemView, int position, String item)
			{
				ViewUtil.bindView(itemView.findViewById(R.id.more_text), item);
			}
		};
		// Adapter rows take their text from list, binding each title into more_text.
		adapter.addAll(list);
		listView.setAdapter(adapter);
	}

	@Override
	protected void getData()
	{

	}

	@Override
	protected void handlerMessage(Message msg)
	{

	}

}
