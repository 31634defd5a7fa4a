/*
 * Drives MainActivity: its two tabs with their labels, icons, screens and label colours, and the
 * exit prompt on the back key. Cancelling keeps the app. Confirming finishes every registered
 * screen, empties the image cache and exits with status 0, which the test catches through a
 * security manager so the JVM keeps running.
 */
package com.misara.android.awashcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.misara.android.awashcar.common.util.MemeryCache;
import com.misara.android.awashcar.mudule.about.AboutActivity;
import com.misara.android.awashcar.mudule.home.HomeActivity;

import java.security.Permission;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

public class MainActivityTest extends HostTest {
	private MainActivity main;

	@Before
	public void startMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Startup can already show a dialog, such as an update offer, so the record is cleared and
		// the latest dialog is the one each test opens.
		ShadowAlertDialog.reset();
	}

	private int labelColour(int tab) {
		// The label colour of a tab, read from its indicator inside the TabWidget.
		return ((TextView) main.getTabHost().getTabWidget().getChildAt(tab).findViewById(R.id.sys_tab_item_txt)).getCurrentTextColor();
	}

	@Test
	public void tabsShowTheirLabelsIconsAndScreensAndRecolourWhenSwitched() {
		TabWidget tabs = main.getTabHost().getTabWidget();
		assertEquals(2, tabs.getChildCount());
		String[] tags = { "Homepage", "about" };
		String[] labels = { "我要洗车", "关于我们" };
		Class<?>[] screens = { HomeActivity.class, AboutActivity.class };
		for (int i = 0; i < 2; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.sys_tab_item_txt)).getText().toString());
			assertTrue(((ImageView) tabs.getChildAt(i).findViewById(R.id.tab_item_image)).getDrawable() != null);
			// The spec's content intent names the screen class that the tab opens.
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(Shadow.<ShadowTabHost>extract(main.getTabHost()).getSpecByTag(tags[i]));
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
		// The current tab's label uses tab_text_press and the other uses tab_item_text_none;
		// switching to tab 1 swaps them.
		int press = main.getColor(R.color.tab_text_press);
		int none = main.getColor(R.color.tab_item_text_none);
		assertEquals(press, labelColour(0));
		assertEquals(none, labelColour(1));

		main.getTabHost().setCurrentTab(1);
		assertEquals("about", main.getTabHost().getCurrentTabTag());
		assertEquals(none, labelColour(0));
		assertEquals(press, labelColour(1));
	}

	private AlertDialog pressBack() {
		// Only the key-down of back is sent, and the exit prompt must appear on it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("您确定要退出吗？", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void cancelKeepsTheApp() {
		AlertDialog dialog = pressBack();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void quitReleasesTheCacheFinishesEveryScreenAndEndsTheProcess() {
		// The home and about screens are built too, so they register with the application and the
		// quit path must finish them as well.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		MemeryCache.getInstance().setMerchantsBitmap("shop", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		ArrayList<Integer> exits = new ArrayList<Integer>();
		// Every permission is allowed, but an exit is recorded and refused by throwing, so the
		// app's System.exit ends in a SecurityException here instead of stopping the test run.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit stopped by the test");
			}
		});
		try {
			pressBack().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Reached only if no exit was attempted.
			fail("the process did not end");
		} catch (SecurityException e) {
			// Exactly one exit, with status 0.
			assertEquals("[0]", exits.toString());
		} finally {
			// The manager is removed in every case, so later tests run without it.
			System.setSecurityManager(null);
		}
		assertTrue(main.isFinishing());
		assertTrue(home.isFinishing());
		assertTrue(about.isFinishing());
		// The bitmap stored under shop is gone, so the cache was released.
		assertNull(MemeryCache.getInstance().getEasyTomBitmap("shop"));
	}

	@Test
	public void aboutShowsItsTitleAndTextWithoutABackButton() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
		// The about tab has no back button.
		assertEquals(View.GONE, about.findViewById(R.id.ll_header_left_image).getVisibility());
		ArrayList<View> found = new ArrayList<View>();
		about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
		// The about text appears in exactly one view, and that view is shown.
		assertEquals(1, found.size());
		assertEquals(View.VISIBLE, found.get(0).getVisibility());
	}
}
