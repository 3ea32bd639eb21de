package com.albedor.scd.app.presentation.selfservices;

import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Views and the rating prompt as the self-service presenters see them: each call is written down by its method
 * name, with an int or enum argument when there is one (e.g. "adjustScore 1"); background tasks run in place.
 */
public final class SelfServiceFakes {

    private SelfServiceFakes() {
    }

    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(args != null && args.length == 1 && (args[0] instanceof Integer || args[0] instanceof Enum)
                    ? method.getName() + " " + args[0] : method.getName());
            Class<?> returned = method.getReturnType();
            return returned == boolean.class ? Boolean.FALSE : returned == int.class ? Integer.valueOf(0) : null;
        }));
    }

    public static void tasksInPlace() {
        BackgroundTask.setDefaultExecutor(new CombinedExecutor() {
            @Override
            public void post(Runnable runnable) {
                runnable.run();
            }

            @Override
            public Future<?> submit(Runnable runnable) {
                runnable.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
