/*
 * Lets observers register so they are told whenever the stored pay settings change.
 */
package com.albedor.scd.app.loyalty.settings;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

interface PaySettingsObservable : ObserverRegistry<PaySettingsObservable.PaySettingsObserver> {
    interface PaySettingsObserver {
        fun onPaySettingsChanged()
    }
}
