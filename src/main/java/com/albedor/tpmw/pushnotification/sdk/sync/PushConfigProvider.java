/*
 * Source of the PushConfig; a CoreException means no config, and SyncManager then skips that sync.
 */
package com.albedor.tpmw.pushnotification.sdk.sync;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

/**
 * Provides the {@code PushConfig}.
 */
public interface PushConfigProvider {

    PushConfig get() throws CoreException;
}
