/*
 * Decides whether to ask the user to rate the app, keeping all state in a RatingStorage and
 * reading time from a Clock. Crash, error, success and maintenance events stamp the current time
 * into storage, and crashes and errors also lower a running score by 5. saveSettings stores the
 * server-driven switch, hour window and threshold, and shouldShowDialog combines all of these into
 * one answer. Instances come only from FACTORY.
 */
package com.albedor.scd.app.services.apprating;

import android.text.format.DateUtils;

import com.albedor.tpmw.core.device.Clock;

import java.util.Calendar;

public class AppRatingManager implements RatingManager {

    private final RatingStorage storage;

    private final Clock timeProvider;

    private AppRatingManager(RatingStorage ratingStorage, Clock clock) {
        this.storage = ratingStorage;
        this.timeProvider = clock;
    }

    @Override
    public void clearSuccess() {
        storage.clearSuccessTimestamp();
    }

    @Override
    public void recordCrash() {
        storage.setLastCrashTimestamp(timeProvider.getTimeMillis());
        // For example, a score of 12 drops to 7, which is below the threshold of 10 that
        // SharedPreferencesRatingStorage returns when none has been synced.
        adjustScore(-5);
    }

    @Override
    public void adjustScore(int deltaScore) {
        // This is a read-modify-write through storage with no clamping, so repeated negative
        // deltas can push the score below zero.
        int score = storage.getScore();
        score += deltaScore;
        storage.setScore(score);
    }

    @Override
    public void recordSuccess() {
        storage.setSuccessTimestamp(timeProvider.getTimeMillis());
    }

    @Override
    public void saveSettings(boolean active, int activeHoursStart, int activeHoursEnd, int userScoreThreshold) {
        storage.saveActiveSettings(active, activeHoursStart, activeHoursEnd, userScoreThreshold);
    }

    @Override
    public boolean hasRecentSuccess() {
        Long successTimestamp = storage.getSuccessTimestamp();
        // Null means no success is stored or it was cleared; otherwise the success counts only if
        // it happened less than 1,000 ms ago.
        return successTimestamp != null && millisSince(successTimestamp) < 1_000;
    }

    @Override
    public boolean shouldShowDialog() {
        // The conditions short-circuit in this order, so the hour lookup runs only after every
        // other check has passed.
        return scoreReachedThreshold()
            && isActive()
            && wantsToBeAskedAgain()
            && !askedTooOften()
            && !askedRecently()
            && !hasRecentCrash()
            && !hasRecentError()
            && !hasRecentMaintenanceMessage()
            && isInActiveHours();
    }

    private boolean scoreReachedThreshold() {

        return storage.getScore() >= storage.getScoreThreshold();
    }

    private boolean isActive() {
        return storage.isActive();
    }

    private boolean wantsToBeAskedAgain() {
        return !storage.isDoNotShowAgain();
    }

    private boolean askedTooOften() {
        // Since the test is more than five, the sixth recorded ask blocks the dialog.
        return storage.getUserAskedTimes() > 5;
    }

    private boolean askedRecently() {
        // A timestamp read as 0 gives an elapsed time far beyond this 10-day window, so a prompt
        // time that was never stored counts as not recent.
        return millisSince(storage.getLastShownTimestamp()) < DateUtils.DAY_IN_MILLIS * 10;
    }

    private boolean hasRecentCrash() {
        return millisSince(storage.getLastCrashTimestamp()) < DateUtils.DAY_IN_MILLIS * 2;
    }

    private boolean hasRecentError() {
        return millisSince(storage.getLastErrorTimestamp()) < DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public void recordError() {
        storage.setLastErrorTimestamp(timeProvider.getTimeMillis());
        adjustScore(-5);
    }

    @Override
    public void recordMaintenanceMessage() {
        storage.setMaintenanceMessageSeenTimestamp(timeProvider.getTimeMillis());
    }

    private boolean hasRecentMaintenanceMessage() {
        return millisSince(storage.getMaintenanceMessageSeenTimestamp()) < DateUtils.DAY_IN_MILLIS * 2;
    }

    private boolean isInActiveHours() {
        Calendar calendar = timeProvider.getCurrentTime();
        final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        final int activeHoursStart = storage.getActiveHoursStart();
        final int activeHoursEnd = storage.getActiveHoursEnd();
        // When start is not less than end, the else branch treats the window as crossing midnight;
        // equal values, for example 8 and 8, match every hour.
        if (activeHoursStart < activeHoursEnd) {
            // Both ends are inclusive: with 5 and 22, every hour from 5 through 22 passes, so
            // 22:59 qualifies but 23:00 does not.
            return activeHoursStart <= currentHour && currentHour <= activeHoursEnd;
        } else {
            // The active window wraps around midnight.
            return (activeHoursStart <= currentHour && currentHour <= 23)
                || (currentHour >= 0 && currentHour <= activeHoursEnd);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("score: ").append(storage.getScore()).append(System.lineSeparator());
        sb.append("should show dialog: ").append(shouldShowDialog()).append(System.lineSeparator());
        sb.append("active: ").append(isActive()).append(System.lineSeparator());
        sb.append("userWantsToBeAskedAgain: ").append(wantsToBeAskedAgain()).append(System.lineSeparator());
        sb.append("userAskedTooOften: ").append(askedTooOften()).append(System.lineSeparator());
        sb.append("userAskedRecently: ").append(askedRecently()).append(System.lineSeparator());
        sb.append("crashHappenedRecently: ").append(hasRecentCrash()).append(System.lineSeparator());
        sb.append("errorHappenedRecently: ").append(hasRecentError()).append(System.lineSeparator());
        sb.append("maintenanceMessageSeenRecently: ").append(hasRecentMaintenanceMessage()).append(System.lineSeparator());
        sb.append("activeHoursStart: ").append(storage.getActiveHoursStart()).append(System.lineSeparator());
        sb.append("activeHoursEnd: ").append(storage.getActiveHoursEnd()).append(System.lineSeparator());
        sb.append("inActiveHours: ").append(isInActiveHours());

        return sb.toString();
    }

    private long millisSince(long instant) {
        // This is a plain subtraction of epoch milliseconds, so a timestamp in the future yields a
        // negative value, which counts as recent in every window check.
        return timeProvider.getTimeMillis() - instant;
    }

    /**
     * This factory is the only way in, because it passes the storage and clock to the private
     * constructor.
     */
    public static final AppRatingManagerFactory FACTORY = new AppRatingManagerFactory();

    public static final class AppRatingManagerFactory {

        private AppRatingManagerFactory() {
        }

        public AppRatingManager create(RatingStorage ratingStorage, Clock timeProvider) {
            return new AppRatingManager(ratingStorage, timeProvider);
        }
    }
}
