package com.albedor.tpmw.core.common.observer;

/**
 * Registry class for observers.
 *
 * @param <O> the type of the observers to add or remove
 * @see Subject
 */
public interface ObserverRegistry<O> {
    /**
     * Adds an observer to the list of observers
     *
     * @param observer the observer to add
     */
    void addObserver(O observer);

    /**
     * Removes an observer from the list of observers
     *
     * @param observer the observer to remove
     */
    void removeObserver(O observer);
}
