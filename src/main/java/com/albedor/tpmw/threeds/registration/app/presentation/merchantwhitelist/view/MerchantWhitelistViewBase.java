package com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view;

import android.content.Context;

import com.albedor.tpmw.core.app.presentation.emptystate.TpmwFullscreenEmptyStateView;
import com.albedor.tpmw.threeds.registration.app.databinding.MerchantWhitelistBinding;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.MerchantWhitelistPresenter;

/**
 * Common base class for the interaction between the view and the presenter.
 */
abstract class MerchantWhitelistViewBase {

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
}
