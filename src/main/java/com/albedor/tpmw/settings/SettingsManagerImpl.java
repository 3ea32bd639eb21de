package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.common.cache.CacheListener;
import com.albedor.tpmw.core.common.cache.CacheLoader;
import com.albedor.tpmw.core.common.cache.EntityCache;
import com.albedor.tpmw.core.common.cache.SyncRegistry;
import com.albedor.tpmw.core.device.Clock;

/**
 * Settings cache: loads the settings of an owner from the store and keeps one synchronizer per
 * owner that refreshes them from the server and tells the listener about the change.
 */
public final class SettingsManagerImpl extends EntityCache<Settings, SettingsListener2.Callback, SettingsOwner>
        implements SettingsManager, SettingsListener {

    private SettingsManagerImpl(SyncRegistry<Settings, SettingsOwner> registry,
            CacheLoader<Settings, SettingsOwner> loader) {
        super(registry, loader);
    }

    public static SettingsManagerImpl create(WorkScheduler worker, CacheListener<SettingsOwner> listener,
            CacheLoader<Settings, SettingsOwner> loader, Clock clock) {
        return new SettingsManagerImpl(SyncRegistry.create(worker, listener, loader, clock), loader);
    }
}
