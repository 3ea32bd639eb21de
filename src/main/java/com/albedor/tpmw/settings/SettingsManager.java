package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.cache.CacheReader;

/**
 * Reads the settings of an owner and the state of their synchronization with the server.
 */
public interface SettingsManager extends SettingsProvider, CacheReader<Settings, SettingsOwner> {
}
