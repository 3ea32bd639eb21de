/*
 * Sets up the main screen of the app: it hands the tab host four tabs, each built from a title
 * string, an icon and a fragment constructor. Back presses go through a two-step exit guard that
 * uses a flag, a toast and a delayed reset on the main looper. Each onCreate calls the rating
 * prompt from ServiceLocator with a score change of 2. Other screens can show or dismiss a single
 * shared loading cover, and can read or write a tabs flag.
 */
package com.albedor.scd.app.presentation.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.ui.extensions.fragment.LoadingCoverFragment;
import com.albedor.scd.app.ui.settings.view.TopSettingsFragment;
import com.albedor.scd.app.settings.user.UserSettingsFragment;
import com.albedor.scd.app.presentation.dashboard.DashboardFragment;
import com.albedor.scd.app.presentation.help.HelpFragment;
import com.albedor.tpmw.core.app.presentation.tabnavigation.Tab;
import com.albedor.tpmw.core.app.presentation.tabnavigation.TabbedActivity;
import com.swisscard.prod.R;

import java.util.List;

public class MainActivity extends TabbedActivity {

    /**
     * Stays null until showDialogOnce first runs, so dismissDialog does nothing before that.
     */
    private LoadingCoverFragment dialog;
    /**
     * Starts false and is changed only through setTabsEnabled.
     */
    private boolean tabsEnabled = false;

    /**
     * Set by the first back press and cleared 2000 ms later by resetBackPressed.
     */
    private boolean backPressedOnce = false;

    private void resetBackPressed() {
        MainActivity.this.backPressedOnce = false;
    }

    private Tab createTabItem(int title, int icon, Tab.FragmentFactory factory) {
        return Tab.create(title, icon, factory);
    }

    @Override
    protected List<Tab> getTabs() {
        // ImmutableList keeps insertion order: dashboard, service, settings, user.
        return ImmutableList.of(
                createTabItem(R.string.scd_tabBar_dashboardItem_text, R.drawable.scd_ic_home, DashboardFragment::new),
                createTabItem(R.string.scd_tabBar_serviceItem_text, R.drawable.scd_ic_service, HelpFragment::new),
                createTabItem(R.string.scd_tabBar_settingsItem_text, R.drawable.scd_ic_more, TopSettingsFragment::new),
                createTabItem(R.string.scd_tabBar_userItem_text, R.drawable.scd_ic_user, UserSettingsFragment::new)
        );
    }

    @Override
    public void onBackPressed() {

        // A second back press within two seconds leaves the app.
        if (backPressedOnce) {
            // The early return keeps the flag from being set again and a second toast from
            // appearing.
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;
        Toast.makeText(MainActivity.this, R.string.scd_exitToast_message, Toast.LENGTH_SHORT).show();

        // Example: a press at 0 s shows the toast, a press at 1.5 s exits, and a press at 2.5 s
        // only shows the toast again. The reset runs on the main looper, the same thread that
        // reads the flag in onBackPressed.
        new Handler(Looper.getMainLooper()).postDelayed(this::resetBackPressed, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This also runs when the activity is created again, such as after a configuration change.
        ServiceLocator.getRatingPrompt().adjustScore(2);
    }

    public void dismissDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean getTabsEnabled(){
        return tabsEnabled;
    }

    public void setTabsEnabled(boolean isEnabled){
        this.tabsEnabled = isEnabled;
    }

    /**
     * One LoadingCoverFragment is created on first call and reused after that. It is only shown
     * while isAdded() is false, so repeated calls do not add it again.
     */
    public void showDialogOnce() {
        if(dialog == null){
            dialog = new LoadingCoverFragment();
        }
        if(!dialog.isAdded()) {
            // The canonical class name serves as the fragment tag.
            String tag = LoadingCoverFragment.class.getCanonicalName();
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

}
