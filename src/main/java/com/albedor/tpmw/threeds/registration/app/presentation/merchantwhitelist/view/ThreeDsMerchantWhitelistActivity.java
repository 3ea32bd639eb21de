/*
 * Shows a card's merchant whitelist with swipe-to-refresh and a search field in the toolbar.
 * onCreate first requires a card id extra. It then builds the empty-state view, the toolbar, the
 * refresh handler and the list with its adapter. Next it creates the presenter through its factory
 * and wraps adapter, binding and empty-state view in a controller. The controller is attached as
 * the presenter's view before the first reload, so results reach the screen through showMerchants.
 * Each change to the search text is forwarded to the presenter's search. onDestroy detaches the
 * presenter.
 */
package com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.emptystate.TpmwFullscreenEmptyStateView;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.threeds.registration.app.R;
import com.albedor.tpmw.threeds.registration.app.databinding.MerchantWhitelistBinding;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.MerchantWhitelistPresenter;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.factory.MerchantWhitelistPresenterFactory;

/**
 * This activity shows the 3DS-Whitelist.
 * <p>
 * This screen inflates a menu that contains a SearchView used to filter the whitelist by name.
 */
public class ThreeDsMerchantWhitelistActivity extends AppCompatActivity {

  private MerchantWhitelistBinding binding;
  /**
   * Declared as the base type; it is kept for the activity's lifetime as the presenter's attached
   * view.
   */
  private MerchantWhitelistViewBase controller;
  private MerchantWhitelistPresenter presenter;
  private MerchantWhitelistAdapter adapter;
  private TpmwFullscreenEmptyStateView emptyStateView;

  /**
   * Results come back through the controller's showMerchants, which also stops the refresh
   * spinner.
   */
  private void reloadMerchants() {
    presenter.reload();
  }

  /**
   * Called on every change to the search text, not only on submit.
   */
  private void filterMerchants(String search) {
    presenter.search(search);
  }

  /**
   * Sets up the swipe-to-refresh.
   */
  private void setupSwipeRefresh() {
    binding.swipeRefresh.setOnRefreshListener(this::reloadMerchants);
    // Enabled explicitly so the pull gesture can trigger a reload.
    binding.swipeRefresh.setEnabled(true);
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setTitle(R.string.threeDsRegistration_merchantWhitelist_title);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up behaves exactly like the back button.
    onBackPressed();
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Both checks throw a NullPointerException before any view is built.
    Preconditions.checkNotNull(getIntent(), "The intent can't be null.");
    final String cardId = getIntent().getStringExtra("cardId");
    Preconditions.checkNotNull(cardId, "The cardId is a required parameter.");

    binding = MerchantWhitelistBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRootView());

    // The empty-state view is built in code, without a button, and placed in its container;
    // showMerchants later toggles its visibility against the list.
    emptyStateView = new TpmwFullscreenEmptyStateView(this);
    emptyStateView.showImage(R.drawable.tpmw_img_merchant_whitelist_empty_state);
    emptyStateView.hideButton();
    binding.emptyStateContainer.addView(emptyStateView);

    setupToolbar();
    setupSwipeRefresh();

    adapter = new MerchantWhitelistAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    binding.merchantList.setLayoutManager(layoutManager);
    binding.merchantList.setAdapter(adapter);
    // The list does not take part in nested scrolling with its parents.
    binding.merchantList.setNestedScrollingEnabled(false);

    // The order matters: the controller needs the presenter, and attach must come before reload so
    // that the first result has a view to reach.
    presenter = MerchantWhitelistPresenterFactory.create(TextValue.of(cardId));
    controller = new MerchantWhitelistController(adapter, binding, getApplicationContext(), emptyStateView, presenter);
    presenter.attach(controller);
    presenter.reload();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.tpmw_menu_3ds_merchant_whitelist, menu);
    final MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
    // The search field is the menu item's action view, so it exists only after the menu is
    // inflated.
    final SearchView searchView = (SearchView) searchMenuItem.getActionView();
    searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the search item expand.
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing hides the keyboard and clears the text. Clearing a non-empty query fires
        // onQueryTextChange with an empty string, which resets the filter through filterMerchants.
        KeyboardUtils.hideKeyboard(ThreeDsMerchantWhitelistActivity.this);
        searchView.setQuery("", true);
        return true;
      }
    });
    // The field opens as an editable text box rather than as an icon.
    searchView.setIconified(false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        filterMerchants(query);
        return true;
      }
    });
    return true;
  }

  @Override
  protected void onDestroy() {
    // Detaching before super stops the presenter from calling into views that are being destroyed.
    presenter.detach();
    super.onDestroy();
  }
}
