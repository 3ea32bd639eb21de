/*
 * Observer registry whose callbacks hear when settings for an owner are confirmed or dismissed.
 */
package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface SettingsListener2 extends ObserverRegistry<SettingsListener2.Callback> {
    interface Callback {
        void onConfirm(SettingsOwner settings);

        void onDismiss(SettingsOwner settings);
    }
}
