package com.albedor.tpmw.issuingaccount.app.presentation.accounts;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.ui.model.SelectedAccount;

/**
 * Defines which methods can be used to present the loaded issuing accounts to the user.
 */
public interface IssuingAccountView {

    /**
     * Shows the issuing accounts with the given selection to the user.
     *
     * @param selectedAccount The selected account.
     */
    void showIssuingAccounts(SelectedAccount selectedAccount);

    /**
     * Shows, that loading failed to the user.
     *
     * @param exception The exception which occurred.
     */
    void showLoadFailure(CoreException exception);

    /**
     * Notifies the user, that loading started.
     */
    void showLoading();

    /**
     * Shows, that synchronizing failed to the user.
     *
     * @param exception The exception which occurred.
     */
    void showSyncFailure(CoreException exception);
}
