/*
 * Thread pool that checks each finished task for a failure, logs it, and rethrows unchecked ones.
 * Both tasks submitted through submit, whose errors are held inside the returned Future, and tasks
 * that throw directly are covered.
 */
package com.albedor.tpmw.core.f.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@link ThreadPoolExecutor} which provides logging of exceptions.
 */
public final class LoggingThreadPoolExecutor extends ThreadPoolExecutor {

    private final Logger logger = LoggerFactory.getLogger(LoggingThreadPoolExecutor.class);

    public LoggingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // submit wraps tasks in a FutureTask that catches their exceptions, so t arrives null; get
        // on the already completed future does not block and exposes the exception.
        if (t == null && r instanceof Future) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException ce) {
                t = ce;
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                // Restores the interrupt flag that get cleared, so the worker thread still sees
                // the interrupt.
                Thread.currentThread().interrupt();
            }
        }
        if (t != null) {
            logger.error("Error in worker thread", t);
            if (t instanceof RuntimeException) {
                // Rethrowing from afterExecute propagates out of the worker, ending that worker
                // thread.
                throw (RuntimeException) t;
            }
        }
    }
}
