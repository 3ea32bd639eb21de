package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.cache.SyncSource;

/**
 * Sync source of {@code SettingsData}.
 */
public interface SettingsListener extends SyncSource<SettingsData> {
}
