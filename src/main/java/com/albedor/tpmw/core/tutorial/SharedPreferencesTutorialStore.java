/*
 * Persists one boolean, whether the tutorial was shown, in a private SharedPreferences file;
 * isShown reads it and setShown writes it.
 */
package com.albedor.tpmw.core.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Implementation of {@code TutorialStore} using SharedPreferences.
 */
public final class SharedPreferencesTutorialStore implements TutorialStore {

    private final SharedPreferences preferences;

    SharedPreferencesTutorialStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }


    /**
     * Creates Android {@code Context}-dependant implementation of {@code TutorialStore}
     */
    public static SharedPreferencesTutorialStore from(Context context) {
        // Every instance from this factory opens the same "tutorial" preferences file, so all of
        // them see one shared flag.
        final SharedPreferences preferences = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        return new SharedPreferencesTutorialStore(preferences);
    }

    @Override
    public boolean isShown() {
        // A key never written yields false, so a fresh install reports the tutorial as not shown.
        return preferences.getBoolean("already_shown", false);
    }

    @Override
    public void setShown(boolean value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("already_shown", value);
        // apply updates the in-memory value at once and writes to disk asynchronously, so a later
        // isShown already sees the new value.
        editor.apply();
    }
}
