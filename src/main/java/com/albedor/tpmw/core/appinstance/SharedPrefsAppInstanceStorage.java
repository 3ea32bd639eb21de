/*
 * Persists one app instance id under a fixed key in a private SharedPreferences file. store()
 * overwrites the id and then tells the change notifier, load() rebuilds an AppInstance from the
 * saved string or returns null, and clear() wipes the whole file without notifying. store and load
 * are synchronized on this object, clear is not.
 */
package com.albedor.tpmw.core.appinstance;

import android.content.Context;
import android.content.SharedPreferences;

import com.albedor.tpmw.core.common.TextValue;

/**
 * Stores the app instance in shared preferences.
 */
public class SharedPrefsAppInstanceStorage implements AppInstanceStorage {
    private final SharedPreferences preferences;
    private final AppInstanceChangeNotifier changeNotifier;

    /* default */ SharedPrefsAppInstanceStorage(SharedPreferences preferences,
            AppInstanceChangeNotifier changeNotifier) {
        this.preferences = preferences;
        this.changeNotifier = changeNotifier;
    }

    public static SharedPrefsAppInstanceStorage create(Context context,
            AppInstanceChangeNotifier changeNotifier) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("appInstanceStorageKey", Context.MODE_PRIVATE);

        return new SharedPrefsAppInstanceStorage(sharedPreferences, changeNotifier);
    }

    @Override
    public synchronized void store(AppInstance appInstance) {
        String id = appInstance.getId().toString();

        // Always overwrite the stored instance id
        preferences.edit().putString("appInstanceKey", id).apply();
        // Listeners are told only after the new id has been handed to the preferences editor.
        changeNotifier.notifyChanged();
    }

    public synchronized AppInstance load() {
        // Checking contains() first lets the method return null when no id was stored instead of
        // building an instance from the getString default.
        if(preferences.contains("appInstanceKey")) {
            return AppInstance.fromId(
                    TextValue.of(preferences.getString("appInstanceKey", "")));
        }

        return null;
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
