/*
 * Concrete whitelist view that the activity attaches to the presenter. All of its display behavior
 * comes from the base class, which fills the adapter and switches between the list and the empty
 * state.
 */
package com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view;

import android.content.Context;

import com.albedor.tpmw.core.app.presentation.emptystate.TpmwFullscreenEmptyStateView;
import com.albedor.tpmw.threeds.registration.app.databinding.MerchantWhitelistBinding;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.MerchantWhitelistPresenter;

/**
 * Central class for the interaction between the view and the presenter.
 */
public class MerchantWhitelistController extends MerchantWhitelistViewBase {

  /**
   * Package-private, so only classes in this package, such as the activity, can create it.
   */
  MerchantWhitelistController(MerchantWhitelistAdapter adapter, MerchantWhitelistBinding binding, Context context, TpmwFullscreenEmptyStateView emptyStateView, MerchantWhitelistPresenter presenter) {
    super(adapter, binding, context, emptyStateView, presenter);
  }
}
