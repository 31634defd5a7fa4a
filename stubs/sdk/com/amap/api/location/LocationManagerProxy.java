// Stand-in for the AMap location SDK (a device service that no registry serves): hands on to
// Android's LocationManager; each fix of the platform's provider reaches the listener as an
// AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private final LocationManager mLocationManager;
	private boolean mGpsEnable = false;
	private final Map<AMapLocationListener, LocationListener> mListeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context aContext) {
		mLocationManager = (LocationManager) aContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context aContext) {
		return new LocationManagerProxy(aContext);
	}

	public void requestLocationData(String aProvider, long aMinTime, float aMinDistance, final AMapLocationListener aListener) {
		String provider = LocationProviderProxy.AMapNetwork.equals(aProvider) ? LocationManager.NETWORK_PROVIDER : aProvider;
		LocationListener platformListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location aLocation) {
				aListener.onLocationChanged(new AMapLocation(aLocation));
			}

			@Override
			public void onStatusChanged(String aName, int aStatus, Bundle aExtras) {
				aListener.onStatusChanged(aName, aStatus, aExtras);
			}

			@Override
			public void onProviderEnabled(String aName) {
				aListener.onProviderEnabled(aName);
			}

			@Override
			public void onProviderDisabled(String aName) {
				aListener.onProviderDisabled(aName);
			}
		};
		mListeners.put(aListener, platformListener);
		mLocationManager.requestLocationUpdates(provider, aMinTime, aMinDistance, platformListener, Looper.getMainLooper());
		if (mGpsEnable) {
			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, aMinTime, aMinDistance, platformListener, Looper.getMainLooper());
		}
	}

	/** Takes effect for the requests made after it: they ask the GPS provider too. */
	public void setGpsEnable(boolean aEnable) {
		mGpsEnable = aEnable;
	}

	public void removeUpdates(AMapLocationListener aListener) {
		LocationListener platformListener = mListeners.remove(aListener);
		if (platformListener != null) {
			mLocationManager.removeUpdates(platformListener);
		}
	}

	public void destory() {
		for (LocationListener platformListener : mListeners.values()) {
			mLocationManager.removeUpdates(platformListener);
		}
		mListeners.clear();
	}
}
