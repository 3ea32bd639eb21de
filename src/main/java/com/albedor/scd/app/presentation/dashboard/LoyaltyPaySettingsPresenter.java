/*
 * Dashboard presenter that reloads the issuing accounts whenever the observed account data is
 * cleared, then registers the accounts for loyalty pay. From onCreate on, it observes the
 * IssuingAccountView. onDataCleared starts a background load, and handleAccounts collects each
 * account's integrator id. A second background task sends those ids to CreateSettingsApi and
 * stores the returned settings, keyed by account id, in PaySettingsRepository. Success, or an
 * empty account list, ends in showContent on the view, while a failure in either task is logged
 * and passed to showError. The second task is started only from the first task's completion path.
 */
package com.albedor.scd.app.presentation.dashboard;

import com.google.common.base.Optional;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.services.eventcenter.network2.CreateSettingsApi;
import com.albedor.scd.app.services.eventcenter.network2.Response;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.IssuingAccountView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoyaltyPaySettingsPresenter extends DashboardPresenter
        implements IssuingAccountView.IssuingAccountViewListener {

    private final Logger log;

    private final CreateSettingsApi submitter;
    private final PaySettingsRepository settingsStorage;
    /**
     * Observed between onCreate and onDestroy, and its clear notifications drive the whole
     * load-and-submit flow.
     */
    private final IssuingAccountView subject;
    /**
     * Source of the accounts and of the last successful sync time.
     */
    private final IssuingAccountListFilter provider;

    public LoyaltyPaySettingsPresenter(
            CreateSettingsApi submitter,
            PaySettingsRepository loyaltyPaySettingsStorage,
            IssuingAccountView subject,
            IssuingAccountListFilter provider) {
        this.log = LoggerFactory.getLogger(LoyaltyPaySettingsPresenter.class);
        this.submitter = submitter;
        this.settingsStorage = loyaltyPaySettingsStorage;
        this.subject = subject;
        this.provider = provider;
    }

    @Override
    public void onDataLoaded() {
        // ignore
    }

    @Override
    public void onDataCleared() {
        loadAccounts();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered after the base onCreate; onDestroy unregisters before the base teardown,
        // keeping the observer span inside the presenter's lifetime.
        subject.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        subject.removeObserver(this);
        super.onDestroy();
    }

    /**
     * Runs inside the submit task. A null response becomes an unknown-error CoreException, so it
     * travels the same failure path as other errors. Each returned setting is converted to a
     * LoyaltySetting, and the whole set is saved as one map from account id to setting.
     */
    private void submitSettings(List<String> ids) throws CoreException {
        Response response = submitter.createSettings(ids);

        if (response == null) {
            CoreException exception = CoreException.builder(CoreError.unknown()).build();
            throw exception;
        }

        Iterable<Response.LoyaltyPaySetting> loyaltyPaySettings = response.getLoyaltyPaySettings();
        List<LoyaltySetting> settings =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loyaltyPaySettings, 10));

        for (Response.LoyaltyPaySetting setting : loyaltyPaySettings) {
            settings.add(LoyaltySetting.factory.fromResponse(setting));
        }

        // Pairs run from account id to setting. MapsKt.toMap keeps the last pair for a repeated
        // id, so when two settings share one account, only the later one is stored.
        Collection entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(settings, 10));

        for (LoyaltySetting setting : settings) {
            entries.add(TuplesKt.to(setting.getAccountId(), setting));
        }

        Map map = MapsKt.toMap(entries);
        settingsStorage.saveSettings(map);
    }

    /**
     * The task's result is only Unit. Completion leads to showContent, and any thrown exception
     * goes to reportSettingsError.
     */
    private void submitInBackground(List<String> issuingAccounts) {
        BackgroundTask.ofSupplier(
                () -> runSubmit(this, issuingAccounts))
                .setCompletedCallback(unit -> onSubmitSuccess(this, unit))
                .setFailureCallback(error -> onSubmitError(this, error))
                .execute();
    }

    /**
     * Any Throwable from submitSettings, including the CoreException for a null response, leaves
     * the supplier as is instead of wrapped in another exception.
     */
    private static Unit runSubmit(LoyaltyPaySettingsPresenter presenter, List<String> ids) {
        try {
            presenter.submitSettings(ids);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void onSubmitSuccess(
            LoyaltyPaySettingsPresenter presenter, Unit unit) {
        presenter.notifySettingsSuccess();
    }

    private static void onSubmitError(LoyaltyPaySettingsPresenter presenter, CoreException it) {
        presenter.reportSettingsError(it);
    }

    /**
     * Works in three passes: read each account's integratorIssuingAccountId entry, drop the absent
     * ones, then unwrap their string values. Accounts without the entry are skipped, so three
     * accounts with one lacking an id yield two ids. The list can even be empty when accounts
     * exist, and it is still submitted.
     */
    private List<String> collectIntegratorIds(List<? extends IssuingAccount> accounts) {
        List<Optional<StringItem>> integratorIds =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accounts, 10));
        Iterator<? extends IssuingAccount> accountIterator = accounts.iterator();

        while (accountIterator.hasNext()) {
            integratorIds.add(
                    accountIterator
                            .next()
                            .getAdditionalInfo()
                            .getOptional("integratorIssuingAccountId"));
        }

        List<Optional<StringItem>> presentIds = new ArrayList<>();
        Iterator<Optional<StringItem>> idIterator = integratorIds.iterator();

        while (idIterator.hasNext()) {
            Optional<StringItem> id = idIterator.next();
            if (id.isPresent()) {
                presentIds.add(id);
            }
        }

        List<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presentIds, 10));
        Iterator<Optional<StringItem>> presentIterator = presentIds.iterator();

        while (presentIterator.hasNext()) {
            values.add(presentIterator.next().get().getValue());
        }

        return values;
    }

    private List<IssuingAccount> fetchAccounts() throws CoreException {
        // Accounts are read only after at least one successful sync. Before that an empty list is
        // returned, which handleAccounts turns into showContent with no submission.
        Optional<Calendar> lastSync = provider.getStatus().getLastSuccessTimestamp();

        if (lastSync.isPresent()) {
            return provider.findAll();
        }

        return CollectionsKt.emptyList();
    }

    private void loadAccounts() {
        // Starts fetchAccounts as a BackgroundTask. The list goes to handleAccounts and failures
        // go to reportAccountsError.
        BackgroundTask.ofSupplier(
                () -> runFetchAccounts(this))
                .setCompletedCallback(it -> onAccountsLoaded(this, it))
                .setFailureCallback(it -> onAccountsLoadError(this, it))
                .execute();
    }

    private static List runFetchAccounts(LoyaltyPaySettingsPresenter presenter) {
        try {
            return presenter.fetchAccounts();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void onAccountsLoaded(LoyaltyPaySettingsPresenter presenter, List it) {
        presenter.handleAccounts(it);
    }

    private static void onAccountsLoadError(LoyaltyPaySettingsPresenter presenter, CoreException it) {
        presenter.reportAccountsError(it);
    }

    private void reportSettingsError(CoreException exception) {
        // Settings and account-loading failures are logged and shown the same way; only the log
        // message tells them apart.
        log.error("Create settings for loyalty pay failed.", exception);
        runWithView(view -> notifySettingsError(exception, view));
    }

    private static void notifySettingsError(CoreException exception, DashboardView it) {
        it.showError(exception);
    }

    private void notifySettingsSuccess() {
        runWithView(DashboardView::showContent);
    }

    private void reportAccountsError(CoreException exception) {
        log.error("Issuing account loading failed.", exception);
        runWithView(view -> notifyAccountsError(exception, view));
    }

    private static void notifyAccountsError(CoreException exception, DashboardView it) {
        it.showError(exception);
    }

    private void handleAccounts(List<? extends IssuingAccount> accounts) {
        log.debug("Issuing accounts loaded: " + accounts);

        // Only a non-empty account list leads to a submission, although the ids passed on may be
        // fewer than the accounts.
        if (!accounts.isEmpty()) {
            List issuingAccounts = collectIntegratorIds(accounts);
            submitInBackground(issuingAccounts);
        } else {
            runWithView(DashboardView::showContent);
        }
    }

    // Rethrows checked exceptions from the background suppliers without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
