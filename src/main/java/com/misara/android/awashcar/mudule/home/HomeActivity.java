/*
 * Lists car-wash shops near the user. On start it asks the AMap network provider for a location
 * behind a loading dialog. The first fix whose error code is 0 stops further updates, saves the
 * coordinates in the application object and posts them as Base64-encoded JSON. The reply is
 * Base64-decoded and parsed into shops that refill the list the HomeListAdapter was built with.
 * Tapping a row, or its route area inside the adapter, opens RouteActivity with that shop.
 */
package com.misara.android.awashcar.mudule.home;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.misara.android.awashcar.ApplicationMobile;
import com.misara.android.awashcar.R;
import com.misara.android.awashcar.common.util.LogControl;
import com.misara.android.awashcar.common.util.http.HttpUtil;
import com.misara.android.awashcar.model.RequestObject;
import com.misara.android.awashcar.model.ResultItem;
import com.misara.android.awashcar.model.WashCarItem;
import com.misara.android.awashcar.mudule.ActivityBase;
import com.misara.android.awashcar.mudule.adapter.HomeListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class HomeActivity extends ActivityBase implements AMapLocationListener {
	private ListView homeListView;
	private HomeListAdapter adapter;
	private List<WashCarItem> list;
	private LocationManagerProxy mLocationManagerProxy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Set before the adapter and the later shop request, which both use it.
		mContext = this;
		init();
		headerView();
		homeListView = (ListView) findViewById(R.id.homeListView);
		// netWashCar clears and refills this same list and then calls notifyDataSetChanged, and
		// the row click below reads shops from it by position.
		list = new ArrayList<WashCarItem>();
		adapter = new HomeListAdapter(mContext, list);
		homeListView.setAdapter(adapter);

		homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, RouteActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("item", list.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	public void headerView() {
		((TextView) findViewById(R.id.tv_title)).setText("我要洗车");
		findViewById(R.id.ll_header_left_image).setVisibility(View.GONE);
		findViewById(R.id.ll_header_left_image).setOnClickListener(this);
	}

	/**
	 * 通过接口获取洗车列表
	 * 
	 * @throws Exception
	 */
	public void netWashCar(String geoLat, String geoLng) throws Exception {
		// The request carries the coordinates as text, the method and type names, a range of 50
		// and a null token.
		RequestObject object = new RequestObject();
		object.setFormat("json");
		object.setLat(geoLat);
		object.setLng(geoLng);
		object.setMethod("GetShopListByLocation");
		object.setRange(50);
		object.setToken(null);
		object.setTypeName("ShopInfo");
		// The JSON text becomes UTF-8 bytes, then Base64 with DEFAULT flags, which break the
		// output into lines of 76 characters.
		String params = new String(Base64.encode(object.resultJson().toString().getBytes("UTF-8"), Base64.DEFAULT),
				"UTF-8");
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "utf-8");
		} catch (Exception e1) {
		}
		showLoadingDialog(mContext, "请稍后...");
		// Both callbacks dismiss the loading dialog first, so it never stays up after the reply or
		// a network failure.
		HttpUtil.post("", mContext, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				dismissLoadingDialog();
				try {
					// The reply is Base64 decoded and read as GBK, unlike the UTF-8 request.
					// A reply that can't be decoded or parsed is logged and lists nothing.
					String result = new String(Base64.decode(body, Base64.DEFAULT), "gbk");
					LogControl.e("lll", result);
					// The old shops are dropped before the new reply is read.
					list.clear();
					ResultItem resultItem = JSON.parseObject(result, ResultItem.class);
					if (resultItem.isSuccess()) {
						// The reply's result field is itself a JSON array string, parsed here into
						// shops.
						list.addAll(JSON.parseArray(resultItem.getResult(), WashCarItem.class));
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					LogControl.e("lll", "解析失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
				dismissLoadingDialog();
				LogControl.e("lll", "网络失败");
			}
		});
	}

	/**
	 * Asks the network provider for updates at most every 1000 ms or every 15 m of movement, with
	 * GPS turned off; the dialog shown here closes only on a good fix.
	 */
	private void init() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		showLoadingDialog("请稍后...");
		mLocationManagerProxy.requestLocationData(LocationProviderProxy.AMapNetwork, 1000, 15, this);
		mLocationManagerProxy.setGpsEnable(false);
	}

	/**
	 * These plain Android location callbacks stay empty; only the AMap callback below acts on a
	 * fix.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		LogControl.e("sqy", " amapLocation != null ");
		// Only a fix with error code 0 is used; any other fix is ignored and the loading dialog
		// stays up.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
			// 获取位置信息
			Double geoLat = amapLocation.getLatitude();
			Double geoLng = amapLocation.getLongitude();
			LogControl.e("sqy", " lat:" + geoLat + "\n lng:" + geoLng);
			// Updates stop at the first good fix, so the shop list is requested once per screen.
			stopLocation();
			showToast("定位成功...");
			dismissLoadingDialog();
			ApplicationMobile.getInstance().setLag(geoLat);
			ApplicationMobile.getInstance().setLng(geoLng);
			try {
				netWashCar("" + geoLat, "" + geoLng);
			} catch (Exception e) {
				LogControl.e("lll", "参数错误");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// A screen left before a good fix stops asking for one.
		stopLocation();
		super.onDestroy();
	}

	/**
	 * Nulling the proxy makes a second call, such as onDestroy after a fix, skip removeUpdates and
	 * destory.
	 */
	private void stopLocation() {
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destory();
		}
		mLocationManagerProxy = null;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}
}
