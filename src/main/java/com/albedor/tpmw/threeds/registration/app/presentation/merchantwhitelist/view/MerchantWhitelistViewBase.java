package com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view;

import android.content.Context;
import android.view.View;

import com.albedor.tpmw.core.app.presentation.emptystate.TpmwFullscreenEmptyStateView;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.registration.app.databinding.MerchantWhitelistBinding;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantEntry;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.MerchantWhitelistPresenter;

import java.util.Collections;
import java.util.List;

/**
 * Common base class for the interaction between the view and the presenter.
 */
abstract class MerchantWhitelistViewBase implements MerchantWhitelistPresenter.WhitelistView {

  private final MerchantWhitelistAdapter adapter;
  private final MerchantWhitelistBinding binding;
  private final Context context;
  private final TpmwFullscreenEmptyStateView emptyStateView;
  private final MerchantWhitelistPresenter presenter;

  /**
   * Takes the adapter, binding, context, empty state view and presenter once. All fields are
   * final, so none can be swapped later.
   */
  MerchantWhitelistViewBase(MerchantWhitelistAdapter adapter, MerchantWhitelistBinding binding, Context context, TpmwFullscreenEmptyStateView emptyStateView, MerchantWhitelistPresenter presenter) {
    this.adapter = adapter;
    this.binding = binding;
    this.context = context;
    this.emptyStateView = emptyStateView;
    this.presenter = presenter;
  }

  @Override
  public void showMerchants(List<MerchantEntry> merchants) {
    binding.swipeRefresh.setRefreshing(false);
    adapter.setItems(merchants);
    // An empty whitelist shows the empty state in place of the list.
    emptyStateView.setVisibility(merchants.isEmpty() ? View.VISIBLE : View.GONE);
    binding.merchantList.setVisibility(merchants.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * A whitelist that could not be loaded shows as empty; swipe-to-refresh loads it again.
   */
  @Override
  public void showError(CoreException error) {
    showMerchants(Collections.emptyList());
  }
}
