/*
 * Adapts a list of values for list views: count and items come from mValues, the row id is the
 * position, and each row view is built by the subclass's getItemView, which gets the recycled view
 * and the position but not the parent.
 */
package com.misara.android.awashcar.mudule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表 Adapter 基类: rows come from getItemView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mValues;

	public BaseListAdapter(Context context, List<T> values) {
		this.mContext = context;
		this.mValues = values;
	}

	@Override
	public int getCount() {
		// A null list shows as empty; getItem still expects a position below this count.
		return mValues == null ? 0 : mValues.size();
	}

	@Override
	public Object getItem(int position) {
		return mValues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(convertView, position);
	}

	protected abstract View getItemView(View convertView, int position);
}
