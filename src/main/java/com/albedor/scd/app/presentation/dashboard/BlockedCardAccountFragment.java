/*
 * Wraps the blocked card widget in a dashboard section card and maps the dashboard's item
 * callbacks onto showAccount. A skipped item and a refreshed item differ only in the refresh flag
 * passed.
 */
package com.albedor.scd.app.presentation.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.tpmw.core.app.presentation.binding.DashboardSectionBinding;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

/**
 * Implements the {@link DashboardConfig.ItemView} to show blocked card widget under a specific
 * {@link com.albedor.tpmw.issuingaccount.IssuingAccount}.
 */
public class BlockedCardAccountFragment
    extends BlockedCardWidgetFragment
    implements DashboardConfig.ItemView<SyncRequest> {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The section is inflated with no parent. The inherited widget view goes inside its card, and
    // the section root becomes the fragment's view.
    DashboardSectionBinding views = DashboardSectionBinding
        .inflate(inflater, null, false);
    // wrap inside a card view
    View content = super.onCreateView(inflater, container, savedInstanceState);
    views.cardView.addView(content);
    return views.getRoot();
  }

  @Override
  public void onItemSkip(SyncRequest account, int viewPosition) {
    // Passing false makes showAccount call start on the new card presenter. The refresh callback
    // below passes true, which calls stop instead.
    showAccount(account.getAccount(), false);
  }

  @Override
  public void onItemRefresh(SyncRequest account, int viewPosition) {
    showAccount(account.getAccount(), true);
  }
}
