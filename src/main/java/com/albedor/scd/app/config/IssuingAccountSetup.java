/*
 * Starts the issuing-account module and wires up its push notifications. configureIssuingAccount
 * builds core and statement configs from the shared component and MWS SDK, turns off statement
 * list updates and routes statement details to ScdStatementDetailsActivity before calling
 * IssuingAccountApp.init. It then subscribes three listeners on the notification client. Account
 * changes sync through the module's statements view. New statements go through the statement
 * syncer of the same StatementConfig that was given to the app. Custom messages pass through a
 * payload mapper to CustomNotificationHandler.
 */
package com.albedor.scd.app.config;

import android.content.Context;
import android.content.Intent;

import app.config.NotificationClient;

import com.albedor.scd.app.notification.statement.StatementNotificationHandler;
import com.albedor.scd.app.presentation.statements.view.ScdStatementDetailsActivity;
import com.albedor.scd.app.services.notification.CustomNotificationHandler;
import com.albedor.scd.app.services.notification.BalanceNotificationHandler;
import com.albedor.scd.app.services.notification.NotificationListener;
import com.albedor.scd.app.services.notification.PayloadMapper;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.statement.config.StatementListConfig;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;
import com.albedor.tpmw.issuingaccount.config.StatementConfig;
import com.albedor.tpmw.issuingaccount.payload.notification.PayloadNotificationListener;
import com.albedor.tpmw.issuingaccount.payload.notification.SyncPayloadHandler;
import com.albedor.tpmw.issuingaccount.notification.NotificationHandler;
import com.albedor.tpmw.issuingaccount.app.presentation.statement.single.view.TpmwStatementDetailsActivity;
import com.albedor.tpmw.mws.requests.MwsSdk;

final class IssuingAccountSetup {

    static void configureIssuingAccount(ApplicationComponent applicationComponent,
            MwsSdk mwsSdk,
            NotificationClient notificationClient) {
        CoreConfig.Dependencies coreDependencies = CoreConfig.Dependencies.builder()
                .setApplicationComponent(applicationComponent)
                .setMwsSdk(mwsSdk)
                .build();
        StatementConfig.StatementDependencies statementDependencies = StatementConfig.StatementDependencies.builder()
                .setApplicationComponent(applicationComponent)
                .setMwsSdk(mwsSdk)
                .build();
        // statementConfig is held in a local because this one instance feeds both the app config
        // and, further down, the NEW_STATEMENT handler, so both use the same statement syncer.
        StatementConfig statementConfig = new StatementConfig(statementDependencies);
        IssuingAccountApp.AppConfig appConfig = IssuingAccountApp.AppConfig.newBuilder()
                .setCoreConfig(new CoreConfig(coreDependencies))
                .setStatementListConfig(StatementListConfig.defaultConfig()
                        .setUpdateEnabled(false)
                        .build())
                .setStatementConfig(statementConfig)
                .setStatementDetailsIntentFactory((context, textValue) -> buildStatementIntent(context, textValue))
                .build();
        IssuingAccountApp.init(appConfig);

        // The statement notification handler gets the application, the app-state tracker and the
        // syncer from the shared statementConfig.
        NotificationHandler notificationHandler = new NotificationHandler(StatementNotificationHandler.create(applicationComponent.getApplication(),
                applicationComponent.getAppStateTracker(),
                statementConfig.getStatementSyncer()));
        CustomNotificationHandler customNotificationHandler = CustomNotificationHandler.create(applicationComponent.getApplication());
        PayloadMapper payloadMapper = new PayloadMapper();
        NotificationListener notificationListener = NotificationListener.companion.create(customNotificationHandler, payloadMapper);
        // The account-change listener reads the statements view from appConfig's issuing-account
        // dependency, and this read happens after IssuingAccountApp.init has run.
        notificationClient.subscribe("ISSUING_ACCOUNT_CHANGED",
                PayloadNotificationListener.create(BalanceNotificationHandler.create(applicationComponent.getApplication(),
                        new SyncPayloadHandler(applicationComponent.getAppStateTracker(),
                                appConfig.getTpmwIssuingAccountDependency().getStatementsView()))));
        notificationClient.subscribe("NEW_STATEMENT", notificationHandler);
        notificationClient.subscribe("CUSTOM", notificationListener);
    }

    /**
     * Puts the statement id from the TextValue into the details config, with PDF download turned
     * off.
     */
    private static Intent buildStatementIntent(Context context, TextValue textValue) {
        return ScdStatementDetailsActivity.createIntent(context, TpmwStatementDetailsActivity.Config.builder()
                .setStatementId(textValue.getValue())
                .setEnablePdfDownload(false)
                .build());
    }

}
