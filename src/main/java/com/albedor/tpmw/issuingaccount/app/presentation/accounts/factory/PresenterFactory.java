package com.albedor.tpmw.issuingaccount.app.presentation.accounts.factory;

import android.app.Application;

import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.internal.AccountsPresenter;
import com.albedor.tpmw.issuingaccount.app.ui.model.AccountSelector;
import com.albedor.tpmw.issuingaccount.IssuingAccountFilters;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.IssuingAccountSorters;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;

/**
 * The facade, to provide the correctly configured presenter implementations.
 */
public final class PresenterFactory {

    /**
     * Creates a {@link IssuingAccountPresenter}, which uses the given filter and the default sorter.
     *
     * @param filter the filter to be applied.
     * @return the presenter.
     */
    public static IssuingAccountPresenter createPresenter(IssuingAccountListFilter.FilterTransform filter) {
        // Only the filter is replaceable here; sorting always uses the default sorter.
        return buildPresenter(filter, IssuingAccountSorters.createSorter());
    }

    /**
     * Creates a {@link IssuingAccountPresenter}, which uses the default filter and the default sorter.
     *
     * @return the presenter.
     */
    public static IssuingAccountPresenter createDefaultPresenter() {
        // Same as createPresenter with IssuingAccountFilters.createNonDeletedFilter() as the
        // filter.
        return buildPresenter(
                IssuingAccountFilters.createNonDeletedFilter(), IssuingAccountSorters.createSorter());
    }

    private static IssuingAccountPresenter buildPresenter(
                IssuingAccountListFilter.FilterTransform filter, IssuingAccountListFilter.SortTransform sorter) {
        // Both dependency holders are read when each presenter is built, not once for the class.
        final CoreConfig config = IssuingAccountApp.getIssuingAccountDependency();
        final Application application = TpmwCoreApp.getCoreDependency().getApplication();
        // The arguments are positional: getStatementsView() becomes the data service,
        // getStatements() the store and getSession() the sync manager. Swapping them would
        // mismatch roles. Each presenter also gets its own AccountSelector.
        return AccountsPresenter.create(config.getStatementsView(), config.getStatements(),
                config.getSession(), AccountSelector.create(application), filter, sorter);
    }
}
