/*
 * View contract for the Show PIN screen: it shows the retrieved PIN, a business error mapped from
 * a failure code, or generic errors through ErrorView.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.showpin;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorCode;

public interface ShowPinView extends ErrorView {

  void showPin(String pin);

  void showBusinessError(ShowPinErrorCode errorCode);
}
