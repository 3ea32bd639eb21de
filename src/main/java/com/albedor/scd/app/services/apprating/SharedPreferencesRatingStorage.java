/*
 * Implements RatingStorage on one SharedPreferences instance, mapping each value to a fixed string
 * key. Missing keys read as 0 for score, ask count and most timestamps, 10 for threshold, 5 and 22
 * for the hours, true for active and false for the opt-out. Writes use apply(), which updates the
 * in-memory values at once and persists them asynchronously, so a read straight after a write sees
 * the new value.
 */
package com.albedor.scd.app.services.apprating;

import android.content.SharedPreferences;

public final class SharedPreferencesRatingStorage implements RatingStorage {
    private final SharedPreferences preferences;

    private SharedPreferencesRatingStorage(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public void clearSuccessTimestamp() {
        // Removing the key instead of writing a value makes getSuccessTimestamp return null
        // afterwards.
        preferences.edit().remove("successTimestamp").apply();
    }

    @Override
    public void setMaintenanceMessageSeenTimestamp(long timestamp) {
        preferences.edit().putLong("maintenanceMessageSeenTimestamp", timestamp).apply();
    }

    @Override
    public long getLastShownTimestamp() {
        // A default of 0 puts the last prompt far in the past, so askedRecently stays false until
        // a time is stored.
        return preferences.getLong("lastShownTimestamp", 0L);
    }

    @Override
    public int getActiveHoursStart() {
        return preferences.getInt("activeHoursStart", 5);
    }

    @Override
    public boolean isDoNotShowAgain() {
        return preferences.getBoolean("doNotShowAgain", false);
    }

    @Override
    public long getMaintenanceMessageSeenTimestamp() {
        return preferences.getLong("maintenanceMessageSeenTimestamp", 0L);
    }

    @Override
    public void setLastCrashTimestamp(long timestamp) {
        preferences.edit().putLong("lastCrashTimestamp", timestamp).apply();
    }

    @Override
    public long getLastCrashTimestamp() {
        return preferences.getLong("lastCrashTimestamp", 0L);
    }

    @Override
    public Long getSuccessTimestamp() {
        // A value of -1 marks a missing key and maps to null, so a stored value of -1 would also
        // read as null.
        long successTimestamp = preferences.getLong("successTimestamp", -1);
        return successTimestamp == -1 ? null : successTimestamp;
    }

    @Override
    public int getScore() {
        return preferences.getInt("score", 0);
    }

    @Override
    public void setLastErrorTimestamp(long timestamp) {
        preferences.edit().putLong("lastErrorTimestamp", timestamp).apply();
    }

    @Override
    public int getScoreThreshold() {
        return preferences.getInt("scoreThreshold", 10);
    }

    @Override
    public void saveActiveSettings(boolean active, int activeHoursStart, int activeHoursEnd, int userScoreThreshold) {
        // All four settings share one editor and one apply, so they change together.
        preferences
            .edit()
            .putBoolean("active", active)
            .putInt("activeHoursStart", activeHoursStart)
            .putInt("activeHoursEnd", activeHoursEnd)
            .putInt("scoreThreshold", userScoreThreshold)
            .apply();
    }

    @Override
    public void setScore(int score) {
        preferences.edit().putInt("score", score).apply();
    }

    @Override
    public int getUserAskedTimes() {
        return preferences.getInt("userAskedTimes", 0);
    }

    @Override
    public boolean isActive() {
        // This defaults to true, so the feature counts as active until settings have been synced.
        return preferences.getBoolean("active", true);
    }

    @Override
    public void setSuccessTimestamp(long successTimestamp) {
        preferences.edit().putLong("successTimestamp", successTimestamp).apply();
    }

    @Override
    public int getActiveHoursEnd() {
        return preferences.getInt("activeHoursEnd", 22);
    }

    @Override
    public long getLastErrorTimestamp() {
        return preferences.getLong("lastErrorTimestamp", 0L);
    }

    public static final RatingStorageFactory FACTORY = new RatingStorageFactory();

    public static final class RatingStorageFactory {

        private RatingStorageFactory() {
        }

        public SharedPreferencesRatingStorage create(SharedPreferences sharedPreferences) {
            return new SharedPreferencesRatingStorage(sharedPreferences);
        }
    }
}
