/*
 * Stand-in for io.sentry.android.event.helper.AndroidEventBuilderHelper (sentry-android 1.x, not
 * served by Maven Central). Adds the app's package and the device's model and Android version to
 * every event.
 */
package io.sentry.android.event.helper;

import android.content.Context;
import android.os.Build;

import io.sentry.event.EventBuilder;
import io.sentry.event.helper.EventBuilderHelper;

public class AndroidEventBuilderHelper implements EventBuilderHelper {

    private final Context context;

    public AndroidEventBuilderHelper(Context context) {
        this.context = context;
    }

    @Override
    public void helpBuildingEvent(EventBuilder eventBuilder) {
        eventBuilder.withTag("package", context.getPackageName());
        eventBuilder.withTag("model", String.valueOf(Build.MODEL));
        eventBuilder.withTag("os.version", String.valueOf(Build.VERSION.RELEASE));
    }
}
