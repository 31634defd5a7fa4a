package com.misara.android.awashcar;

import android.view.View;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Robolectric's TabHost as Android's behaves where the app relies on it: addTab puts the indicator
 * into the TabWidget (Robolectric's puts it into the TabHost), and setCurrentTab and
 * setCurrentTabByTag return early for the tab already current.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {
	@RealObject
	private TabHost realTabHost;

	@Override
	@Implementation
	protected void addTab(TabHost.TabSpec tabSpec) {
		super.addTab(tabSpec);
		View indicator = Shadow.<ShadowTabSpec>extract(tabSpec).getIndicatorAsView();
		// The indicator is moved from the TabHost into the TabWidget, so
		// getTabWidget().getChildAt(i) finds it as on a device.
		realTabHost.removeView(indicator);
		realTabHost.getTabWidget().addView(indicator);
		// Keeps the widget's selected tab in step with the host's current tab.
		realTabHost.getTabWidget().setCurrentTab(getCurrentTab());
	}

	@Override
	@Implementation
	protected void setCurrentTab(int index) {
		// For the same index, super is not called, so selecting the current tab changes nothing.
		if (index == getCurrentTab()) {
			return;
		}
		// The widget is updated before the host.
		realTabHost.getTabWidget().setCurrentTab(index);
		super.setCurrentTab(index);
	}

	@Override
	@Implementation
	protected void setCurrentTabByTag(String tag) {
		// tabSpecs is a private field of ShadowTabHost, so it is read by reflection. An unknown
		// tag gives index -1 and is ignored.
		List<TabHost.TabSpec> tabSpecs = ReflectionHelpers.getField(this, "tabSpecs");
		int index = tabSpecs.indexOf(getSpecByTag(tag));
		if (index >= 0) {
			setCurrentTab(index);
		}
	}
}
