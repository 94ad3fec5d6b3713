/*
 * Stand-in for the dhroid library (not served by any registry): a list adapter over beans that
 * inflates one layout a row and lets the subclass bind it.
 */
package net.duohuo.dhroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.duohuo.dhroid.ioc.IocContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class BeanAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected int mResource;
	protected List<T> mVaules = new ArrayList<T>();
	protected ValueFix fixer;

	public BeanAdapter(Context context, int resource) {
		mContext = context;
		mResource = resource;
		fixer = IocContainer.getShare().get(ValueFix.class);
	}

	public abstract void bindView(View itemV, int position, T jo);

	public void addAll(List<T> list) {
		if (list != null) {
			mVaules.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		mVaules.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mVaules.size();
	}

	@Override
	public T getItem(int position) {
		return mVaules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
		}
		bindView(convertView, position, getItem(position));
		return convertView;
	}
}
