package app.auth2;

/**
 * Runs doWork after each period in which nobody called wakeUp (a watchdog or a keepalive).
 */
public abstract class PeriodicTask implements Runnable {
    private final long period;
    private final String name;
    private final Object lock = new Object();
    private Thread thread;
    private boolean running;
    private boolean woken;

    protected PeriodicTask(long period, String name) {
        this.period = period;
        this.name = name;
    }

    /**
     * Runs when a whole period passed without wakeUp.
     */
    public abstract void doWork();

    /**
     * Starts the task's thread; a started task is not started again.
     */
    public final void start() {
        synchronized (lock) {
            if (thread != null) {
                return;
            }
            running = true;
            thread = new Thread(this, name);
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Ends the task; doWork does not run after this returns, unless it is running already.
     */
    public final void stop() {
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
    }

    /**
     * Starts the current period again.
     */
    public final void wakeUp() {
        synchronized (lock) {
            woken = true;
            lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        while (true) {
            synchronized (lock) {
                woken = false;
                long deadline = System.currentTimeMillis() + period;
                long remaining = period;
                while (running && !woken && remaining > 0) {
                    try {
                        lock.wait(remaining);
                    } catch (InterruptedException e) {
                        running = false;
                    }
                    remaining = deadline - System.currentTimeMillis();
                }
                if (!running) {
                    return;
                }
                if (woken) {
                    continue;
                }
            }
            doWork();
        }
    }
}
