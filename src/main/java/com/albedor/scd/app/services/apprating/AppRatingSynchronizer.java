/*
 * Fetches rating settings from the backend and hands them to a RatingManager. synchronize starts a
 * BackgroundTask that sends the "appRating" custom request with an empty JSON object. It parses
 * the response payload with a lazily created Gson into Response$AppRatingResponseBody and passes
 * its four values to saveSettings. The task's completed and failed handlers log success at debug
 * level and failure at error level.
 */
package com.albedor.scd.app.services.apprating;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppRatingSynchronizer implements RatingSynchronizer {
    private static final AppRatingSynchronizer.AppRatingSynchronizerCompanion COMPANION = new AppRatingSynchronizerCompanion();

    private final CustomRequestV2 request;
    private final RatingManager ratingManager;
    private final Logger logger;
    /**
     * This is a kotlin Lazy fed by GsonProvider, so each synchronizer builds one Gson on its first
     * parse and reuses it for later syncs.
     */
    private final kotlin.Lazy gsonLazy;

    public AppRatingSynchronizer(CustomRequestV2 request, RatingManager ratingManager) {
        this.request = request;
        this.ratingManager = ratingManager;
        this.logger = LoggerFactory.getLogger(AppRatingSynchronizer.class);
        this.gsonLazy = kotlin.LazyKt.lazy(GsonProvider.INSTANCE);
    }

    private void performSync() throws CoreException {
        MwsResponse response =

                SelfServiceUtil.sendCustomRequest(request, "appRating", "", new JsonObject());

        // The body is cast to CustomRequestV2.ResponseBody to reach its raw payload string; any
        // key missing from that payload leaves the response class's field default in place.
        Response$AppRatingResponseBody appRatingResponse = this.getGson()
                .fromJson(((CustomRequestV2.ResponseBody) response.getBody()).payload, Response$AppRatingResponseBody.class);

        ratingManager.saveSettings(appRatingResponse.getAndroidAppRatingActive(),
                appRatingResponse.getActiveDayTimeStart(),
                appRatingResponse.getActiveDayTimeEnd(),
                appRatingResponse.getUserScoreThreshold());
    }

    private Gson getGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    private static final void runSync(AppRatingSynchronizer synchronizer) {
        try {
            synchronizer.performSync();
        } catch (CoreException e) {
            // Rethrown unchecked so the background task reports it to the failed handler.
            throw AppRatingSynchronizer.<RuntimeException>sneakyThrow(e);
        }
    }

    private static final void onSyncSucceeded(AppRatingSynchronizer synchronizer) {
        synchronizer.logger.debug("Successfully synchronized app rating values.");
    }

    private static final void onSyncFailed(AppRatingSynchronizer synchronizer, Void result, CoreException coreException) {
        synchronizer.logger.error("Failed to synchronize app rating values.", coreException);
    }

    @Override
    public void synchronize() {
        AppRatingSynchronizer synchronizer = AppRatingSynchronizer.this;
        BackgroundTask.ofRunnable(() -> runSync(synchronizer))
                .setCompletedAction(() -> onSyncSucceeded(synchronizer))
                .setFailedHandler((Void result, CoreException coreException) -> onSyncFailed(synchronizer, result, coreException))
                .execute();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class AppRatingSynchronizerCompanion {

        private AppRatingSynchronizerCompanion() {
        }
    }
}
