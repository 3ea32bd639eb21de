/*
 * Base presenter for a details view, adding a refresh entry point that subclasses implement.
 */
package com.albedor.tpmw.issuingaccount.app.details;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class AbstractDetailsPresenter extends BasePresenter<DetailsView> {

  public abstract void refresh();
}
