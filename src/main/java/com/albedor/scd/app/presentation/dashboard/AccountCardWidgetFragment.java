/*
 * Places the loyalty pay widget's own view inside a dashboard section card. It also forwards the
 * dashboard's item callbacks to the inherited loyalty widget methods, passing the account
 * unwrapped from each SyncRequest.
 */
package com.albedor.scd.app.presentation.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.scd.app.loyaltypay.widget.LoyaltyPayWidgetFragment;
import com.albedor.tpmw.core.app.presentation.binding.DashboardSectionBinding;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

/**
 * Implements the {@link DashboardConfig.ItemView} to show the loyalty widget for a specific
 * {@link com.albedor.tpmw.issuingaccount.IssuingAccount}.
 */
public final class AccountCardWidgetFragment
    extends LoyaltyPayWidgetFragment
    implements DashboardConfig.ItemView<SyncRequest> {

  @Override
  public void onItemSkip(SyncRequest account, int viewPosition) {
    // A skipped item passes only the wrapped account to the inherited refresh call, and the view
    // position is ignored.
    refreshAccount(account.getAccount());
  }

  @Override
  public void onItemRefresh(SyncRequest account, int viewPosition) {
    onAccountChanged(account.getAccount());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The section is inflated with no parent and the inherited view is added into its card view.
    // The section root is what the fragment returns, so the widget content only appears inside the
    // card.
    DashboardSectionBinding views = DashboardSectionBinding
        .inflate(inflater, null, false);

    // wrap inside a card view
    View content = super.onCreateView(inflater, container, savedInstanceState);
    views.cardView.addView(content);

    return views.getRoot();
  }

}
