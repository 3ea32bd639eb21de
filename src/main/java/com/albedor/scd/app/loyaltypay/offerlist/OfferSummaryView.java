/*
 * Display contract for an offer summary with three outcomes: an error, an empty state, or a list
 * of items.
 */
package com.albedor.scd.app.loyaltypay.offerlist;

import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.ListItem;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

public interface OfferSummaryView {

  void showError(CoreException error);

  void showEmpty();

  void showOffers(List<? extends ListItem> items);
}
