package com.albedor.tpmw.core.common.presenter;

/**
 * Interface to describe a Presenter.
 *
 * @param <V> the type of the attached view
 * @see BasePresenter
 */
public interface Presenter<V> {
    /**
     * Attach a {@link Presenter} to the view.
     *
     * @param view the view to attach
     */
    void attach(V view);

    /**
     * Detach a {@link Presenter} from the view.
     */
    void detach();
}
