package com.albedor.tpmw.core.common.presenter;

import com.albedor.tpmw.core.errors.CoreException;

import f.b0.d.l;
import f.x.g_2;

import kotlinx.coroutines.b0;
import kotlinx.coroutines.d1;
import kotlinx.coroutines.l0;
import kotlinx.coroutines.n;
import kotlinx.coroutines.q1;

/**
 * Presenter that provides its own coroutine context, which is cancelled when the presenter is
 * destroyed.
 */
public abstract class CoroutinePresenter<View> extends BasePresenter<View> implements b0 {

    private final n job;
    private g_2 context;

    protected CoroutinePresenter() {
        super();

        // Each instance has its own job and its own context, and the context combines l0.b() with
        // that job.
        job = q1.b(null, 1, null);
        context = l0.b().plus(job);
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy(). BasePresenter.detach clears the view only after
        // onDestroy returns.
        d1.d(y(), null, 1, null);
        super.onDestroy();
    }

    @Override
    public g_2 y() {
        return context;
    }

    public abstract static class Result2<T> {
        private Result2() {
        }

        /**
         * The marker argument is ignored. The nested result classes always pass null.
         */
        public Result2(f.b0.d.g_2 marker) {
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
                // The exception is handed to l.e under its parameter name before being stored.
                l.e(exception, "exception");
                this.exception = exception;
            }

            public final CoreException getException() {
                return exception;
            }
        }
    }
}
