/*
 * Decides which account sections the view shows by loading issuing accounts off the main thread
 * and turning them into three flags plus the loyalty programs held in the settings store. A load
 * starts either from refreshAccounts or from the change notifier's data-cleared event. Both paths
 * go through fetchAccounts and end in setAccounts, which caches the list and pushes it to the
 * view. A pay-settings change redraws from the cached list without a new load. Observers are
 * registered in onCreate and removed in onDestroy, so events only arrive between those calls.
 */
package com.albedor.scd.app.issuingaccount.impl;

import com.albedor.scd.app.loyalty.settings.PaySettingsObservable;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.issuingaccount.BaseIssuingAccountPresenter;
import com.albedor.scd.app.issuingaccount.IssuingAccountView;
import com.albedor.scd.app.presentation.issuingaccount.selection.IssuingAccountFilter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.IssuingAccountView.IssuingAccountViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default presenter implementation for issuing accounts.
 */
public class IssuingAccountPresenter extends BaseIssuingAccountPresenter implements
    IssuingAccountViewListener, PaySettingsObservable.PaySettingsObserver {

  private final Logger log = LoggerFactory.getLogger(IssuingAccountPresenter.class);

  private final IssuingAccountListFilter accountRepository;
  private final com.albedor.tpmw.issuingaccount.IssuingAccountView accountsChangeNotifier;
  private final PaySettingsRepository sectionSelectionStore;
  private final PaySettingsObservable selectionObservable;

  /**
   * Null until the first load completes; onPaySettingsChanged uses it to redraw without fetching
   * again.
   */
  private List<IssuingAccount> accounts;

  /**
   * Constructs a presenter with the given parameters.
   *
   * @param accountRepository accounts repository that is used to load the individual sections.
   * @param accountsChangeNotifier the change notifier that is used to handle sync-events.
   */
  public IssuingAccountPresenter(IssuingAccountListFilter accountRepository,
      com.albedor.tpmw.issuingaccount.IssuingAccountView accountsChangeNotifier,
      PaySettingsRepository sectionSelectionStore,
      PaySettingsObservable selectionObservable) {
    super();
    this.accountRepository = accountRepository;
    this.accountsChangeNotifier = accountsChangeNotifier;
    this.sectionSelectionStore = sectionSelectionStore;
    this.selectionObservable = selectionObservable;
  }

  /**
   * Fetches all available accounts. If none have been loaded yet, returns an empty list.
   *
   * @return the issuing accounts.
   * @throws CoreException if anything went wrong trying to perform this task.
   */
  private List<IssuingAccount> fetchAccounts() throws CoreException {
    // A source that has never synchronized gives an empty list instead of a query. With no
    // accounts, every filter below comes back empty, so all three flags sent to the view are true.
    if (accountRepository.getStatus().getLastSynchronization().isPresent()) {
      return accountRepository.findAll();
    } else {
      log.debug("Issuing accounts have not been synchronized yet.");
      return new ArrayList<>();
    }
  }

  /**
   * General handler that is used if an error occurs during the account loading procedure.
   *
   * @param loadingException the exception that occurred during account loading.
   */
  private void handleLoadError(CoreException loadingException) {
    log.error("Issuing accounts could not be loaded.", loadingException);

    // On failure the view gets all three flags true and no loyalty programs, while the cached
    // accounts list is left unchanged.
    runWithView(x -> x.updateSections(true, true, true, Collections.emptyMap()));
  }

  private void setAccounts(List<IssuingAccount> accounts) {
    this.accounts = accounts;
    updateView(accounts);
  }

  private void onAccountsLoaded(Void action, List<IssuingAccount> accounts) {
    setAccounts(accounts);

  }

  /**
   * Argument order must match updateSections: balance-notification flag, statement-widget flag,
   * paperless flag, then the programs currently in the settings store.
   */
  private void applyVisibility(List<IssuingAccount> accounts, IssuingAccountView view) {
    view.updateSections(isBalanceNotificationHidden(accounts), isStatementWidgetHidden(accounts),
        hasPaperlessService(accounts), sectionSelectionStore.getProgramsByType());
  }

  /**
   * Same background load as refreshAccounts, reached through the data-cleared event instead.
   */
  private void reloadAccounts() {
    BackgroundTask.ofSupplier(this::fetchAccounts)
        .setCompletedHandler((action, result) -> onAccountsLoaded(action, result))
        .setFailureCallback(e -> handleLoadError(e))
        .execute();
  }

  /**
   * True when no account passes the filter on hideBalanceNotificationSettings with "false"; an
   * empty list, for example, gives true.
   */
  private boolean isBalanceNotificationHidden(List<IssuingAccount> accounts) {
    IssuingAccountFilter notification = new IssuingAccountFilter(
        "hideBalanceNotificationSettings", "false", true);

    return notification.filter(accounts).isEmpty();
  }

  /**
   * True when no account passes the filter on selfServicesJson with PAPERLESS_STATEMENT.
   */
  private boolean hasPaperlessService(List<IssuingAccount> accounts) {
    IssuingAccountFilter notification =
        new IssuingAccountFilter("selfServicesJson", "PAPERLESS_STATEMENT", false);

    return notification.filter(accounts).isEmpty();
  }

  private boolean isStatementWidgetHidden(List<IssuingAccount> accounts) {
    IssuingAccountFilter widget =
        new IssuingAccountFilter("hideStatementWidget", "false", true);

    return widget.filter(accounts).isEmpty();
  }

  private void updateView(List<IssuingAccount> accounts) {
    runWithView(v -> applyVisibility(accounts, v));
  }

  @Override
  public void onDataCleared() {
    log.debug("Issuing accounts have changed, so reload them.");
    reloadAccounts();

  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // Data-cleared events trigger a reload and pay-settings changes trigger a redraw; onDestroy
    // removes both registrations before the base teardown.
    accountsChangeNotifier.addObserver(this);
    selectionObservable.addObserver(this);
  }

  @Override
  protected void onDestroy() {
    accountsChangeNotifier.removeObserver(this);
    selectionObservable.removeObserver(this);
    super.onDestroy();
  }

  @Override
  public void refreshAccounts() {
    BackgroundTask.ofSupplier(this::fetchAccounts)
        .setCompletedCallback(this::setAccounts)
        .setFailureCallback(e -> handleLoadError(e))
        .execute();
  }

  @Override
  public void onPaySettingsChanged() {
    // Before the first load finishes there is nothing to redraw, so the event is dropped; the
    // coming load reads the settings store anyway.
    if (accounts != null) {
      updateView(accounts);
    }
  }

  /**
   * Nothing is needed when new data arrives; the reload happens in onDataCleared.
   */
  @Override
  public void onDataLoaded() {}
}
