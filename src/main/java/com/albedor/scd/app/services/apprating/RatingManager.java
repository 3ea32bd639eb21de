/*
 * Contract for recording rating-relevant events and settings, and for asking whether the rating
 * dialog should appear.
 */
package com.albedor.scd.app.services.apprating;

public interface RatingManager {

    void clearSuccess();

    void recordCrash();

    void adjustScore(int deltaScore);

    void recordSuccess();

    void saveSettings(boolean active, int activeHoursStart, int activeHoursEnd, int userScoreThreshold);

    boolean hasRecentSuccess();

    boolean shouldShowDialog();

    void recordError();

    void recordMaintenanceMessage();
}
