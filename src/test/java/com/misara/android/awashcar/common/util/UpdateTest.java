/*
 * Runs the update check against ApiServer, whose version JSON each test may edit. A newer version
 * is offered, downloaded and opened for install. An equal version gives a toast only when checked
 * by hand, an unreadable reply offers nothing, and a missing package ends in the failure toast.
 */
package com.misara.android.awashcar.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.misara.android.awashcar.ApplicationMobile;
import com.misara.android.awashcar.HostTest;
import com.misara.android.awashcar.MainActivity;
import com.misara.android.awashcar.common.AsyncHttpClientContent;
import com.misara.android.awashcar.mudule.about.AboutActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import host.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends HostTest {
	private JSONObject served;

	@Before
	public void keepServedVersion() {
		// A copy is kept and put back after each test, because tests edit the served fields.
		served = (JSONObject) ApiServer.version.clone();
		// A mounted card gives the download a place to land.
		sdCard(Environment.MEDIA_MOUNTED);
	}

	@After
	public void restoreVersion() {
		ApiServer.version = served;
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void newVersionIsOfferedDownloadedAndOpenedForInstall() throws Exception {
		ApplicationMobile app = ApplicationMobile.getInstance();
		// The version arrives without any call from the test, so the test waits for that reply
		// before opening MainActivity.
		waitFor(() -> app.getVersion() != null);
		assertEquals("2.1.0", app.getVersion().getLastVer());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity shows the offer, naming the new 2.1.0 and the current 2.0.0.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message(offer).contains("2.1.0") && message(offer).contains("2.0.0"));
		assertEquals("立即更新", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("以后再说", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Download and install run asynchronously, so the looper is pumped until the install
		// activity is started.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		File saved = new File(SDTool.getInstance().getSdFullPath(AsyncHttpClientContent.SDCARD_PATH_TEMP + "AWashCar-2.1.0.apk"));
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(saved.getPath(), install.getData().getPath());
		// The saved file must match the served package byte for byte.
		assertArrayEquals(Files.readAllBytes(ApiServer.DATA.resolve("AWashCar-2.1.0.apk")), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void sameVersionIsToldOnlyWhenAskedByHand() {
		ApiServer.version.put("LastVer", "2.0.0");
		Activity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// A manual check with an equal version shows the up-to-date toast.
		new Class_Update(screen).manualUpdate("manual");
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		new Class_Update(screen).autoUpdate("auto");
		// There is nothing to wait on for the automatic check, so the test lets 1.5 s pass and
		// then expects no toast and no dialog.
		long answered = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() >= answered);
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void unreadableVersionReplyOffersNothing() throws Exception {
		Activity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// serverAnswering replaces ApiServer with a server that returns this HTML for every
		// request.
		HttpServer proxy = serverAnswering("<html>502 Bad Gateway</html>");
		try {
			new Class_Update(screen).manualUpdate("manual");
			long answered = System.currentTimeMillis() + 1500;
			waitFor(() -> System.currentTimeMillis() >= answered);
			assertEquals(0, ShadowToast.shownToastCount());
			assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			proxy.stop(0);
			// ApiServer is restarted for the tests that follow.
			ApiServer.start();
		}
	}

	@Test
	public void missingPackageEndsInTheFailureToast() {
		// Points the download at a file the server does not have.
		ApiServer.version.put("DownloadUri", "http://server.example/files/missing.apk");
		Activity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		new Class_Update(screen).manualUpdate("manual");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		// No install view is started after a failure.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}
}
