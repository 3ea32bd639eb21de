/*
 * Dashboard header that lets the user swipe between accounts and reports the chosen one back to
 * the dashboard. renderItems gets the whole SelectedAccount and keeps the pager's current page if
 * it is still in range. It rebuilds the pager with the accounts and a fresh page-change listener,
 * shows that item's title and notifies the click listener at once, so the dashboard items load for
 * that account. Later swipes go through the same listener path. The binding is inflated once in
 * the constructor and shared by all methods; renderItem only logs.
 */
package com.albedor.tpmw.issuingaccount.app.header.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.core.imagecache.ImageUpdater;
import com.albedor.tpmw.core.imagecache.Resource;
import com.albedor.tpmw.issuingaccount.app.binding.DashboardHeaderBinding;
import com.albedor.tpmw.issuingaccount.app.ui.model.SelectedAccount;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.app.dashboard.view.header.factory.ImageUpdaterFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeaderPagerWidget extends FrameLayout
    implements DashboardConfig.HeaderView<SelectedAccount, SyncRequest> {

  private final Logger logger = LoggerFactory.getLogger(HeaderPagerWidget.class);
  private DashboardHeaderBinding binding;
  private ImageUpdater presenter;

  public HeaderPagerWidget(@NonNull final Context context) {
    this(context, null);
  }

  /**
   * Keeps the current page unless the list has shrunk below it. For example, page 3 with 2 items
   * gives 0, so items.get stays in range for any non-empty list.
   */
  private int currentPosition(@NonNull ImmutableList<SyncRequest> items) {
    final int position = binding.accountSwitcher.getCurrentItem();

    if (position >= items.size()) {
      return 0;
    }

    return position;
  }

  private void selectAccount(
      @NonNull final DashboardConfig.ItemClickListener<SyncRequest> listener,
      @NonNull final SyncRequest item,
      final int position) {
    listener.onItemClick(item, position);
  }

  private void setupPager(
      @NonNull final DashboardConfig.ItemClickListener<SyncRequest> listener,
      @NonNull final SelectedAccount selectedAccount,
      final int defaultPosition) {
    final ImmutableList<SyncRequest> items = selectedAccount.getSyncRequests();
    // Removes the listener added by an earlier renderItems call, so one swipe does not notify the
    // dashboard more than once.
    binding.accountSwitcher.clearOnPageChangeListeners();
    binding.accountSwitcher
        .setItems(selectedAccount.getAccounts(), Resource.Size.MEDIUM);
    // Keeps up to three pages on each side of the current one alive instead of recreating them.
    binding.accountSwitcher.setOffscreenPageLimit(3);
    // Set before the listener is added, so restoring the page does not fire onPageSelected;
    // renderItems sends that first selection itself.
    binding.accountSwitcher.setCurrentItem(defaultPosition);
    binding.accountSwitcher.addOnPageChangeListener(
        new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public void onPageSelected(final int position) {
            // Indexes the sync-request list captured at setup with the pager's page index, so page
            // n must match the n-th SyncRequest.
            final SyncRequest item = items.get(position);
            binding.accountName.setText(item.getTitle());
            selectAccount(listener, item, position);
          }
        });

    // Hide the tab indicator when there is exactly one account
    if (selectedAccount.getAccounts().size() == 1) {
      binding.tabLayout.setVisibility(GONE);
    } else {
      binding.tabLayout.setVisibility(VISIBLE);
      // Passing true lets the tabs follow later changes to the pager's adapter.
      binding.tabLayout.setupWithViewPager(binding.accountSwitcher, true);
    }
  }

  @Override
  public void renderItem(@NonNull final SyncRequest item, int itemIndex) {
    logger.debug("Refreshing header item for account '{}'", item.getAccount());
  }

  @Override
  public void renderItems(
      SelectedAccount item, @NonNull final DashboardConfig.ItemClickListener<SyncRequest> listener) {
    logger.debug("Updating header with items '{}'", item);
    final ImmutableList<SyncRequest> items = item.getSyncRequests();
    int position = currentPosition(items);
    final SyncRequest target = items.get(position);
    setupPager(listener, item, position);
    binding.accountName.setText(target.getTitle());
    // Title and notification are done here because the setCurrentItem call in setupPager runs
    // before its listener is added and so does not report the initial page.
    selectAccount(listener, target, position);
  }

  public HeaderPagerWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HeaderPagerWidget(
      @NonNull final Context context,
      @Nullable final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = DashboardHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    presenter = ImageUpdaterFactory.create();
  }
}
