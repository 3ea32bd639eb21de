package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.cache.SyncSource;

/**
 * Sync source of {@code SettingsOwner}.
 */
public interface SettingsListener extends SyncSource<SettingsOwner> {
}
