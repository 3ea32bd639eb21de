/*
 * Runs runnables on the looper thread of the Handler it wraps; createPoster binds that Handler to
 * the main looper.
 */
package com.albedor.tpmw.core.f.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Provides an implementation of a PostExecutor based on the {@link Handler}.
 */
public class HandlerExecutor implements PostExecutor {

    private final Handler handler;

    HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    public static PostExecutor createPoster() {
        return new HandlerExecutor(mainHandler());
    }

    /**
     * Builds a new Handler on every call; BackgroundExecutor also uses it.
     */
    static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
