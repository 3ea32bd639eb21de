/*
 * Presenter contract for HTML information screens: an InfoView is attached through BasePresenter,
 * and present then receives the screen's configuration.
 */
package com.albedor.tpmw.core.app.presentation.information.presenter;

import com.albedor.tpmw.core.app.presentation.information.htmlinfo.view.HtmlInfoActivity;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Base class for all information presenters.
 */
public abstract class InfoPresenter extends BasePresenter<InfoView> {

    public abstract void present(final HtmlInfoActivity.Config config);

}
