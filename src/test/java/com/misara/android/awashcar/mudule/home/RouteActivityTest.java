/*
 * Opens RouteActivity the way HomeActivity does, after a fix near Guiyang has filled the shop list
 * in @Before. The intent is taken either from a tapped row or from a row's gotoMe view. The tests
 * check the start and end the route screen shows, the AMap route URI sent to the map app, and the
 * toast shown when no app can handle that URI.
 */
package com.misara.android.awashcar.mudule.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.misara.android.awashcar.HostTest;
import com.misara.android.awashcar.R;
import com.misara.android.awashcar.model.WashCarItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RouteActivityTest extends HostTest {
	private HomeActivity home;
	private ListView list;

	@Before
	public void listShops() {
		sdCard(Environment.MEDIA_MOUNTED);
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		list = home.findViewById(R.id.homeListView);
		giveFix(26.5783, 106.7135);
		waitFor(() -> list.getAdapter().getCount() > 0);
	}

	private static String text(RouteActivity route, int id) {
		return ((TextView) route.findViewById(id)).getText().toString();
	}

	@Test
	public void tappedRowOpensItsRouteWhichGoesToTheMapApp() {
		// Position 0 is the nearest shop, because the server sorts nearest first.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals("花果园洗车店", ((WashCarItem) open.getSerializableExtra("item")).getShopName());

		// Robolectric only records started activities, so the route screen is built by hand from
		// the intent that was captured.
		RouteActivity route = Robolectric.buildActivity(RouteActivity.class, open).setup().get();
		assertTrue(text(route, R.id.route_start).contains("26.5783") && text(route, R.id.route_start).contains("106.7135"));
		assertTrue(text(route, R.id.route_end).contains("花果园洗车店") && text(route, R.id.route_end).contains("花果园大街 18 号")
				&& text(route, R.id.route_end).contains("26.5640") && text(route, R.id.route_end).contains("106.6950"));

		route.findViewById(R.id.route_navi).performClick();
		Intent map = shadowOf(route).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The URI carries the fix as its source and the shop's coordinates and name as its
		// destination.
		assertEquals("androidamap://route?sourceApplication=AWashCar&slat=26.5783&slon=106.7135&sname=我的位置"
				+ "&dlat=26.5640&dlon=106.6950&dname=花果园洗车店&dev=0&t=0", map.getData().toString());
	}

	@Test
	public void gotoMeOpensTheRouteAndWithoutAMapAppAToastSaysSo() {
		list.getAdapter().getView(1, null, list).findViewById(R.id.gotoMe).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals("小河汽车美容", ((WashCarItem) open.getSerializableExtra("item")).getShopName());

		RouteActivity route = Robolectric.buildActivity(RouteActivity.class, open).setup().get();
		// With activity checking on, starting an intent that no installed activity resolves
		// throws. The screen must answer with the toast and start nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		route.findViewById(R.id.route_navi).performClick();
		assertNull(shadowOf(route).getNextStartedActivity());
		assertEquals("未找到可导航的地图应用", ShadowToast.getTextOfLatestToast());

		route.findViewById(R.id.ll_header_left_image).performClick();
		// The header's left image closes the route screen.
		assertTrue(route.isFinishing());
	}
}
