/*
 * Shows a route screen from the user's location, held by ApplicationMobile, to the WashCarItem
 * passed in the intent extra "item", and on the navigation button hands both points to an external
 * map app through a route URI. The back image finishes the screen, and handleMessage takes no
 * messages.
 */
package com.misara.android.awashcar.mudule.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.misara.android.awashcar.ApplicationMobile;
import com.misara.android.awashcar.R;
import com.misara.android.awashcar.model.WashCarItem;
import com.misara.android.awashcar.mudule.ActivityBase;

/**
 * 路线: from the user's fix to the shop given as the extra "item"; the route is handed to the
 * device's map app.
 */
public class RouteActivity extends ActivityBase {
	private WashCarItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		// The extra must be present: the lines below read the shop's name, address and coordinates
		// without a null check.
		item = (WashCarItem) getIntent().getSerializableExtra("item");
		((TextView) findViewById(R.id.tv_title)).setText("路线");
		findViewById(R.id.ll_header_left_image).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_header_left_image).setOnClickListener(this);
		findViewById(R.id.route_navi).setOnClickListener(this);
		ApplicationMobile app = ApplicationMobile.getInstance();
		((TextView) findViewById(R.id.route_start)).setText("起点：我的位置 (" + app.getLag() + ", " + app.getLng() + ")");
		((TextView) findViewById(R.id.route_end)).setText("终点：" + item.getShopName() + "\n" + item.getAddress()
				+ " (" + item.getGaodeLat() + ", " + item.getGaodeLng() + ")");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_header_left_image) {
			finish();
		} else if (v.getId() == R.id.route_navi) {
			ApplicationMobile app = ApplicationMobile.getInstance();
			// Start is the stored location and end is the shop's coordinates; the shop name goes
			// into the URI as it is.
			String uri = "androidamap://route?sourceApplication=AWashCar&slat=" + app.getLag() + "&slon=" + app.getLng()
					+ "&sname=我的位置&dlat=" + item.getGaodeLat() + "&dlon=" + item.getGaodeLng() + "&dname="
					+ item.getShopName() + "&dev=0&t=0";
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			} catch (ActivityNotFoundException e) {
				showToast("未找到可导航的地图应用");
			}
		}
	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}
}
