/*
 * Creates the card remote API with block and unblock handlers and passes it, together with the
 * default card error handling, to TpmwCardApp.init.
 */
package com.albedor.scd.app.config;

import app.config.NotificationClient;

import com.albedor.scd.app.services.selfservices.cardlock.CardBlockHandlerImpl;
import com.albedor.scd.app.services.selfservices.cardlock.CardUnblockHandlerImpl;
import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.app.feature.error.CardErrorHandlingConfig;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

final class CardLockSetup {

    static void configureCardLock(ApplicationComponent applicationComponent,
            MwsSdk mwsSdk,
            NotificationClient notificationClient) {
        // One CustomRequestV2 is taken from the SDK's provider and shared by the block and unblock
        // handlers, so both send their requests through the same instance.
        CustomRequestV2 customRequest = mwsSdk.getSdk().customRequestProvider.get();
        CardRemoteApi.Config cardRemoteApiConfig = CardRemoteApi.Config.builder()
                .setApplicationComponent(applicationComponent)
                .setMwsSdk(mwsSdk)
                .setCardBlockHandler(new CardBlockHandlerImpl(customRequest))
                .setCardUnblockHandler(new CardUnblockHandlerImpl(customRequest))
                .build();
        TpmwCardApp.init(TpmwCardApp.Config.builder()
                .setCardDependency(new CardRemoteApi(cardRemoteApiConfig))
                .setErrorHandlingConfig(CardErrorHandlingConfig.createDefault())
                .build());
    }

}
