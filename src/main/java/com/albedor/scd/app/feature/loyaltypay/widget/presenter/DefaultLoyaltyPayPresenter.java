/*
 * Loads and shows the loyalty pay widget for one issuing account. Work runs in background tasks,
 * and their completion handlers drive the view through runWithView. load, refresh and
 * account-update events all feed handleLoadedData, while the sync indicator is fetched by a
 * separate task. A failed load shows the error and then falls back to a cache-only reload. The
 * presenter registers with the balance observable in onCreate and unregisters in onDestroy, so it
 * only reacts to account events while it is alive.
 */
package com.albedor.scd.app.feature.loyaltypay.widget.presenter;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceObservable;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.loyaltysync.model.LoyaltyData;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.widget.LoyaltyPayPresenter;
import com.albedor.scd.app.loyaltypay.widget.LoyaltyPayView;
import com.albedor.scd.app.loyaltypay.model.LoyaltyPayWidgetViewModel;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultLoyaltyPayPresenter extends LoyaltyPayPresenter implements PointsBalanceObservable.Listener {
    private final PaySettingsRepository settings;
    private final TextValue issuingAccountId;
    private final PointsBalanceObservable subject;
    private final PointsBalanceService synchronizer;
    private final LoyaltyPayDataSource provider;
    private final LoyaltyDisplayMapper mapper;

    private final Logger logger = LoggerFactory.getLogger(DefaultLoyaltyPayPresenter.class);

    public DefaultLoyaltyPayPresenter(PaySettingsRepository loyaltyPaySettingsStorage, TextValue issuingAccountId, PointsBalanceObservable subject, PointsBalanceService synchronizer
            , LoyaltyPayDataSource provider, LoyaltyDisplayMapper mapper) {
        this.settings = Objects.requireNonNull(loyaltyPaySettingsStorage, "loyaltyPaySettingsStorage");
        this.issuingAccountId = Objects.requireNonNull(issuingAccountId, "issuingAccountId");

        this.subject = Objects.requireNonNull(subject, "subject");
        this.synchronizer = Objects.requireNonNull(synchronizer, "synchronizer");
        this.provider = Objects.requireNonNull(provider, "provider");

        this.mapper = Objects.requireNonNull(mapper, "mapper");
    }

    @Override
    public LoyaltyProgram getProgram() {
        // Reads the setting for the raw account id on each call, so a change in the settings store
        // is seen on the next call. Returns null when no setting exists for the account.
        LoyaltySetting setting = this.settings.get(this.issuingAccountId.getValue());
        return setting == null ? null : setting.getLoyaltyProgram();
    }

    /**
     * End of the cache-only reload in refreshAll. It hides the widget instead of retrying, so a
     * failing cache cannot lead back into another reload.
     */
    private void onCacheLoadFailed(CoreException cause) {
        logger.error("Loyalty data cache loading failed.", cause);
        runWithView(LoyaltyPayView::hideContainer);
    }

    /**
     * Completion handler shared by load, refresh and refreshAll. A null model, which
     * loadLoyaltyData returns when the data source has nothing for the account, hides the
     * container. Otherwise the offer counts choose between showLoadedData and showStaleData, and
     * both receive the offer-creation flag.
     */
    private void handleLoadedData(final LoyaltyPayWidgetViewModel viewModel) {
        logger.debug("Loyalty data loaded.");
        if (viewModel != null) {
                    if (viewModel.getAvailableOffers() == 0 && viewModel.getAcceptedOffers() == 0) {
                        runWithView(view -> {
                            view.showLoadedData(viewModel, isSettingsActive());
                        });
                    } else {
                        runWithView(view -> {
                            view.showStaleData(viewModel, isSettingsActive());
                        });
                    }
        } else {
            runWithView(LoyaltyPayView::hideContainer);
        }
    }

    /**
     * After showing the error, falls back to refreshAll. That reloads from the data source without
     * any sync step, so data that is already cached can still reach the view.
     */
    private void handleLoadFailure(CoreException cause) {
        logger.error("Loyalty data loading failed.", cause);
        runWithView(view -> view.showError(cause));
        refreshAll();
    }

    private boolean isEnabled() {
        LoyaltyProgram program = getProgram();
        // A missing setting or program counts as disabled, so the widget is hidden rather than
        // asking the support check about null.
        return program == null ? false : LoyaltyProgram.Companion.isSupported(program);
    }

    private boolean isSettingsActive() {
        // Called inside the view callbacks, so the flag is read when the background task
        // completes, not when it started.
        LoyaltySetting loyaltySetting = this.settings.get(this.issuingAccountId.getValue());
        return loyaltySetting != null && loyaltySetting.isOfferCreationEnabled();
    }

    private void refreshAll() {
        refreshSyncState();

        runWithView(LoyaltyPayView::showLoading);
        // Reads through loadLoyaltyData directly, skipping the synchronizer. Failure goes to
        // onCacheLoadFailed rather than handleLoadFailure.
        BackgroundTask.ofSupplier(this::loadLoyaltyData)
                .setCompletedHandler((v, viewModel) -> {
                    this.handleLoadedData(viewModel);
                })
                .setFailedHandler((v, cause) -> onCacheLoadFailed(cause))
                .execute();
    }

    private LoyaltyPayWidgetViewModel syncIfNeededAndLoad() throws CoreException {
        // Refresh runs only when the synchronizer reports a balance for the account; otherwise the
        // load reads whatever the data source already holds. A CoreException from refresh skips
        // the load and reaches the failure handler.
        if (this.synchronizer.hasBalance(this.issuingAccountId)) {
            this.synchronizer.refresh(this.issuingAccountId);
        }

        return this.loadLoyaltyData();
    }

    private LoyaltyPayWidgetViewModel loadLoyaltyData() throws CoreException {
        LoyaltyData data = provider.getLoyaltyPayData(this.issuingAccountId);
        // Maps a copy of the provided data with all values kept.
        data = (data == null ? null : LoyaltyData.copy$default(data, null, null, null, 7, null));
        return data != null ? this.mapper.toSummaryModel(data) : null;
    }

    /**
     * Runs independently of the data load. Its result only updates the sync indicator, and a
     * failure is only logged.
     */
    private void refreshSyncState() {
        BackgroundTask.ofSupplier(() -> this.synchronizer.getObservable(this.issuingAccountId))
                .setCompletedCallback((syncState)-> {
                    runWithView(view -> showSyncState(syncState, view));
                })
                .setFailureCallback(exception -> logSyncStateError(exception))
                .execute();
    }

    private void logSyncStateError(CoreException cause) {
        this.logger.error("Could not load sync state.", cause);
    }

    private void showSyncState(SyncStatus syncState, LoyaltyPayView view) {
        view.setSyncState(syncState);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must stay paired with removeObserver in onDestroy. Otherwise account callbacks keep
        // reaching a destroyed presenter.
        this.subject.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so that account callbacks stop reaching this
        // presenter.
        this.subject.removeObserver(this);
    }

    @Override
    public void load() {
        // An unsupported or missing program hides the widget without starting any background work.
        if (!isEnabled()) {
            runWithView(LoyaltyPayView::hideContainer);
            return;
        }
        runWithView(LoyaltyPayView::showLoading);
        BackgroundTask.ofSupplier(this::syncIfNeededAndLoad)
                .setCompletedHandler((v, viewModel) -> this.handleLoadedData(viewModel))
                .setFailedHandler((v, cause) -> this.handleLoadFailure(cause))
                .execute();
    }

    @Override
    public void refresh() {
        // Unlike load, this always refreshes the synchronizer before reading, and it also reloads
        // the sync indicator.
        if (!isEnabled()) {
            runWithView(LoyaltyPayView::hideContainer);
            return;
        }

        refreshSyncState();
        runWithView(LoyaltyPayView::showLoading);
        BackgroundTask.ofSupplier(this::syncAndLoad)
                .setCompletedHandler((v, viewModel) -> this.handleLoadedData(viewModel))
                .setFailedHandler((v, cause) -> this.handleLoadFailure(cause))
                .execute();
    }

    private LoyaltyPayWidgetViewModel syncAndLoad() throws CoreException {
        this.synchronizer.refresh(this.issuingAccountId);
        return this.loadLoyaltyData();
    }

    @Override
    public void onAccountUpdated(TextValue accountId) {
        // Only events for this presenter's account trigger a reload. With Objects.equals, a null
        // id simply does not match.
        if (Objects.equals(this.issuingAccountId, accountId)) {
            load();
        }
    }

    @Override
    public void onAccountRemoved(TextValue accountId) {
        // A removed account only updates the sync indicator; no data reload is started.
        if (Objects.equals(this.issuingAccountId, accountId)) {
            refreshSyncState();
        }
    }
}
