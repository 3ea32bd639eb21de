/*
 * Builds the address form presenter as an AddressUpdatePresenter. Its submitter, rating prompt,
 * contact data vault and the secure store's case-history controller all come from the
 * ServiceLocator, and each call constructs a new presenter.
 */
package com.albedor.scd.app.presentation.selfservices.addressupdate.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormPresenter;
import com.albedor.scd.app.presentation.selfservices.addressupdate.presenter.AddressUpdatePresenter;

object AddressPresenterFactory {
    fun createPresenter(): AddressFormPresenter = AddressUpdatePresenter(
            submitter = ServiceLocator.getUpdateAddress(),
            ratingManager = ServiceLocator.getRatingPrompt(),
            caseHistorySynchronizer = ServiceLocator.getSecureStore().caseHistoryPresenter,
            contactDataVault = ServiceLocator.getContactDataVault())
}
