/*
 * Abstract presenter for an OfferSummaryView whose only operation, refresh, subclasses implement.
 */
package com.albedor.scd.app.loyaltypay.offerlist;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class  OfferSummaryPresenter extends BasePresenter<OfferSummaryView> {
  public abstract void refresh();
}
