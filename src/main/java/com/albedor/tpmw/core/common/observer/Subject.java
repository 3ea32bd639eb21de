package com.albedor.tpmw.core.common.observer;

import com.google.common.base.Preconditions;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * @param <O> the type of the observers
 */
public abstract class Subject<O> implements ObserverRegistry<O> {
    /**
     * Read once per instance at construction time.
     */
    private static Executor defaultExecutor;
    private final Executor executor;
    private final Set<O> observers;

    public Subject() {
        // The default executor is captured now, so a later setDefaultExecutor call does not affect
        // this subject.
        this(defaultExecutor);
    }

    /**
     * Sets the default {@link Executor}. If it is not set and {@link #Subject(Executor)} has not
     * been used to create this subject, the subject won't be able to notify its observers.
     * This method must be called before any {@link Subject} instance is created.
     *
     * @param executor the {@link Executor} to use
     */
    public static void setDefaultExecutor(Executor executor) {
        defaultExecutor = executor;
    }

    /**
     * Registers an observer. If the added observer is the first in list, {@link
     * #onFirstObserver()} is called after adding it.
     *
     * @param observer observer to be registered
     * @throws NullPointerException if observer is null
     */
    @Override
    public void addObserver(O observer) {
        synchronized (observers) {
            // add returns false for an observer already present, so re-adding it never triggers
            // onFirstObserver. Both hooks run while the observers lock is held.
            if (observers.add(Preconditions.checkNotNull(observer)) && observers.size() == 1) {
                onFirstObserver();
            }
        }
    }

    /**
     * Unregisters an observer. If the removed observer is the last in list, {@link
     * #onLastObserverRemoved()} is called after removing it.
     *
     * @param observer observer to be removed
     */
    @Override
    public void removeObserver(O observer) {
        synchronized (observers) {
            // Removing an observer that is not registered changes nothing and calls no hook.
            if (observers.remove(observer) && observers.isEmpty()) {
                onLastObserverRemoved();
            }
        }
    }

    /**
     * Delivers the given notification to every registered observer through
     * {@link Executor#execute(Runnable)}.
     *
     * @param notification the {@link Observer} called with each observer
     * @throws NullPointerException if no executor is set
     */
    protected void notifyObservers(Observer<O> notification) {
        synchronized (observers) {
            // The executor is checked at notify time rather than construction. A subject without
            // one throws here even when it has no observers.
            Preconditions.checkNotNull(executor,
                    "Notification executor not set. See BaseSubject.setDefaultExecutor().");

            // The set is copied first, so observers added or removed while tasks run do not affect
            // this round. Each observer gets its own task, and HashSet gives no delivery order.
            for (O observer : new LinkedList<>(observers)) {
                executor.execute(() -> notification.onNotify(observer));
            }
        }
    }

    /**
     * Clears all observers and calls {@link #onLastObserverRemoved()}.
     */
    public void clearObservers() {
        synchronized (observers) {
            observers.clear();
            // This hook is called even when the set was already empty.
            onLastObserverRemoved();
        }
    }

    public Subject(Executor executor) {
        this.executor = executor;
        // A HashSet, so observers are deduplicated by equals and hashCode.
        observers = new HashSet<>();
    }

    /**
     * A subclass can override this method to get informed if the first observer was registered.
     */
    protected void onFirstObserver() {
        // do nothing in default implementation
    }

    /**
     * A subclass can override this method to get informed if the last observer was removed and
     * there are no observers now.
     */
    protected void onLastObserverRemoved() {
        // do nothing in default implementation
    }
}
