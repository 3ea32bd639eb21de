/*
 * Builds the text presenter wired to the text supplier held by the app's core dependency. Each
 * call makes a new presenter instance.
 */
package com.albedor.tpmw.core.app.presentation.text.factory;

import com.albedor.tpmw.core.app.presentation.text.BasePresenter;
import com.albedor.tpmw.core.app.presentation.text.impl.PresenterImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class PresenterFactory {

  public static BasePresenter createPresenter() {
    return PresenterImpl.create(TpmwCoreApp.getCoreDependency().getTextSupplier());
  }
}
