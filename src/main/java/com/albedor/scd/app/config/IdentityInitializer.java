/*
 * Creates the identity SDK from the MWS SDK and the core application component. It then
 * initializes the identity UI with that SDK and a greeting setup, and returns the SDK to the
 * caller.
 */
package com.albedor.scd.app.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.identity.sdk.IdentitySdk;
import com.albedor.tpmw.identity.ui.TpmwIdentityUi;
import com.albedor.tpmw.identity.ui.feature.greeting.config.GreetingConfig;
import com.albedor.tpmw.mws.requests.MwsSdk;

public final class IdentityInitializer {

    /**
     * Greeting setup: personalized greeting on, time-based greeting off.
     */
    private static GreetingConfig createDefaultOptions() {
        return GreetingConfig.newBuilder()
                .setShowPersonalizedGreeting(true)
                .setShowTimeBasedGreeting(false)
                .build();
    }

    static IdentitySdk initIdentity(
            final ApplicationComponent applicationComponent,
            final MwsSdk mwsSdk) {
        // Initialize the Identity SDK
        final IdentitySdk identitySdk = IdentitySdk.create(
                IdentitySdk.IdentitySdkConfig.builder()
                        .setMwsDependency(mwsSdk)
                        .setTpmwCoreDependency(applicationComponent)
                        .build()
        );

        // Initialize the Identity UI.
        TpmwIdentityUi.init(
                TpmwIdentityUi.Config.builder()
                        .setGreetingConfig(createDefaultOptions())
                        .setIdentitySdk(identitySdk)
                        .setCoreDependency(applicationComponent)
                        .build()
        );
        // The UI init has to follow create, because it takes the SDK built just above; callers get
        // the same instance the UI was given.
        return identitySdk;
    }

}
