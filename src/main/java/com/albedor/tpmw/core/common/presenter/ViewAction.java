package com.albedor.tpmw.core.common.presenter;

/**
 * Describes an action to perform on a view.
 *
 * @param <T> the type of the view
 */
public interface ViewAction<T> {
    /**
     * Performs the action on the view.
     *
     * @param view the view to perform the action on
     */
    void call(T view);
}
