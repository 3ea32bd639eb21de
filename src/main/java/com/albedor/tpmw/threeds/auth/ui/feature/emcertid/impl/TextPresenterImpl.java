/*
 * Presenter that, once created, fetches an EmCertId from its provider on a BackgroundTask and
 * shows its value as text in the view.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.emcertid.impl;

import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.emcertid.EmCertId;
import com.albedor.tpmw.threeds.auth.sdk.emcertid.provider.EmCertIdProvider;
import com.albedor.tpmw.threeds.auth.ui.feature.emcertid.TextPresenterBase;

public class TextPresenterImpl extends TextPresenterBase {

  private final EmCertIdProvider service;

  TextPresenterImpl(EmCertIdProvider service) {
    this.service = service;
  }

  public static TextPresenterImpl create(EmCertIdProvider service) {
    return new TextPresenterImpl(service);
  }

  private void onTextLoaded(Void input, EmCertId emCertId) {
    runWithView(it -> it.showText(emCertId.getValue()));
  }

  /**
   * The error is dropped and the view is given an empty string, so it shows no identifier instead
   * of an error message.
   */
  private void onTextFailed(Void input, CoreException error) {
    runWithView(it -> it.showText(""));
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    BackgroundTask.ofSupplier(service::get)
        .setCompletedHandler(this::onTextLoaded)
        .setFailedHandler(this::onTextFailed)
        .execute();
  }
}
