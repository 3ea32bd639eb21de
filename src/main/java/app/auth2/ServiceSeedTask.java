package app.auth2;

import java.util.TimerTask;

/**
 * Asks the server for the service's seed. The seed arrives through the relay; the timeout, started
 * with the task, fails it when the seed does not come in time.
 */
final class ServiceSeedTask extends Dispatcher {
    static final Object KEY = ServiceSeedTask.class;

    final TimerTask timeout;

    ServiceSeedTask(SessionController controller) {
        super(controller);
        this.handler = new TimeoutHandler(this);
        this.timeout = new TimerTask() {
            @Override
            public void run() {
                ServiceSeedTask.this.handler.run();
            }
        };
        // Waits for the seed: the request stays pending under KEY.
        this.continuation = new Runnable() {
            @Override
            public void run() {
            }
        };
        scheduleTask(timeout);
    }

    @Override
    final Object buildResult() {
        return controller.valueFactory.reset();
    }

    @Override
    final Object buildError() {
        return KEY;
    }
}
