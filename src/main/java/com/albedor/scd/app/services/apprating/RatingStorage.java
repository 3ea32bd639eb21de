/*
 * Persistence contract for the rating state: score and threshold, active switch and hour window,
 * opt-out flag, ask count and event timestamps. Only getSuccessTimestamp returns a nullable Long,
 * so callers can tell an absent success apart.
 */
package com.albedor.scd.app.services.apprating;

public interface RatingStorage {

    void clearSuccessTimestamp();

    void setMaintenanceMessageSeenTimestamp(long timestamp);

    long getLastShownTimestamp();

    int getActiveHoursStart();

    boolean isDoNotShowAgain();

    long getMaintenanceMessageSeenTimestamp();

    void setLastCrashTimestamp(long timestamp);

    long getLastCrashTimestamp();

    Long getSuccessTimestamp();

    int getScore();

    void setLastErrorTimestamp(long timestamp);

    int getScoreThreshold();

    void saveActiveSettings(boolean active, int activeHoursStart, int activeHoursEnd, int userScoreThreshold);

    void setScore(int score);

    int getUserAskedTimes();

    boolean isActive();

    void setSuccessTimestamp(long timestamp);

    int getActiveHoursEnd();

    long getLastErrorTimestamp();
}
