package com.albedor.tpmw.issuingaccount.app.ui.account.factory;

import android.app.Application;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.ui.account.AccountPresenter;
import com.albedor.tpmw.issuingaccount.app.ui.account.impl.AccountPresenterImpl;
import com.albedor.tpmw.issuingaccount.app.ui.mapping.KeyValueMapper;
import com.albedor.tpmw.issuingaccount.app.ui.model.AccountSelector;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;

/**
 * Creates a new {@link AccountPresenter} for the given {@link TextValue} of the issuing account.
 */
public final class AccountPresenterFactory {

    /**
     * Creates new instance of {@link AccountPresenter} for the given {@link TextValue}.
     * Update events for the issuing account are observed using {@code IssuingAccountView}.
     * The issuing account is looked up using {@code IssuingAccountListFilter}.
     *
     * @param textValue id of the issuing account
     * @param keyValueMapper for TPMW key-value format
     * @return a freshly created account presenter
     */
    public static AccountPresenter create(final TextValue textValue, final KeyValueMapper keyValueMapper) {
        final CoreConfig issuingAccountDependency = IssuingAccountApp.getIssuingAccountDependency();
        // The Android application is used here only to build the AccountSelector that converts a
        // found account into a SyncRequest.
        final Application application = TpmwCoreApp.getCoreDependency().getApplication();
        // Argument order must match AccountPresenterImpl.create: getStatements() fills the account
        // lookup slot and getSession() fills the slot whose observer events trigger reloads.
        return AccountPresenterImpl.create(
                textValue,
                issuingAccountDependency.getStatements(),
                issuingAccountDependency.getSession(),
                AccountSelector.of(application),
                keyValueMapper
        );
    }
}
