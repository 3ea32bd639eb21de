package com.albedor.scd.app.loyaltypay.settings;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * The loyalty pay settings screen of one account: the offer creation switch and, while offers are
 * created, the notifications switch.
 */
public interface LoyaltyPaySettingsView {

    void setToggles(boolean isLoyaltyActive, boolean isNotificationActive);

    void showOfferCreationEnabled(boolean isNotificationActive);

    void showOfferCreationLoading();

    void showOfferCreationEnableError(CoreException exception);

    void showOfferCreationDisabled();

    void showOfferCreationError(CoreException exception);

    void showNotificationsEnabled();

    void showNotificationsLoading();

    void showNotificationsEnableError(CoreException exception);

    void showNotificationsDisabled();

    void showNotificationsDisableError(CoreException exception);

    void showError(CoreException exception);
}
