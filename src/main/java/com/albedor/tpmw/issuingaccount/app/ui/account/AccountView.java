package com.albedor.tpmw.issuingaccount.app.ui.account;

import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

import java.util.List;

/**
 * View: Issuing account.
 * Shows the issuing account or a "not found" message.
 */
public interface AccountView {

    /**
     * Shows the account details.
     *
     * @param syncRequest where the relevant information of the issuing account will be retrieved from
     * @param keyValueElements values of the issuing account in the TPMW key-value format
     */
    void showAccount(SyncRequest syncRequest, List<KeyValueElement> keyValueElements);

    /**
     * Shows not found message.
     */
    void showNotFound();

    /**
     * Shows a generic error message.
     *
     * @param coreException with an error description
     */
    void showError(CoreException coreException);
}
