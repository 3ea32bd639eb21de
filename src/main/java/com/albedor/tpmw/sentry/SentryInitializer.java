package com.albedor.tpmw.sentry;

import android.app.Application;

import io.sentry.Sentry;
import io.sentry.SentryClient;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.android.event.helper.AndroidEventBuilderHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Initializes the Sentry client.
 */
public final class SentryInitializer {
    /**
     * The release id is logsTag followed directly by the build (empty when null), with no separator.
     */
    public static void init(String dsn
            , Application app
            , String environmentName
            , String logsTag
            , String build) {

        // Closing first makes repeated calls replace the earlier client instead of adding another.
        Sentry.close();

        final SentryClient sentry = Sentry.init(dsn, new AndroidSentryClientFactory(app));
        final String releaseId = String.format("%s%s", logsTag, StringUtils.defaultString(build));
        sentry.setRelease(releaseId);
        // Also attached per event, because SentryLogcatAppender builds its own EventBuilder and
        // relies on these helpers.
        sentry.addBuilderHelper(eventBuilder -> eventBuilder.withRelease(releaseId));
        sentry.addBuilderHelper(new AndroidEventBuilderHelper(app));

    }

}
