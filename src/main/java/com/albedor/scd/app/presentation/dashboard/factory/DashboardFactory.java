/*
 * Builds the dashboard presenter through one static companion. It wires a loyalty pay-settings
 * presenter from dependencies fetched from the service locator and the issuing-account app. Each
 * createPresenter call looks the dependencies up again and returns a new presenter, typed only as
 * the DashboardPresenter interface.
 */
package com.albedor.scd.app.presentation.dashboard.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.presentation.dashboard.DashboardPresenter;
import com.albedor.scd.app.presentation.dashboard.LoyaltyPaySettingsPresenter;
import com.albedor.scd.app.services.eventcenter.network2.CreateSettingsApi;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.IssuingAccountView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardFactory {
    /**
     * Created once in the static initializer, so it is set before any caller can reach it.
     */
    public static final Companion companion;

    public static final class Companion {
        private Companion() {
        }

        public final DashboardPresenter createPresenter() {
            CreateSettingsApi createLoyaltyPaySettingsSubmitter = ServiceLocator.getCreateSettings();
            // checkNotNullExpressionValue throws a NullPointerException carrying the given text if
            // the lookup returned null, so a missing dependency fails here rather than later
            // inside the presenter; the settings store on the next line gets no such check.
            Intrinsics.checkNotNullExpressionValue(createLoyaltyPaySettingsSubmitter, "getCreateLoyaltyPaySettingsSubmitter()");
            PaySettingsRepository settingsStorage = ServiceLocator.getOfflineStore().getSettingsStore();
            IssuingAccountView tpmwIssuingAccountSubject = IssuingAccountApp.getIssuingAccountDependency().getSession();
            Intrinsics.checkNotNullExpressionValue(tpmwIssuingAccountSubject, "tpmwIssuingAccountDependency().tpmwIssuingAccountSubject()");
            IssuingAccountListFilter tpmwIssuingAccountProvider = IssuingAccountApp.getIssuingAccountDependency().getStatements();
            Intrinsics.checkNotNullExpressionValue(tpmwIssuingAccountProvider, "tpmwIssuingAccountDependency().tpmwIssuingAccountProvider()");
            return new LoyaltyPaySettingsPresenter(createLoyaltyPaySettingsSubmitter, settingsStorage, tpmwIssuingAccountSubject, tpmwIssuingAccountProvider);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        companion = new Companion(null);
    }
}
