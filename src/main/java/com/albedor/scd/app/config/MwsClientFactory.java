/*
 * Builds the MWS SDK from its parsed config, the core application component and a push SDK, so the
 * push SDK has to exist before this is called.
 */
package com.albedor.scd.app.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.config.MwsConfig;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

public final class MwsClientFactory {

    static MwsSdk buildRequestConfig(
            final ApplicationComponent applicationComponent,
            final MwsConfig mwsConfig,
            final PushSdk pushSdk) {
        final MwsSdk.MwsSdkConfig config = MwsSdk.MwsSdkConfig.builder()
                .setMwsConfig(mwsConfig)
                .setTpmwCoreDependency(applicationComponent)
                .setPushNotificationSdk(pushSdk)
                .build();

        return new MwsSdk(config);
    }

}
