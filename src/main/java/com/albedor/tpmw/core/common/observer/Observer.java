package com.albedor.tpmw.core.common.observer;

/**
 * Observer class for the {@link Subject} pattern.
 * @param <O> The type of the instance to notify about changes.
 *            This instance can be passed in to identify the current Observer
 */
public interface Observer<O> {
    /**
     * Notify the implementing class about {@link Subject} changes.
     *
     * @param observer the current observer passed from the {@link com.albedor.tpmw.core.common.observer.Subject}
     */
    void onNotify(O observer);
}
