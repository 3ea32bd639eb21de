/*
 * Gson target for the appRating payload, carrying the rating switch, the active hour window and
 * the score threshold that go to saveSettings.
 */
package com.albedor.scd.app.services.apprating;

import com.albedor.tpmw.mws.MwsPayload;

public final class Response$AppRatingResponseBody implements MwsPayload {
    /**
     * Gson fills these fields after the implicit no-arg constructor runs, so these values stay
     * when the payload leaves a key out.
     */
    private int activeDayTimeEnd = 22;
    private int activeDayTimeStart = 5;
    private int userScoreThreshold = 10;
    /**
     * This defaults to false, so a payload without this key turns rating off, even though storage
     * reports active when nothing has been saved.
     */
    private boolean androidAppRatingActive;

    public final int getActiveDayTimeEnd() {
        return this.activeDayTimeEnd;
    }

    public final int getActiveDayTimeStart() {
        return this.activeDayTimeStart;
    }

    public final boolean getAndroidAppRatingActive() {
        return this.androidAppRatingActive;
    }

    public final int getUserScoreThreshold() {
        return this.userScoreThreshold;
    }

    public final void setActiveDayTimeEnd(int activeDayTimeEnd) {
        this.activeDayTimeEnd = activeDayTimeEnd;
    }

    public final void setActiveDayTimeStart(int activeDayTimeStart) {
        this.activeDayTimeStart = activeDayTimeStart;
    }

    public final void setAndroidAppRatingActive(boolean androidAppRatingActive) {
        this.androidAppRatingActive = androidAppRatingActive;
    }

    public final void setUserScoreThreshold(int userScoreThreshold) {
        this.userScoreThreshold = userScoreThreshold;
    }
}
