/*
 * Stand-in for io.sentry.android.AndroidSentryClientFactory (sentry-android 1.x, not served by
 * Maven Central). Builds clients as the served sentry 1.7.30 DefaultSentryClientFactory does; the
 * Android details of each event come from AndroidEventBuilderHelper, which the app adds itself.
 */
package io.sentry.android;

import android.content.Context;

import io.sentry.DefaultSentryClientFactory;

public class AndroidSentryClientFactory extends DefaultSentryClientFactory {

    public AndroidSentryClientFactory(Context context) {
    }
}
