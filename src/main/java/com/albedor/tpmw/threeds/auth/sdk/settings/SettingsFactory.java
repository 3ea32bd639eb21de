package com.albedor.tpmw.threeds.auth.sdk.settings;

import com.albedor.tpmw.threeds.auth.sdk.emcertid.EmCertId;
import com.albedor.tpmw.threeds.auth.sdk.emcertid.provider.EmCertIdProvider;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

/** Provides the emcertid configuration to the 3DS SDK. */
public final class SettingsFactory implements EmCertIdProvider {

    private final TransaktConnector sdk;

    /**
     * Simple constructor.
     *
     * @param sdk the transakt sdk instance.
     */
    public SettingsFactory(TransaktConnector sdk) {
        this.sdk = sdk;
    }

    @Override
    public EmCertId get() {
        // Read from the connected session on every call; nothing is cached here.
        return EmCertId.of(sdk.getSessionIfConnected().getDescriptor().getCommonName());
    }
}
