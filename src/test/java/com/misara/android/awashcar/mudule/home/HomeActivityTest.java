/*
 * Tests HomeActivity under Robolectric against the loopback API server. Before each test, storage
 * is mounted and the activity is built; its locating dialog must then be showing. Each test feeds
 * a location fix and waits until the list fills or the dialog closes. The tests check the
 * request's Parms, the text each row shows and the picture saved and cached for it, and an empty
 * list when the reply is rejected, cannot be reached or cannot be read. ApiServer.lastRequest and
 * the SDTool and MemeryCache instances are static state that the tests share.
 */
package com.misara.android.awashcar.mudule.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misara.android.awashcar.ApplicationMobile;
import com.misara.android.awashcar.HostTest;
import com.misara.android.awashcar.R;
import com.misara.android.awashcar.common.util.MemeryCache;
import com.misara.android.awashcar.common.util.SDTool;
import com.misara.android.awashcar.common.util.http.HttpUtil;
import com.misara.android.awashcar.model.WashCarItem;
import com.misara.android.awashcar.mudule.adapter.HomeListAdapter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import host.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeActivityTest extends HostTest {
	private ActivityController<HomeActivity> screen;
	private HomeActivity home;
	private ListView list;

	@Before
	public void startHome() {
		// Storage has to be mounted before setup(), because setup() runs the activity through
		// create, start and resume in one call.
		sdCard(Environment.MEDIA_MOUNTED);
		screen = Robolectric.buildActivity(HomeActivity.class).setup();
		home = screen.get();
		list = home.findViewById(R.id.homeListView);
		// The dialog is open before any fix arrives. The failure tests below wait for the latest
		// dialog to close rather than for rows to appear.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void fixInGuiyangListsNearbyShopsNearestFirstWithPictures() throws Exception {
		giveFix(26.5783, 106.7135);
		assertEquals("定位成功...", ShadowToast.getTextOfLatestToast());
		waitFor(() -> list.getAdapter().getCount() > 0);

		JSONObject parms = ApiServer.lastRequest.getJSONObject("Parms");
		assertEquals("26.5783", parms.getString("Lat"));
		assertEquals("106.7135", parms.getString("Lng"));
		// The server turns Range into metres (50 × 1000 = 50,000 m) and returns only shops within
		// that distance of Lat/Lng.
		assertEquals(50, parms.getIntValue("Range"));

		String[] names = new String[list.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = text(list.getAdapter().getView(i, null, list), R.id.list_item_title);
		}
		// The server sorts shops by their Distance in whole metres, so this order runs nearest
		// first.
		assertArrayEquals(new String[] { "花果园洗车店", "小河汽车美容", "观山湖精洗中心", "龙洞堡洗车坊" }, names);

		View row = list.getAdapter().getView(0, null, list);
		// The server sends Distance as whole metres. The row must show it as kilometres with two
		// decimals, between 2.00 and 2.99 km.
		assertTrue(text(row, R.id.Distance).matches("2\\.\\d\\dkm"));
		assertEquals("地址：贵阳市南明区花果园大街 18 号", text(row, R.id.address));
		assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.washBar)).getRating(), 0.01);
		GridView services = row.findViewById(R.id.myGridview);
		assertEquals(2, services.getAdapter().getCount());
		View waxing = services.getAdapter().getView(1, null, services);
		assertEquals("精洗打", text(waxing, R.id.ServiceName));
		// Only the discount price gets the ￥ sign; the list price is shown as a bare number.
		assertEquals("￥98", text(waxing, R.id.DiscountPrice));
		assertEquals("120", text(waxing, R.id.Price));

		// This is the file path the adapter uses for the shop's picture, built from the shop's
		// contract number and picture URL.
		String path = SDTool.getInstance().getMerchantDir("HT101", "http://server.example/files/shop1.png");
		// The picture arrives after the rows are built, so the test polls the memory cache for it.
		waitFor(() -> MemeryCache.getInstance().getEasyTomBitmap(path) != null);
		Bitmap picture = MemeryCache.getInstance().getEasyTomBitmap(path);
		assertArrayEquals(Files.readAllBytes(ApiServer.DATA.resolve("shop1.png")), Files.readAllBytes(new File(path).toPath()));
		ImageView image = row.findViewById(R.id.ticket_list_item_image);
		// assertSame requires the very same Bitmap instance, not an equal copy. A row built again
		// must therefore take the picture from the memory cache.
		assertSame(picture, ((BitmapDrawable) image.getDrawable()).getBitmap());
		View again = list.getAdapter().getView(0, null, list);
		assertSame(picture, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.ticket_list_item_image)).getDrawable()).getBitmap());
	}

	@Test
	public void failedReplyLeavesTheListEmpty() {
		// A latitude of 95 is outside ±90, so the server answers Success false. No rows ever
		// appear, so the test waits for the dialog instead.
		giveFix(95, 106.7135);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The double 95 is sent as "95.0", which shows that the request still reached the server.
		assertEquals("95.0", ApiServer.lastRequest.getJSONObject("Parms").getString("Lat"));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void unreachableServerDismissesTheDialogWithNoRows() throws Exception {
		// stop() frees the port, so the request cannot connect. The finally block restarts the
		// server for the tests that follow.
		ApiServer.stop();
		Dialog locating = ShadowDialog.getLatestDialog();
		try {
			giveFix(26.5783, 106.7135);
			// A new dialog must have replaced the locating one, so the wait below targets the
			// dialog for the request, not the old one.
			assertNotSame(locating, ShadowDialog.getLatestDialog());
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(0, list.getAdapter().getCount());
		} finally {
			ApiServer.start();
		}
	}

	@Test
	public void unreadableReplyDismissesTheDialogWithNoRows() throws Exception {
		// The reply is HTML, neither Base64 nor JSON, so the app cannot decode it.
		HttpServer proxy = serverAnswering("<html>502 Bad Gateway</html>");
		try {
			giveFix(26.5783, 106.7135);
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(0, list.getAdapter().getCount());
		} finally {
			proxy.stop(0);
			// start() returns at once if the server is already running, so this call is correct
			// whichever server the helper left up.
			ApiServer.start();
		}
	}

	@Test
	public void leavingBeforeAFixStopsLocatingAndLetsTheScreenGo() {
		screen.pause().stop().destroy();
		giveFix(26.5783, 106.7135);
		// No "定位成功..." toast appears, so the destroyed activity no longer received the fix.
		assertNull(ShadowToast.getTextOfLatestToast());
		List<?> registered = ReflectionHelpers.getField(ApplicationMobile.getInstance(), "mActivitys");
		assertFalse(registered.contains(home));
	}

	@Test
	public void shopsWithoutServicesOrWithWholeNumberPricesStillShow() {
		String shop = "{\"ShopName\":\"新店\",\"Distance\":\"1200\",\"StarNum\":\"3\",\"ContractNo\":\"HT109\","
				+ "\"PicUrl\":\"http://server.example/files/shop3.png\"}";
		WashCarItem bare = JSON.parseObject(shop, WashCarItem.class);
		// The shop is parsed twice so that setting services on one item leaves the other with
		// none.
		WashCarItem priced = JSON.parseObject(shop, WashCarItem.class);
		// Whole-number prices such as "20" must display unchanged, as "￥20" and "25".
		priced.setListServiceInfo("[{\"ServiceName\":\"快洗\",\"CarModel\":\"1\",\"DiscountPrice\":\"20\",\"Price\":\"25\"}]");
		HomeListAdapter adapter = new HomeListAdapter(home, Arrays.asList(bare, priced));
		GridView none = adapter.getView(0, null, list).findViewById(R.id.myGridview);
		assertEquals(0, none.getAdapter().getCount());
		GridView services = adapter.getView(1, null, list).findViewById(R.id.myGridview);
		View quick = services.getAdapter().getView(0, null, services);
		assertEquals("￥20", text(quick, R.id.DiscountPrice));
		assertEquals("25", text(quick, R.id.Price));
	}

	@Test
	public void newDownloadImageSavesThePicture() throws Exception {
		File saved = new File(SDTool.getInstance().getBaseDir(), "new.png");
		new HttpUtil().newDownloadImage("http://server.example/files/shop2.png", saved.getPath());
		byte[] served = Files.readAllBytes(ApiServer.DATA.resolve("shop2.png"));
		// The file may still be filling after newDownloadImage returns, so the test waits for the
		// full served length before comparing the bytes.
		waitFor(() -> saved.length() == served.length);
		assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
	}
}
