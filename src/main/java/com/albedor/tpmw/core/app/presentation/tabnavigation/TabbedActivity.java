/*
 * Hosts fragments in a pager driven by a bottom navigation bar. onCreate inflates the binding,
 * then setupTabs takes the subclass's getTabs list and, for each tab in order, adds a menu item
 * whose id is its index and builds its fragment into the adapter. Selecting a menu item moves the
 * pager to the page with that index, so the menu order and the adapter order must stay the same.
 */
package com.albedor.tpmw.core.app.presentation.tabnavigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.albedor.tpmw.core.app.presentation.binding.TabNavigationBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity implementation based on {@link Tab Tabs}.
 */
public abstract class TabbedActivity extends AppCompatActivity {
    private TabPagerAdapter pagerAdapter;
    private TabNavigationBinding binding;
    private List<Tab> tabs;

    protected abstract List<Tab> getTabs();

    /**
     * Add tab.
     *
     * @param position position to add the tab to
     * @param tab      tab item to be added
     */
    private void addTab(int position, Tab tab) {
        // The item id is the tab's index; onMenuItemSelected reads it back as the pager position.
        MenuItem menuItem = binding.bottomNavigation.getMenu().add(Menu.NONE, position, Menu.NONE, tab.getTitle());
        menuItem.setIcon(tab.getIcon());
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        tabs.add(position, tab);
        // Each fragment is created once, up front, and appended, so its adapter index equals the
        // position passed here only because setupTabs adds tabs in ascending order.
        pagerAdapter.addFragment(tab.getFragmentFactory().create());
    }

    private boolean onMenuItemSelected(@NonNull MenuItem item) {
        int position = item.getItemId();
        binding.viewPager.setCurrentItem(position, false);
        return true;
    }

    @UiThread
    private void setupTabs(List<Tab> tabs) {
        // Must exist before the loop, since addTab appends fragments to it.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabs.size(); i++) {
            addTab(i, tabs.get(i));
        }
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this::onMenuItemSelected);
        binding.bottomNavigation.setSelectedItemId(0);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every page within reach of the current one, so no
        // tab's fragment view is torn down when switching.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.setCurrentItem(0, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabNavigationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The list must be created before setupTabs, because addTab inserts into it.
        tabs = new ArrayList<>();
        setupTabs(getTabs());
    }

    /**
     * Serves a fixed list of prebuilt fragments; getItem returns the stored instance for a
     * position instead of creating a new one.
     */
    private static final class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
