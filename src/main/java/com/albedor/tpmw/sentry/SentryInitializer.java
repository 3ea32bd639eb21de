package com.albedor.tpmw.sentry;

import android.app.Application;

import io.sentry.Sentry;
import io.sentry.SentryClient;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.android.event.helper.AndroidEventBuilderHelper;

import i.a.a.c.d_2;

/**
 * Initializes the Sentry client.
 */
public final class SentryInitializer {
    /**
     * The release id is logsTag followed directly by d_2.a(build), with no separator.
     */
    public static void init(String dsn
            , Application app
            , String environmentName
            , String logsTag
            , String build) {

        // Closing first makes repeated calls replace the earlier client instead of adding another.
        Sentry.close();

        final SentryClient sentry = Sentry.init(dsn, new AndroidSentryClientFactory(app));
        final String releaseId = String.format("%s%s", logsTag, d_2.a(build));
        sentry.setRelease(releaseId);
        // Also attached per event, because SentryLogcatAppender builds its own EventBuilder and
        // relies on these helpers.
        sentry.addBuilderHelper(eventBuilder -> eventBuilder.withRelease(releaseId));
        sentry.addBuilderHelper(new AndroidEventBuilderHelper(app));

    }

}
