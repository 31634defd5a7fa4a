// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): the checked error of a failed call or of a bad X-INFO input.
package com.autonavi.tbt;

public class h extends Exception {
	public h(String aMessage) {
		super(aMessage);
	}
}
