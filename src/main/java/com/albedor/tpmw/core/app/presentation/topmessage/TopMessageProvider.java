/*
 * Keeps one TopMessage per live activity through a static registry. init registers lifecycle
 * callbacks that create a TopMessage when an activity is created and remove and detach it when the
 * activity is destroyed. forActivity and forContext read from that map, so they fail until init
 * has run and for activities created before it.
 */
package com.albedor.tpmw.core.app.presentation.topmessage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.topmessage.config.TopMessageConfig;
import com.albedor.tpmw.core.app.presentation.util.ActivityLifecycleCallbacksAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal support for the {@link TopMessage}.
 */
public final class TopMessageProvider {

    /**
     * Stays null until init; forActivity checks this first and throws with a message naming init.
     */
    private static TopMessageLifecycleCallbacks callbacks;

    static TopMessage forActivity(Activity activity) {
        Preconditions.checkNotNull(callbacks, "ActivityTopMessageProvider.init(Application) was not called.");
        TopMessage topMessage = callbacks.topMessages.get(activity);
        Preconditions.checkNotNull(topMessage, "Activity was either not created or already destroyed.");
        return topMessage;
    }

    static TopMessage forContext(Context context) {
        // The cast throws ClassCastException for any context that is not an Activity, such as the
        // application context.
        return forActivity((Activity) context);
    }

    public static void init(Application application, TopMessageConfig config) {
        callbacks = new TopMessageLifecycleCallbacks(config);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private static final class TopMessageLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter {
        private TopMessageConfig config;
        /**
         * Keyed by the activity instance; entries live from onActivityCreated to
         * onActivityDestroyed.
         */
        private Map<Activity, TopMessage> topMessages = new HashMap<>();

        private TopMessageLifecycleCallbacks(TopMessageConfig config) {
            this.config = config;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The default duration is read from the config each time an activity is created.
            TopMessage topMessage = new TopMessage(activity, config.defaultDurationInSeconds());
            topMessages.put(activity, topMessage);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing before detaching drops the reference to the destroyed activity; the check
            // throws for an activity that had no entry, such as one created before init.
            TopMessage topMessage = topMessages.remove(activity);
            Preconditions.checkNotNull(topMessage, "ActivityTopMessage not available.");
            topMessage.detach();
        }
    }
}
