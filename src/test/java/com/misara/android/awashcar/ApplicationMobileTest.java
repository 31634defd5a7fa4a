/*
 * Checks that ApplicationMobile's setters persist to SharedPreferences and that a new application
 * over the same base context reads them back in onCreate, as after a process restart.
 */
package com.misara.android.awashcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.misara.android.awashcar.common.util.AppShareData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ApplicationMobileTest extends HostTest {

	@Test
	public void preferencesSurviveANewApplication() {
		ApplicationMobile app = (ApplicationMobile) RuntimeEnvironment.getApplication();
		assertEquals("贵阳", app.getAreaName());
		// An unset area id reads as the four-letter text null, not a Java null.
		assertEquals("null", app.getAreaId());

		app.setAreaName("遵义");
		app.setAreaId("520300");
		app.setLogin(true);
		app.setUserId(42L);
		app.setLevelId(3);
		app.setUserToken("token-1");
		app.setMessageUserMaxId("u7", 9);

		// A separate AppShareData sees the values under the keys the setters use, for example
		// user.Id for the user id and the user key u7 itself for its message max id.
		AppShareData fresh = new AppShareData(app);
		assertEquals("遵义", fresh.getString("areaName", null));
		assertEquals(42L, fresh.getLong("user.Id", 0L));
		assertEquals(9, fresh.getInt("u7"));
		assertTrue(fresh.getBoolean("isLogin", false));

		ApplicationMobile again = new ApplicationMobile();
		// attachBaseContext is protected, so it is called by reflection to tie the new application
		// to the running one's context.
		ReflectionHelpers.callInstanceMethod(again, "attachBaseContext",
				ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
		again.onCreate();
		assertEquals("遵义", again.getAreaName());
		assertEquals("520300", again.getAreaId());
		assertTrue(again.isLogin());
		assertEquals(42L, again.getStoredUserId());
		assertEquals(3, again.getLevelId());
		assertEquals("token-1", again.getUserToken());
		assertEquals(9, again.getMessageUserMaxId("u7"));
	}
}
