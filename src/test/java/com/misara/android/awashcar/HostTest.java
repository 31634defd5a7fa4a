package com.misara.android.awashcar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.misara.android.awashcar.common.util.MemeryCache;
import com.misara.android.awashcar.common.util.SDTool;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import host.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs a test in the app as its manifest declares it. Robolectric's tear-down calls
 * Application.onTerminate, which a device never does and which here ends the JVM through
 * System.exit: the application is let go before that. TabHostShadow stands in for the TabHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public abstract class HostTest {

	/** The API server stand-in is up before the app starts. */
	@BeforeClass
	public static void startServer() throws IOException {
		// The server starts once per class, before the application under test starts.
		ApiServer.start();
	}

	@After
	public void releaseApplicationWithoutTerminate() {
		// This runs after every test.
		RuntimeEnvironment.application = null;
	}

	/** A device with its SD card in the given state; the app's singletons start anew, as in a new process. */
	public static void sdCard(String state) {
		ShadowEnvironment.setExternalStorageState(state);
		// Clearing the singletons makes the next getInstance build new ones that see the new
		// storage state.
		ReflectionHelpers.setStaticField(SDTool.class, "mSDTool", null);
		ReflectionHelpers.setStaticField(MemeryCache.class, "instance", null);
	}

	/** In place of the API server stand-in, a server that answers every request with this text; stop it, then start ApiServer. */
	public static HttpServer serverAnswering(String text) throws IOException {
		ApiServer.stop();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			byte[] body = text.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** The device's network provider reports a fix. */
	public static void giveFix(double lat, double lng) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// The fix is given the current time so it counts as fresh.
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		// idle runs the location callbacks posted to the main looper before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for 20 s at most. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is 20000 ms. The looper is idled about every 20 ms, so main-thread
		// callbacks from background HTTP replies get to run.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// One last idle and check, so a condition met on the final pass still passes. A miss fails
		// with "timed out".
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}
}
