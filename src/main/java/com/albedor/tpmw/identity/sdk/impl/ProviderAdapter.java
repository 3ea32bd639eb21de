/*
 * Wraps an IdentityProvider as a SyncQueue.SyncWorker so that IdentityClient.create can hand it to
 * SyncQueue; the provider stays publicly readable.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.common.sync.SyncQueue;
import com.albedor.tpmw.identity.sdk.api.IdentityProvider;

public final class ProviderAdapter implements SyncQueue.SyncWorker {

    public final IdentityProvider provider;

    public ProviderAdapter(IdentityProvider provider) {
        this.provider = provider;
    }

}
