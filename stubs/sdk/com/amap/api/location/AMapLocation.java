// Stand-in for the AMap location SDK (a device service that no registry serves): a platform fix
// handed on as it is; its error code is 0, as every fix the platform reports is a good one.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public static class AMapException {
		private final int mErrorCode;

		AMapException(int aErrorCode) {
			mErrorCode = aErrorCode;
		}

		public int getErrorCode() {
			return mErrorCode;
		}
	}

	public AMapLocation(Location aLocation) {
		super(aLocation);
	}

	public AMapException getAMapException() {
		return new AMapException(0);
	}
}
