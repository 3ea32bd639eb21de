package com.albedor.scd.app.services.apprating;

/**
 * AppRatingSynchronizer returns at once and does the work on a background task.
 */
public interface RatingSynchronizer {
    /**
     * Fetches the app rating settings from the backend and stores them.
     */
    void synchronize();
}
