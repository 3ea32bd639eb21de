package com.albedor.tpmw.core.common.presenter;

import com.albedor.tpmw.core.errors.CoreException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Presenter that provides its own coroutine context, which is cancelled when the presenter is
 * destroyed.
 */
public abstract class CoroutinePresenter<View> extends BasePresenter<View> implements CoroutineScope {

    private final CompletableJob job;
    private CoroutineContext context;

    protected CoroutinePresenter() {
        super();

        // Each instance has its own job and its own context, and the context combines the main dispatcher with
        // that job.
        job = JobKt.Job(null);
        context = Dispatchers.getMain().plus(job);
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy(). BasePresenter.detach clears the view only after
        // onDestroy returns.
        JobKt.cancel(getCoroutineContext(), null);
        super.onDestroy();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    public abstract static class Result2<T> {
        private Result2() {
        }

        /**
         * The marker argument is ignored. The nested result classes always pass null.
         */
        public Result2(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Success<T extends Object> extends Result2<T> {

            private final T value;

            public Success(final T value) {
                super(null);
                this.value = value;
            }
        }

        public static final class Failure extends Result2 {
            private final CoreException exception;

            public Failure(final CoreException exception) {
                super(null);
                // The exception is checked for null under its parameter name before being stored.
                Intrinsics.checkNotNullParameter(exception, "exception");
                this.exception = exception;
            }

            public final CoreException getException() {
                return exception;
            }
        }
    }
}
