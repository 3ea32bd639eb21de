/*
 * Turns settings cache events into observer callbacks: a changed SettingsOwner goes to onConfirm
 * and a removed one to onDismiss on the Callback observers held by the Subject base.
 */
package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.cache.CacheListener;
import com.albedor.tpmw.core.common.observer.Subject;

/**
 * Settings dispatcher which notifies its listeners about changed and removed settings.
 */
public class SettingsDispatcher extends Subject<SettingsListener2.Callback>
        implements SettingsListener2, CacheListener<SettingsOwner> {

    @Override
    public void onChanged(final SettingsOwner settingsData) {
        notifyObservers(callback -> callback.onConfirm(settingsData));
    }

    @Override
    public void onRemoved(final SettingsOwner settingsData) {
        notifyObservers(callback -> callback.onDismiss(settingsData));
    }

}
