package com.misara.android.awashcar;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs a test in the app as its manifest declares it. Robolectric's tear-down calls
 * Application.onTerminate, which a device never does and which here ends the JVM through
 * System.exit: the application is let go before that.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

	@After
	public void releaseApplicationWithoutTerminate() {
		RuntimeEnvironment.application = null;
	}
}
