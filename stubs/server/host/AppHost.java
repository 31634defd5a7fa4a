// The app's start in its host, Robolectric (no device here), with the API server stand-in:
// ApplicationMobile and the launcher activity from the manifest, then the Home tab's activity from
// its tab intent (Robolectric's TabHost starts no tab activity), the device given one network fix
// (-Dlat, -Dlng; Guiyang by default). The update dialog, when the server offers a new version, is
// printed and answered 以后再说. It prints what the screens show and saves target/home.png.
// Run it with the start command of the README.
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.misara.android.awashcar.ApplicationMobile;
import com.misara.android.awashcar.HostTest;
import com.misara.android.awashcar.R;
import com.misara.android.awashcar.common.util.MemeryCache;
import com.misara.android.awashcar.common.util.SDTool;
import com.misara.android.awashcar.model.WashCarItem;
import com.misara.android.awashcar.mudule.home.HomeActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends HostTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		sdCard(Environment.MEDIA_MOUNTED);
		ApplicationMobile app = ApplicationMobile.getInstance();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		Class<? extends Activity> mainClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		waitFor(() -> app.getVersion() != null);
		Activity main = Robolectric.buildActivity(mainClass, launch).setup().get();
		System.out.println("== " + app.getClass().getSimpleName() + " / " + main.getClass().getSimpleName());
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		if (update != null) {
			System.out.println("dialog: " + Shadow.<ShadowAlertDialog>extract(update).getMessage());
			update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		}

		TabHost tabHost = ((TabActivity) main).getTabHost();
		TabWidget tabs = tabHost.getTabWidget();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			System.out.println("tab: " + text(tabs.getChildAt(i), R.id.sys_tab_item_txt) + (i == tabHost.getCurrentTab() ? " (current)" : ""));
		}

		Intent homeIntent = Shadow.<ShadowTabHost.ShadowTabSpec>extract(
				Shadow.<ShadowTabHost>extract(tabHost).getSpecByTag("Homepage")).getContentAsIntent();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
		double lat = Double.parseDouble(System.getProperty("lat", "26.5783"));
		double lng = Double.parseDouble(System.getProperty("lng", "106.7135"));
		giveFix(lat, lng);
		System.out.println("== " + text(home.getWindow().getDecorView(), R.id.tv_title) + "  fix " + lat + ", " + lng
				+ "  toast: " + ShadowToast.getTextOfLatestToast());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		ListView list = home.findViewById(R.id.homeListView);
		ListAdapter rows = list.getAdapter();
		System.out.println(rows.getCount() + " shops");
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			StringBuilder services = new StringBuilder();
			GridView grid = row.findViewById(R.id.myGridview);
			for (int j = 0; j < grid.getAdapter().getCount(); j++) {
				View service = grid.getAdapter().getView(j, null, grid);
				services.append("  ").append(text(service, R.id.ServiceName)).append(' ')
						.append(text(service, R.id.DiscountPrice)).append(" (").append(text(service, R.id.Price)).append(')');
			}
			System.out.println("- " + text(row, R.id.list_item_title) + "  " + text(row, R.id.Distance) + "  "
					+ text(row, R.id.address) + "  ★" + ((RatingBar) row.findViewById(R.id.washBar)).getRating() + "\n "
					+ services);
		}
		for (int i = 0; i < rows.getCount(); i++) {
			WashCarItem item = (WashCarItem) rows.getItem(i);
			String path = SDTool.getInstance().getMerchantDir(item.getContractNo(), item.getPicUrl());
			waitFor(() -> MemeryCache.getInstance().getEasyTomBitmap(path) != null);
		}

		View screen = home.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (OutputStream out = new FileOutputStream("target/home.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("home screen saved: target/home.png");
	}
}
