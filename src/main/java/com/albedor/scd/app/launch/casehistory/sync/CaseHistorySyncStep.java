/*
 * Launch step that starts refreshes of issuing-account statements, account and card graphs, and
 * case history, then returns finished at once without waiting for them. create pulls five
 * collaborators from the app-level dependency holders and the service locator. execute starts a
 * background task for statements, requests the two forced graph syncs directly, then starts a
 * background task that resets the case-history page. Each background task logs its own success at
 * debug level or its failure at error level, so a failed sync never changes the launch result.
 */
package com.albedor.scd.app.launch.casehistory.sync;

import com.google.common.collect.FluentIterable;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.casehistory2.CaseHistoryController;
import com.albedor.scd.app.casehistory2.CaseHistoryPage;
import com.albedor.tpmw.card.CardScreen;
import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountLifecycle;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.statements.StatementUpdater;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A launch step implementation that synchronizes the statements, issuing accounts, cards
 * and the case history.
 */
public class CaseHistorySyncStep implements LaunchStep {

    private final Logger logger = LoggerFactory.getLogger(CaseHistorySyncStep.class);

    private final IssuingAccountLifecycle accountService;
    private final CardScreen cardService;
    private final IssuingAccountListFilter accountList;
    private final StatementUpdater statementService;
    private final CaseHistoryController caseHistoryService;

    /**
     * Package-private, so only this package can inject collaborators directly; create wires the
     * production ones.
     */
    CaseHistorySyncStep(IssuingAccountLifecycle accountManager,
        CardScreen cardListRepository,
        IssuingAccountListFilter accountListRepository,
        StatementUpdater statementService,
        CaseHistoryController caseHistoryService) {
        this.accountService = accountManager;
        this.cardService = cardListRepository;
        this.accountList = accountListRepository;
        this.statementService = statementService;
        this.caseHistoryService = caseHistoryService;
    }

    public static CaseHistorySyncStep create() {
        final IssuingAccountLifecycle accountService =
            IssuingAccountApp.getIssuingAccountDependency().getStatementsView();
        final CardScreen cardService = TpmwCardApp.getTpmwCardDependency().getCardRepository();
        final IssuingAccountListFilter accountList =
            IssuingAccountApp.getIssuingAccountDependency().getStatements();
        final StatementUpdater statementService =
            IssuingAccountApp.getStatementDependency().getStatementSyncer();
        final CaseHistoryController caseHistoryService =
            ServiceLocator.getSecureStore().getCaseHistoryPresenter();

        return new CaseHistorySyncStep(
            accountService,
            cardService,
            accountList,
            statementService,
            caseHistoryService
        );
    }

    /**
     * Resets the controller to the initial page; a CoreException thrown here is routed by the
     * background task to onCaseHistorySyncFailed.
     */
    private void synchronizeCaseHistory() throws CoreException {
        caseHistoryService.setPage(CaseHistoryPage.getInitialPage());
    }

    private void onCaseHistorySynced() {
        logger.debug("Successfully synchronized case history.");
    }

    /**
     * The first parameter is unused and exists only to fit the two-argument shape that
     * setFailedHandler expects.
     */
    private void onCaseHistorySyncFailed(Void ignored, CoreException exception) {
        logger.error("Failed to synchronize case history.", exception);
    }

    /**
     * Copies all account ids into a list first, then requests a forced sync for each one; with no
     * accounts nothing is requested. A CoreException thrown while listing or requesting stops the
     * loop for the remaining accounts and goes to onStatementsSyncFailed.
     */
    private void synchronizeStatements() throws CoreException {
        final List<TextValue> accountIds =
            FluentIterable.from(accountList.findAll())
                .transform(IssuingAccount::getId)
                .toList();

        for (final TextValue accountId : accountIds) {
            statementService.getSyncState(accountId)
                .requestSync(SyncPolicy.forcePolicy());
        }
    }

    private void onStatementsSynced() {
        logger.debug("Successfully synchronized statements for all issuing accounts.");
    }

    private void onStatementsSyncFailed(Void ignored, CoreException exception) {
        logger.error("Failed to synchronize statements.", exception);
    }

    private void syncCaseHistory() {
        BackgroundTask.ofRunnable(this::synchronizeCaseHistory)
            .setCompletedAction(this::onCaseHistorySynced)
            .setFailedHandler(this::onCaseHistorySyncFailed)
            .execute();
    }

    private void syncStatements() {
        BackgroundTask.ofRunnable(this::synchronizeStatements)
            .setCompletedAction(this::onStatementsSynced)
            .setFailedHandler(this::onStatementsSyncFailed)
            .execute();
    }

    @Override
    public LaunchResult execute() {
        syncStatements();
        // These two graph syncs are requested on the launch thread, unlike the statement and
        // case-history work, which runs as background tasks.
        accountService.getGraph().requestSync(SyncPolicy.forcePolicy());
        cardService.getGraph().requestSync(SyncPolicy.forcePolicy());

        syncCaseHistory();

        // Returned without waiting for any sync, so the launcher continues while the background
        // tasks may still be running.
        return LaunchResults.finished();
    }
}
