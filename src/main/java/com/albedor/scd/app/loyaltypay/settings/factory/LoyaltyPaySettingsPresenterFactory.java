package com.albedor.scd.app.loyaltypay.settings.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.settings.LoyaltyPaySettingsPresenter;
import com.albedor.tpmw.core.common.TextValue;

/**
 * Builds a new settings presenter for one account on every call, with its collaborators from the
 * service locator.
 */
public final class LoyaltyPaySettingsPresenterFactory {

    private LoyaltyPaySettingsPresenterFactory() {
        // prevent instances
    }

    public static LoyaltyPaySettingsPresenter createPresenter(TextValue issuingAccountId) {
        return new LoyaltyPaySettingsPresenter(issuingAccountId,
                ServiceLocator.getOfflineStore().getSettingsStore(),
                ServiceLocator.getServiceSettings(),
                ServiceLocator.getNotificationSettings());
    }
}
