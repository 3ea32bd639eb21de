/*
 * Drives the loyalty settings screen of one issuing account. onCreate reads the stored
 * LoyaltySetting and shows either its two switches or an error. Each of the four public actions
 * first shows a loading state, then runs an update in a BackgroundTask and reports completion or
 * failure to the view through runWithView. The updates share one pattern: call the back-end API,
 * read the stored setting again, and write back a copy with only the switched value changed.
 */
package com.albedor.scd.app.loyaltypay.settings;

import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings.UpdateNotificationSettingsApi;
import com.albedor.scd.app.services.loyaltypay.network.updateservicesettings.UpdateServiceSettingsApi;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Switches offer creation and offer notifications of one account on or off: each change is sent to
 * the back end first and stored in the settings store only when it was accepted.
 */
public class LoyaltyPaySettingsPresenter extends BasePresenter<LoyaltyPaySettingsView> {

    /**
     * The account id is read through getValue on each use, not once at construction.
     */
    private final TextValue issuingAccountId;
    private final PaySettingsRepository settingsStore;
    private final UpdateServiceSettingsApi serviceSettings;
    private final UpdateNotificationSettingsApi notificationSettings;

    public LoyaltyPaySettingsPresenter(TextValue issuingAccountId,
                                       PaySettingsRepository settingsStore,
                                       UpdateServiceSettingsApi serviceSettings,
                                       UpdateNotificationSettingsApi notificationSettings) {
        this.issuingAccountId = issuingAccountId;
        this.settingsStore = settingsStore;
        this.serviceSettings = serviceSettings;
        this.notificationSettings = notificationSettings;
    }

    /**
     * Shows the stored switches; without a stored setting for the account the screen shows an error.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // A null setting is shown as an unknown CoreError, built with no message or cause.
        final LoyaltySetting setting = settingsStore.get(issuingAccountId.getValue());
        if (setting == null) {
            final CoreException exception = CoreException.builder(CoreError.unknown()).build();
            runWithView(view -> view.showError(exception));
        } else {
            runWithView(view -> view.setToggles(setting.isOfferCreationEnabled(), setting.isOfferNotificationEnabled()));
        }
    }

    public void enableOfferCreation() {
        runWithView(LoyaltyPaySettingsView::showOfferCreationLoading);
        // The completed action reads isNotificationActive after the update, so the view learns
        // whether notifications are on together with the enabled switch.
        BackgroundTask.ofRunnable(() -> updateOfferCreation(true))
                .setCompletedAction(() -> runWithView(view -> view.showOfferCreationEnabled(isNotificationActive())))
                .setFailureCallback(error -> runWithView(view -> view.showOfferCreationEnableError(error)))
                .execute();
    }

    public void disableOfferCreation() {
        runWithView(LoyaltyPaySettingsView::showOfferCreationLoading);
        // Disabling reports failure through showOfferCreationError and enabling through
        // showOfferCreationEnableError, so the view receives the two failures through different
        // methods.
        BackgroundTask.ofRunnable(() -> updateOfferCreation(false))
                .setCompletedAction(() -> runWithView(LoyaltyPaySettingsView::showOfferCreationDisabled))
                .setFailureCallback(error -> runWithView(view -> view.showOfferCreationError(error)))
                .execute();
    }

    public void enableNotifications() {
        runWithView(LoyaltyPaySettingsView::showNotificationsLoading);
        // Follows the same sequence as offer creation, on the notification switch and with its own
        // loading, success and error methods.
        BackgroundTask.ofRunnable(() -> updateNotifications(true))
                .setCompletedAction(() -> runWithView(LoyaltyPaySettingsView::showNotificationsEnabled))
                .setFailureCallback(error -> runWithView(view -> view.showNotificationsEnableError(error)))
                .execute();
    }

    public void disableNotifications() {
        runWithView(LoyaltyPaySettingsView::showNotificationsLoading);
        BackgroundTask.ofRunnable(() -> updateNotifications(false))
                .setCompletedAction(() -> runWithView(LoyaltyPaySettingsView::showNotificationsDisabled))
                .setFailureCallback(error -> runWithView(view -> view.showNotificationsDisableError(error)))
                .execute();
    }

    private void updateOfferCreation(boolean enabled) throws CoreException {
        final String accountId = issuingAccountId.getValue();
        // The API call comes first: if it throws a CoreException, the store is never written and
        // the stored switch keeps its old value.
        serviceSettings.updateServiceSettings(accountId, enabled);
        // The setting is read again after the call rather than passed in. If it is gone by then,
        // the back end is updated but nothing is stored, and the task still completes.
        final LoyaltySetting setting = settingsStore.get(accountId);
        if (setting != null) {
            // Mask 23 (1+2+4+16) keeps every value but offerCreationEnabled.
            settingsStore.putProgram(accountId, LoyaltySetting.copyWithDefaults(setting, null, null, false, enabled, false, 23, null));
        }
    }

    private void updateNotifications(boolean enabled) throws CoreException {
        final String accountId = issuingAccountId.getValue();
        // As in updateOfferCreation, a failed call leaves the store untouched.
        notificationSettings.updateNotificationSettings(accountId, enabled);
        final LoyaltySetting setting = settingsStore.get(accountId);
        if (setting != null) {
            // Mask 15 (1+2+4+8) keeps every value but offerNotificationEnabled.
            settingsStore.putProgram(accountId, LoyaltySetting.copyWithDefaults(setting, null, null, false, false, enabled, 15, null));
        }
    }

    private boolean isNotificationActive() {
        final LoyaltySetting setting = settingsStore.get(issuingAccountId.getValue());
        // A missing stored setting counts as notifications off.
        return setting != null && setting.isOfferNotificationEnabled();
    }
}
