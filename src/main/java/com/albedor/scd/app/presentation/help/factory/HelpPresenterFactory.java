/*
 * Builds a HelpPresenterImpl from the card app's dependency object and the contact-data service in
 * ServiceLocator. Each call returns a new presenter, and HelpFragment calls it on every onStart.
 */
package com.albedor.scd.app.presentation.help.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.help.HelpPresenter;
import com.albedor.scd.app.presentation.help.presenter.HelpPresenterImpl;
import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.config.CardRemoteApi;

public final class HelpPresenterFactory {

    public static HelpPresenter create() {
        CardRemoteApi dependencies = TpmwCardApp.getTpmwCardDependency();
        return new HelpPresenterImpl(
                dependencies.getCardService(),
                dependencies.getRequestCache(),
                ServiceLocator.getContactData());
    }

}
