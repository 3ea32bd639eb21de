/*
 * Starts the transaction module and subscribes a NEW_TRANSACTION handler. The handler is built
 * from the application, the app-state tracker and the statements view of a CoreConfig created here
 * from the same component and SDK. TpmwTransactionApp then gets the application's default config
 * with effective dates. Factories route the list and details screens to the app's own activities
 * and supply the module's list fragment and the app's list adapter, and a TransactionComponent
 * provides the data.
 */
package com.albedor.scd.app.config;

import android.content.Context;
import android.content.Intent;

import app.config.NotificationClient;

import com.albedor.scd.app.transaction.notification.TransactionNotificationHandler;
import com.albedor.scd.app.presentation.transaction.details.ScdTransactionDetailsActivity;
import com.albedor.scd.app.presentation.transaction.list.ScdTransactionListActivity;
import com.albedor.scd.app.presentation.transaction.list.TransactionListAdapter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsActivity;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListFragment;
import com.albedor.tpmw.transaction.config.TransactionComponent;
import com.albedor.tpmw.transaction.notification.handler.NewTransactionHandler;

final class TransactionSetup {

    static void configureTransactions(ApplicationComponent applicationComponent,
            MwsSdk mwsSdk,
            NotificationClient notificationClient) {
        TransactionComponent.Config transactionConfig = TransactionComponent.Config.builder()
                .setApplicationComponent(applicationComponent)
                .setMwsSdk(mwsSdk)
                .build();
        // This CoreConfig is built from the same dependencies as the one in IssuingAccountSetup
        // but is its own instance. Here it serves only to give its statements view to the
        // transaction notification handler.
        CoreConfig.Dependencies coreDependencies = CoreConfig.Dependencies.builder()
                .setApplicationComponent(applicationComponent)
                .setMwsSdk(mwsSdk)
                .build();
        CoreConfig coreConfig = new CoreConfig(coreDependencies);
        notificationClient.subscribe("NEW_TRANSACTION",
                NewTransactionHandler.of(TransactionNotificationHandler.create(applicationComponent.getApplication(),
                        applicationComponent.getAppStateTracker(),
                        coreConfig.getStatementsView())));
        // The list and details factories are lambdas that forward to the private helpers below,
        // while the fragment and adapter factories are method and constructor references.
        TpmwTransactionApp.init(TpmwTransactionApp.Config.defaultConfig(applicationComponent.getApplication())
                .setDefaultDateType(TpmwTransactionApp.Config.DateType.EFFECTIVE)
                .setTransactionListIntentFactory((context, displayName, owner, forceRefresh) -> buildTransactionListIntent(context,
                        displayName,
                        owner,
                        forceRefresh))
                .setTransactionListFragmentFactory(TransactionListFragment::newInstance)
                .setTransactionListAdapterFactory(TransactionListAdapter::new)
                .setTransactionDetailsIntentFactory((context, transactionId, owner) -> buildTransactionDetailIntent(context,
                        transactionId,
                        owner))
                .setTpmwTransactionDependency(new TransactionComponent(transactionConfig))
                .build());
    }

    private static Intent buildTransactionDetailIntent(Context context,
            TextValue transactionId,
            ParcelableTpmwTransactionOwner owner) {
        // Turns the TextValue id into its string value and passes the owner unchanged into the
        // details config.
        return ScdTransactionDetailsActivity.createIntent(context,
                TpmwTransactionDetailsActivity.Config.builder()
                        .setTransactionId(transactionId.getValue())
                        .setOwner(owner)
                        .build());
    }

    private static Intent buildTransactionListIntent(Context context,
            String displayName,
            ParcelableTpmwTransactionOwner owner,
            boolean forceRefresh) {
        // All four arguments go unchanged to ScdTransactionListActivity.createIntent.
        return ScdTransactionListActivity.createIntent(context, displayName, owner, forceRefresh);
    }

}
