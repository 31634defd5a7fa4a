// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): the product that an X-INFO describes,
// made by its builder r.a.
package com.autonavi.tbt;

public class r {
	final String product;
	final String version;
	final String userAgent;
	final String platform;

	private r(a aBuilder) {
		product = aBuilder.product;
		version = aBuilder.version;
		userAgent = aBuilder.userAgent;
		platform = aBuilder.platform;
	}

	public static class a {
		private final String product;
		private final String version;
		private final String userAgent;
		private String platform = "";

		public a(String aProduct, String aVersion, String aUserAgent) {
			product = aProduct;
			version = aVersion;
			userAgent = aUserAgent;
		}

		public a a(String aPlatform) {
			platform = aPlatform;
			return this;
		}

		/** Throws h when the product or the version is empty. */
		public r a() throws h {
			if (product == null || product.length() == 0 || version == null || version.length() == 0) {
				throw new h("product and version are needed");
			}
			return new r(this);
		}
	}
}
