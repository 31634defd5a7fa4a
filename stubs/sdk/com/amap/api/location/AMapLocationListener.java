// Stand-in for the AMap location SDK (a device service that no registry serves): the listener
// that receives each fix as an AMapLocation.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation aLocation);
}
