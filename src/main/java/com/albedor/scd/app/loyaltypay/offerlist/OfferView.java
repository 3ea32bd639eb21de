/*
 * Display contract for a single offers overview: show either its view model or a CoreException.
 */
package com.albedor.scd.app.loyaltypay.offerlist;

import com.albedor.scd.app.loyaltypay.offers.viewmodel.OffersOverviewViewModel;
import com.albedor.tpmw.core.errors.CoreException;

public interface OfferView {
  void showOffer(OffersOverviewViewModel offersOverviewViewModel);

  void showError(CoreException error);
}
