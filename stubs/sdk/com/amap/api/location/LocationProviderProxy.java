// Stand-in for the AMap location SDK (a device service that no registry serves): names the
// provider that LocationManagerProxy maps onto the platform's network provider.
package com.amap.api.location;

public class LocationProviderProxy {
	public static final String AMapNetwork = "lbs";
}
