/*
 * Presents text pulled from a TextSupplier. On creation it asks the base class to run an action
 * with its view, and that action reads the supplier and hands the string to the StringConsumer.
 * The supplier is read at delivery time, not when the presenter is constructed.
 */
package com.albedor.tpmw.core.app.presentation.text.impl;

import com.albedor.tpmw.core.app.presentation.text.BasePresenter;
import com.albedor.tpmw.core.app.presentation.text.StringConsumer;
import com.albedor.tpmw.core.text.TextSupplier;

public final class PresenterImpl extends BasePresenter {

  private TextSupplier source;

  private PresenterImpl(TextSupplier source) {
    this.source = source;
  }

  public static BasePresenter create(TextSupplier source) {
    return new PresenterImpl(source);
  }

  private void deliver(final StringConsumer deliveredString) {
    deliveredString.accept(source.get());
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // passes the supplied text to the view
    runWithView(stringConsumer -> deliver(stringConsumer));
  }
}
