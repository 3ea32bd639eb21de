/*
 * Abstract presenter for an OfferView; subclasses implement both a normal and a forced refresh.
 */
package com.albedor.scd.app.loyaltypay.offerlist;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class OfferPresenter extends BasePresenter<OfferView> {

  public abstract void refresh();

  public abstract void forceRefresh();
}
