/*
 * Stand-in for io.sentry.android.AndroidSentryClientFactory (sentry-android 1.x, not served by
 * Maven Central). Builds clients through the served sentry 1.7.30 DefaultSentryClientFactory; the
 * application context is kept for the Android event helper.
 */
package io.sentry.android;

import android.content.Context;

import io.sentry.DefaultSentryClientFactory;
import io.sentry.SentryClient;
import io.sentry.dsn.Dsn;

public class AndroidSentryClientFactory extends DefaultSentryClientFactory {

    private final Context context;

    public AndroidSentryClientFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public SentryClient createSentryClient(Dsn dsn) {
        return super.createSentryClient(dsn);
    }

    public Context getContext() {
        return context;
    }
}
