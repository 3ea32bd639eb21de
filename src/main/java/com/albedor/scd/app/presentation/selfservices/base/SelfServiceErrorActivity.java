/*
 * Base for self-service screens that report failures on a separate error screen and can retry on
 * request. Both show methods start that screen for a result under request code 1001. One passes
 * caller-supplied actions; the other builds a default model from an optional code.
 * onActivityResult calls the subclass's onRetry only when that request code returns the retry
 * action's result code. The layout is fixed here, so subclasses supply only the presenter wiring
 * and the retry behaviour.
 */
package com.albedor.scd.app.presentation.selfservices.base;

import android.content.Intent;

import com.albedor.scd.app.binding.SingleRequestBinding;
import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.tpmw.core.common.presenter.Presenter;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SelfServiceErrorActivity<V extends ErrorView, P extends Presenter<V>> extends SelfServicePresenterActivity<SingleRequestBinding, V, P> {
  // 1001 is the request code of the error screen
  protected final void showErrorWithActions(final ErrorState errorState, final ScdSingleRequestActionModel<ErrorAction> actions) {
    Intrinsics.checkNotNullParameter(errorState, "errorState");
    startActivityForResult(ScdErrorActivity.factory.createIntent(this, errorState, actions), 1001);
  }

  /**
   * code may be null; only errorState is checked.
   */
  protected final void showErrorWithCode(final ErrorState errorState, final Integer code) {
    Intrinsics.checkNotNullParameter(errorState, "errorState");
    startActivityForResult(ScdErrorActivity.factory.createIntentWithDefaultModel(this, errorState, code), 1001);
  }

  protected abstract void onRetry();

  @Override
  protected int getLayoutId() {
    return R.layout.scd_activity_basic_self_service;
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code or result code leaves the activity unchanged.
    if (requestCode == 1001 && resultCode == ErrorAction.RETRY.getCode())
      onRetry();
  }
}
