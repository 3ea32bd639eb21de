package com.albedor.tpmw.core.app.presentation.information.presenter.factory;

import com.albedor.tpmw.core.app.presentation.information.presenter.InfoPresenter;
import com.albedor.tpmw.core.app.presentation.information.presenter.impl.HtmlInfoPresenter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Factory to manage and create proper presenter instances.
 */
public final class PresenterFactory {

    /**
     * Creates new information presenter instance.
     * @return the new information presenter instance.
     */
    public static InfoPresenter create() {
        // Each call builds a new HtmlInfoPresenter. Every screen therefore gets its own presenter,
        // and all of them read files through the device raw resource source.
        return HtmlInfoPresenter.create(TpmwCoreApp.getCoreDependency().getDeviceComponent().getRawResourceSource());
    }

}
