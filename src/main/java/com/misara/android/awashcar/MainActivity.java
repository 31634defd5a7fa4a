/*
 * Shows the main screen as a tab host with two tabs, each running its own activity. onCreate
 * builds the tabs, colours their labels, registers a listener that recolours them on every tab
 * change, and starts an update check with the version info cached in ApplicationMobile. A first
 * press of Back opens an exit dialog. Confirming it finishes this activity and calls the
 * application's release, which ends the process.
 */
package com.misara.android.awashcar;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.misara.android.awashcar.common.util.Class_Update;
import com.misara.android.awashcar.common.util.LogControl;
import com.misara.android.awashcar.mudule.about.AboutActivity;
import com.misara.android.awashcar.mudule.home.HomeActivity;

/**
 * 系统主界面
 * 
 */
public class MainActivity extends TabActivity {
    /**
     * Static so the inner listener can reach it; addTab sets it to getTabHost() on each call.
     */
    public static TabHost tabHost;

    private ApplicationMobile mApp;

    /**
     * Overwritten by each addTab call, so after setTabs it holds the label of the last tab added.
     */
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogControl.e("t_app", "13");
        super.onCreate(savedInstanceState);
        mApp = ApplicationMobile.getInstance();

        setContentView(R.layout.maintab);
        LogControl.e("t_app", "14");


        // add tab
        setTabs();
        // Must follow setTabs, since it walks the tab widget's children, which exist only after
        // the tabs are added.
        updateTab(tabHost);
        // set tab
        tabHost.setOnTabChangedListener(new OnTabChangedListener());

        // update
        Class_Update lUpdate = new Class_Update(this);
        lUpdate.setAutoUpdate(true);
        // The version is read once here at creation, and a reply that arrives later is not passed
        // on.
        lUpdate.initUpdate(ApplicationMobile
                .getInstance().getVersion());
    }

    // 设置tab信息
    private void setTabs() {
        addTab("Homepage", R.drawable.tab_contacts_selector, HomeActivity.class);
        addTab("about", R.drawable.tab_message_selector, AboutActivity.class);
    }

    private View addTab(String labelId, int drawableId, Class<?> c) {
        View tabIndicator = LayoutInflater.from(this).inflate(
                R.layout.mainactivity_tab_item, null);

        ImageView icon = (ImageView) tabIndicator
                .findViewById(R.id.tab_item_image);

        title = (TextView) tabIndicator
                .findViewById(R.id.sys_tab_item_txt);
        // labelId also serves as the tab tag; "Homepage" and "about" get fixed display text, and
        // any other id keeps the layout's default text.
        if (labelId.equals("Homepage")){
            title.setText("我要洗车");
        }
        if (labelId.equals("about")){
            title.setText("关于我们");
        }
        icon.setImageResource(drawableId);
        tabHost = getTabHost();
        Intent intent = new Intent(this, c);
        TabHost.TabSpec spec = tabHost.newTabSpec(labelId);
        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        tabHost.addTab(spec);
        return tabIndicator;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of Back, with a repeat count of 0, opens the dialog and is
        // consumed, so the default Back handling never runs; every other key goes to the
        // superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void exit() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定要退出吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        mApp.release();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void updateTab(final TabHost tabHost) {
        // Each child is assumed to contain sys_tab_item_txt, which holds for tabs created by
        // addTab; the selected tab gets tab_text_press and the rest get tab_item_text_none.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.sys_tab_item_txt);

            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(getResources().getColorStateList(
                        R.color.tab_text_press));
            } else {
                tv.setTextColor(getResources().getColorStateList(
                        R.color.tab_item_text_none));
            }
        }
    }

    class OnTabChangedListener implements TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String name) {

            MainActivity.tabHost.setCurrentTabByTag(name);
            updateTab(MainActivity.tabHost);
        }
    }

}
