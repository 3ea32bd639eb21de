/*
 * Forces an app reset through the AppResetter in a BackgroundTask, without waiting for its outcome
 * or reporting it.
 */
package com.albedor.tpmw.authentication.app.reset.impl;

import com.albedor.tpmw.authentication.app.reset.AppReset;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.reset.AppResetter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of the {@link AppReset} API.
 */
public class DefaultAppReset extends AppReset {

    private final Logger log = LoggerFactory.getLogger(DefaultAppReset.class);

    private final AppResetter appInstance;

    DefaultAppReset(AppResetter appInstance) {
        this.appInstance = appInstance;
    }

    public static AppReset create(AppResetter store) {
        return new DefaultAppReset(store);
    }

    @Override
    public void reset() {
        log.debug("App Reset triggered by Illegal App Instance.");
        // Both handlers are empty, so success and failure are dropped alike and reset gives the
        // caller no signal either way.
        BackgroundTask
                .ofRunnable(appInstance::forceReset)
                .setCompletedHandler((res, err) -> {
                })
                .setFailureCallback((err) -> {
                })
                .execute();
    }
}
