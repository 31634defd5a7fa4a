/*
 * Binds each service offered by a shop to a grid cell with a short name, the discounted price and
 * the struck-through full price. Cells are inflated once and reused through a holder kept in the
 * view's tag.
 */
package com.misara.android.awashcar.mudule.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.misara.android.awashcar.R;
import com.misara.android.awashcar.model.ServiceInfoItem;

import java.util.List;

/**
 * 洗车店服务项目 Gridview Adapter
 */
public class HomeGridAdapter extends BaseListAdapter<ServiceInfoItem> {

	private String TAG = "HomeGridAdapter";
	public HomeGridAdapter(Context context, List<ServiceInfoItem> values) {
		super(context, values);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ViewHolder viewHolder = new ViewHolder();
		// A fresh cell is inflated and its three text views cached in the tag; a recycled cell
		// takes the holder back from its tag, so findViewById runs once per cell.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_item, null);
			viewHolder.ServiceName = (TextView) convertView.findViewById(R.id.ServiceName);
			viewHolder.DiscountPrice = (TextView) convertView.findViewById(R.id.DiscountPrice);
			viewHolder.Price = (TextView) convertView.findViewById(R.id.Price);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ServiceInfoItem item = mValues.get(position);
		// The parsed value is not kept, but the car model must be a whole number: any other text,
		// or null, throws here and the cell is not bound.
		Integer.parseInt(item.getCarModel());
		String serviceName = item.getServiceName();
		// Names longer than three characters are cut to the first three, e.g. "Premium" shows as
		// "Pre".
		viewHolder.ServiceName.setText(serviceName.length()>3?serviceName.substring(0, 3):serviceName);
		// Everything from the last dot on is dropped, e.g. "25.00" becomes "￥25"; a price with no
		// dot, e.g. "25", shows whole.
		viewHolder.DiscountPrice.setText("￥"+item.getDiscountPrice().replaceFirst("\\.[^.]*$", ""));
		// Trimmed like the discount price but shown without the currency sign.
		viewHolder.Price.setText(item.getPrice().replaceFirst("\\.[^.]*$", ""));
		// setFlags replaces the paint's flags with just these two, so the full price is struck
		// through and anti-aliased.
		viewHolder.Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		return convertView;
	}

	private class ViewHolder {
		TextView ServiceName;
		TextView DiscountPrice;
		TextView Price;
	}

}
