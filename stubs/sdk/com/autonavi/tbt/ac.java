// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): a request that runs with a().
package com.autonavi.tbt;

public abstract class ac {
	public abstract void a();
}
