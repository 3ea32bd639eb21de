/*
 * Presents one history case to a CaseHistoryView. refreshCase and cancelCase each set the view
 * loading, run their work in a BackgroundTask and report back through runWithView. A refresh
 * optionally resets the controller's paging, fetches the case by id, maps it through
 * HistoryCaseViewModelMapper and then to a CaseHistoryModel singleton; only address update cases
 * with a handled status yield a model, anything else ends in a generic core error. A cancel
 * submits the case id, then in a second task resets paging before calling onCancelRequested.
 * Refresh failures go through the logging handleFailure, cancel failures straight to
 * view.showError.
 */
package com.albedor.scd.app.g.e.history.presenter;

import com.albedor.scd.app.core.casehistory.mvp.CaseHistoryPresenter;
import com.albedor.scd.app.core.casehistory.mvp.CaseHistoryView;
import com.albedor.scd.app.core.casehistory.mvp.model.CaseHistoryModel;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModelMapper;
import com.albedor.scd.app.casehistory2.CaseHistoryController;
import com.albedor.scd.app.casehistory2.CaseHistoryPage;
import com.albedor.scd.app.casehistory2.CaseHistoryService;
import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.services.casehistory.network.cancelcase.CancelHistoryCaseService;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CaseHistoryPresenterImpl extends CaseHistoryPresenter {
    private final TextValue historyCaseId;
    /**
     * Controller whose page is reset to the initial page before a forced fetch and after a
     * successful cancel.
     */
    private final CaseHistoryController synchronizer;
    private final CaseHistoryService provider;
    private final CancelHistoryCaseService cancelSubmitter;
    private final HistoryCaseViewModelMapper viewModelMapper;
    private final Logger logger = LoggerFactory.getLogger(CaseHistoryPresenterImpl.class);

    /**
     * Shared factory with no state; CaseHistoryFactory creates presenters through it.
     */
    public static final Factory factory = new Factory(null);

    private CaseHistoryPresenterImpl(TextValue historyCaseId, CaseHistoryController synchronizer, CaseHistoryService provider, CancelHistoryCaseService cancelHistoryCaseSubmitter, HistoryCaseViewModelMapper viewModelMapper) {
        this.historyCaseId = historyCaseId;
        this.synchronizer = synchronizer;
        this.provider = provider;
        this.cancelSubmitter = cancelHistoryCaseSubmitter;
        this.viewModelMapper = viewModelMapper;
    }

    public CaseHistoryPresenterImpl(TextValue historyCaseId, CaseHistoryController synchronizer, CaseHistoryService provider, CancelHistoryCaseService cancelHistoryCaseSubmitter, HistoryCaseViewModelMapper viewModelMapper, DefaultConstructorMarker defaultConstructorMarker) {
        this(historyCaseId, synchronizer, provider, cancelHistoryCaseSubmitter, viewModelMapper);
    }

    /**
     * Reached from refreshCase failures; adds an error log before the base handling.
     */
    @Override
    protected void handleFailure(CoreException exception) {
        logger.error("History case loading failed.", exception);
        super.handleFailure(exception);
    }

    @Override
    public void cancelCase() {
        final CaseHistoryPresenterImpl presenter = this;
        runWithView((CaseHistoryView view) -> { view.setLoading(true); });
        // The cancel runs in a background task, and the follow-up paging reset starts only on
        // success, so a failed cancel leaves the paging as it was.
        BackgroundTask.ofRunnable(
                () -> { cancelSubmitter.cancelCase(historyCaseId.value()); })
                .setCompletedHandler((v,ignore) -> { presenter.refreshAfterCancel(); })
                .setFailedHandler((v,cause) -> { presenter.notifyCancelFailed(cause); })
                .execute();
    }

    private void refreshAfterCancel()  {
        final CaseHistoryPresenterImpl presenter = this;
        // Resets paging to the initial page in a background task before calling onCancelRequested.
        BackgroundTask.ofRunnable(
                () -> { presenter.synchronizer.setPage(CaseHistoryPage.factory.createInitialPage()); })
                .setCompletedHandler((v,ignore) -> { presenter.runWithView((CaseHistoryView view) -> { view.onCancelRequested();}); })
                .setFailedHandler((v,cause) -> { presenter.notifyCancelFailed(cause); })
                .execute();
    }

    /**
     * Cancel failures go to the view directly and bypass handleFailure, so this class does not log
     * them.
     */
    private void notifyCancelFailed(CoreException cause) {
        runWithView((CaseHistoryView view) -> {
              view.showError(cause);
        });
    }

    @Override
    public void refreshCase(boolean force) {
        final CaseHistoryPresenterImpl presenter = this;
        runWithView((CaseHistoryView view) -> { view.setLoading(true); });
        // A CoreException thrown by fetchCase reaches the failed handler; a null view model still
        // counts as completion and is sorted out in applyLoadedCase.
        BackgroundTask.of(
                (Unit unit) -> presenter.fetchCase(force))
                .setCompletedHandler((v,viewModel) -> { presenter.applyLoadedCase(viewModel); })
                .setFailedHandler((v,cause)-> { presenter.handleFailure(cause); })
                .execute();
    }

    private void applyLoadedCase(HistoryCaseViewModel viewModel) {
        logger.debug("History case loaded: " + viewModel);
        CaseHistoryModel historyCaseModel = mapCaseModel(viewModel);
        if (historyCaseModel != null) {
            runWithView((CaseHistoryView view) -> { view.showHistoryModel(historyCaseModel); });
        } else {
            // Reached for a null view model, a case type other than ADDRESS_UPDATE, or an unmapped
            // status. It calls super.handleFailure, so the logging override is skipped.
            super.handleFailure(CoreException.forError(CoreErrors.coreError101000()).build());
        }
    }

    /**
     * Chooses the closed-state model from the resolution: APPROVED, COMPLETED and SOLVED_MEANTIME
     * share the approved model, and null or any unlisted value maps to the unspecified model.
     * Example: DECLINED yields the model that carries the support button.
     */
    private CaseHistoryModel mapStatusModel(HistoryCase.CaseResolution resolution) {
        if (resolution == null) {
            return CaseHistoryModel.CompletedUnspecifiedModel.instance;
        }

        switch (resolution) {
            case APPROVED:
            case COMPLETED:
            case SOLVED_MEANTIME:
                return CaseHistoryModel.CompletedApprovedModel.instance;
            case CANCELED:
                return CaseHistoryModel.CompletedCancelledModel.instance;
            case DECLINED:
                return CaseHistoryModel.CompletedDeclinedModel.instance;
            default:
                return CaseHistoryModel.CompletedUnspecifiedModel.instance;
        }
    }

    /**
     * Returns null for a null view model, a null case, any type other than ADDRESS_UPDATE, a null
     * status, or a status with no case below, since the switch has no default.
     */
    private CaseHistoryModel mapCaseModel(HistoryCaseViewModel viewModel) {
        HistoryCase historyCase = viewModel != null
                ? viewModel.getHistoryCase()
                : null;
        HistoryCase.CaseType caseType = historyCase != null
                ? historyCase.getType()
                : null;
        // With the constant on the left and !=, a null caseType simply fails the check.
        if (HistoryCase.CaseType.ADDRESS_UPDATE != caseType) {
            return null;
        }

        // The type check above passes only when viewModel and its case were non-null.
        HistoryCase.CaseStatus status = viewModel.getHistoryCase().getStatus();
        CaseHistoryModel model = null;
        if (status == null) {
            return model;
        }
        switch (status) {
            case CREATED:
                model = CaseHistoryModel.CreatedModel.instance;
                break;
            case SUSPENDED:
            case IN_EXECUTION:
                model = CaseHistoryModel.InProgressModel.instance;
                break;
            case SCHEDULED:
                model = CaseHistoryModel.ScheduledModel.instance;
                break;
            case CLOSED:
                // Closed cases take their model from the resolution, e.g. CLOSED with CANCELED
                // gives CompletedCancelledModel.
                model = mapStatusModel(viewModel.getHistoryCase().getResolution());
                break;
        }

        return model;
    }

    /**
     * Runs inside the refresh background task. With forceRefresh the page reset completes before
     * the case is read. A missing case yields null rather than an exception, which applyLoadedCase
     * turns into the generic error.
     */
    private HistoryCaseViewModel fetchCase(boolean forceRefresh) throws CoreException {
        if (forceRefresh) {
            synchronizer.setPage(CaseHistoryPage.factory.createInitialPage());
        }
        HistoryCase historyCase = this.provider.getCase(historyCaseId);
        return historyCase != null ? viewModelMapper.mapCase(historyCase) : null;
    }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new presenter on every call, passing null as the constructor marker.
         */
        public final CaseHistoryPresenter create(TextValue historyCaseId, CaseHistoryController synchronizer, CaseHistoryService provider, CancelHistoryCaseService cancelHistoryCaseSubmitter, HistoryCaseViewModelMapper viewModelMapper) {
            return new CaseHistoryPresenterImpl(historyCaseId, synchronizer, provider, cancelHistoryCaseSubmitter, viewModelMapper, null);
        }
    }
}
