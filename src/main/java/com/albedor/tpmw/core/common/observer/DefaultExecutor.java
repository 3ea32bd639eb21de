package com.albedor.tpmw.core.common.observer;

import com.albedor.tpmw.core.f.executor.HandlerExecutor;
import com.albedor.tpmw.core.f.executor.PostExecutor;

public class DefaultExecutor implements Executor {
    private PostExecutor executor;

    DefaultExecutor(final PostExecutor executor) {
        this.executor = executor;
    }

    /**
     * Returns a default {@link Executor} that posts through
     * {@link HandlerExecutor#createPoster()}.
     *
     * @return the default {@link Executor}
     */
    public static Executor createDefault() {
        return new DefaultExecutor(HandlerExecutor.createPoster());
    }

    @Override
    public void execute(Runnable runnable) {
        // This only hands the runnable to post. When it runs is up to the PostExecutor.
        executor.post(runnable);
    }
}
