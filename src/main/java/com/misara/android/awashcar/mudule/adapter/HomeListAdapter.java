/*
 * Binds each car-wash shop to a list row showing its name, distance, address, star rating, a
 * nested grid of its services and a picture. The picture comes from a memory cache keyed by a
 * local file path; on a miss, a placeholder shows while the picture downloads, and the result goes
 * to the ImageView still tagged with that path. Tapping the row's route area opens RouteActivity
 * with the shop passed as a serializable extra named "item". Each bind rebuilds the nested grid's
 * adapter from the shop's JSON service list.
 */
package com.misara.android.awashcar.mudule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misara.android.awashcar.R;
import com.misara.android.awashcar.common.util.LogControl;
import com.misara.android.awashcar.common.util.MemeryCache;
import com.misara.android.awashcar.common.util.SDTool;
import com.misara.android.awashcar.common.util.http.HttpUtil;
import com.misara.android.awashcar.common.util.http.INetManagerDownload;
import com.misara.android.awashcar.model.ServiceInfoItem;
import com.misara.android.awashcar.model.WashCarItem;
import com.misara.android.awashcar.mudule.home.RouteActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseListAdapter<WashCarItem> {

	private String TAG = "ProTypeAdapter";
	private PopupWindow morePopup;

	public HomeListAdapter(Context context, List<WashCarItem> values) {
		super(context, values);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_list_item, null);
			viewHolder.washBar = (RatingBar) convertView.findViewById(R.id.washBar);
			viewHolder.home_item_img = (ImageView) convertView.findViewById(R.id.ticket_list_item_image);

			viewHolder.list_item_title = (TextView) convertView.findViewById(R.id.list_item_title);
			viewHolder.Distance = (TextView) convertView.findViewById(R.id.Distance);
			viewHolder.address = (TextView) convertView.findViewById(R.id.address);

			viewHolder.gotoMe = (LinearLayout) convertView.findViewById(R.id.gotoMe);
			viewHolder.myGridview = (MyGridView) convertView.findViewById(R.id.myGridview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind, so a recycled row opens the route for the shop
		// now at this position.
		viewHolder.gotoMe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, RouteActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("item", mValues.get(position));
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

		final WashCarItem item = mValues.get(position);
		// A new list and grid adapter per bind keep one row's services out of another recycled
		// row's grid.
		List<ServiceInfoItem> list = new ArrayList<ServiceInfoItem>();
		// The shop's service list arrives as a JSON string and is parsed on every bind. A missing or
		// empty string parses to null and leaves the grid empty.
		List<ServiceInfoItem> services = JSON.parseArray(item.getListServiceInfo(), ServiceInfoItem.class);
		if (services != null) {
			list.addAll(services);
		}
		HomeGridAdapter adapter = new HomeGridAdapter(mContext, list);
		viewHolder.myGridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Appending "" turns a null shop name into the text "null" rather than throwing.
		viewHolder.list_item_title.setText(item.getShopName() + "");
		DecimalFormat df = new DecimalFormat("0.00");
		// The distance is read as metres and shown in kilometres to two places, e.g. "1234"
		// becomes 1.234 and shows "1.23km"; text that is not a number throws.
		viewHolder.Distance.setText(df.format((Double.parseDouble(item.getDistance()) / 1000)) + "km");
		viewHolder.address.setText("地址：" + item.getAddress());
		// The star count must parse as a float, e.g. "4" fills four stars.
		viewHolder.washBar.setRating(Float.parseFloat(item.getStarNum()));
		// This path is both where the picture is stored and the key for the memory cache and the
		// view tag.
		final String filepath = SDTool.getInstance().getMerchantDir(item.getContractNo(), item.getPicUrl());
		Bitmap bm = MemeryCache.getInstance().getEasyTomBitmap(filepath);
		LogControl.i("subAdapter", "filepath:" + filepath + "---bm" + bm);
		// Tagging the image with its path lets the download callback find this exact view; if the
		// row is recycled for another shop first, the tag no longer matches and the late picture
		// is not shown there.
		viewHolder.home_item_img.setTag(filepath);
		if (bm != null) {
			viewHolder.home_item_img.setImageBitmap(bm);
		} else {
			// Until its own picture arrives, a recycled row shows the placeholder, not the
			// previous shop's picture.
			viewHolder.home_item_img.setImageResource(R.drawable.shop_placeholder);
			final View headView = convertView;
			// Pictures are fetched at 150 by 150. A row with a cached bitmap skips the download.
			HttpUtil.downloadImage(150, 150, item.getPicUrl(), filepath, new INetManagerDownload() {
				@Override
				public void onError() {
					LogControl.i("subAdapter", "图片下载 失败！");
					try {
						if (headView != null) {
							ImageView lHead = (ImageView) headView.findViewWithTag(filepath);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onEnd(String aFilePath, Bitmap bm) {
					LogControl.i("subAdapter", "图片下载 成功！");
					try {
						if (headView != null) {
							// findViewWithTag compares tags with equals, so only a row still
							// tagged with the downloaded path gets the bitmap.
							ImageView lHead = (ImageView) headView.findViewWithTag(aFilePath);
							if (lHead != null) {
								lHead.setImageBitmap(bm);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

		return convertView;
	}

	/**
	 * Holds the row's views so a recycled row skips findViewById; only the fields set in
	 * getItemView are read.
	 */
	private class ViewHolder {
		ImageView home_item_img;
		TextView Distance;
		ImageView list_mv;
		ImageView home_list_more;
		TextView list_item_title, address, ServicePrice, home_d3, home_d4;
		LinearLayout gotoMe;
		RatingBar washBar;
		MyGridView myGridview;
	}

}
