/*
 * Builds ready-wired ContactDataPresenterImpl instances. It pulls the contact data service, the
 * contact data vault and both case history collaborators from ServiceLocator, so callers never see
 * these dependencies. The factory itself is a single shared instance, and each create call returns
 * a new presenter.
 */
package com.albedor.scd.app.core.user.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.user.ContactDataPresenter;
import com.albedor.scd.app.core.user.impl.ContactDataPresenterImpl;
import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.services.contactdata.ContactDataService;

/**
 * Factory for creating instances of the ContactDataPresenter.
 */
public final class ContactDataPresenterFactory {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final ContactDataPresenterFactory INSTANCE = new ContactDataPresenterFactory();

    /**
     * Create a new instance for the ContactDataPresenter.
     *
     * @return new instance of a presenter
     */
    public ContactDataPresenter create() {
        // Dependencies are looked up on every call and never cached here, so each presenter gets
        // whatever ServiceLocator returns at that moment.
        ContactDataService contactDataSubmitter = ServiceLocator.getContactData();
        ContactDataVault contactDataVault = ServiceLocator.getContactDataVault();
        var caseHistorySubject = ServiceLocator.getSecureStore().getCaseHistoryView();
        var caseHistoryProvider = ServiceLocator.getSecureStore().getCaseHistoryService();
        return new ContactDataPresenterImpl(contactDataSubmitter, contactDataVault, caseHistorySubject, caseHistoryProvider);
    }

    private ContactDataPresenterFactory() {
    }
}
