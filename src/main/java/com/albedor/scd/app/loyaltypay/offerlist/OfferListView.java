/*
 * Display contract for an offer list: render items with an error-marker flag, show a
 * CoreException, and toggle a loading indicator.
 */
package com.albedor.scd.app.loyaltypay.offerlist;

import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.ListItem;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

public interface OfferListView {
  void showOffers(List<? extends ListItem> items, boolean errorMarkerIsVisible);

  void showError(CoreException error);

  void showLoading();

  void hideLoading();
}
