/*
 * Abstract presenter for an OfferListView; subclasses implement refreshing and loading the offers.
 */
package com.albedor.scd.app.loyaltypay.offerlist;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class OfferListPresenter extends BasePresenter<OfferListView> {

  public abstract void refresh();

  public abstract void loadOffers();
}
