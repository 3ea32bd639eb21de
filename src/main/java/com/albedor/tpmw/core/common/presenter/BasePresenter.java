package com.albedor.tpmw.core.common.presenter;

/**
 * Implementation of the {@link Presenter} that can be used as super class of your Presenter.
 *
 * @param <V> the type of the view
 */
public abstract class BasePresenter<V> implements Presenter<V> {
    /**
     * The lifecycle only moves forward: new, then attached, then destroyed. attached stays true
     * after detach, so a presenter can never be attached twice.
     */
    private boolean attached;
    private boolean destroyed;
    private ValueHolder<V> view;

    protected BasePresenter() {
        attached = false;
        destroyed = false;
        view = ValueHolder.empty();
    }

    /**
     * Hook for the sub classes. This method is called only once per Presenter.
     * Here should be all things done that are needed to set up this Presenter.
     * If you need the View for setup, use {@link #runWithView(ViewAction)}.
     */
    protected void onCreate() {
        //  Nothing to do in the default implementation
    }

    /**
     * Hook for the sub classes. It is called once when the Presenter is detached and should be used
     * to stop all actions that are currently taking place.
     */
    protected void onDestroy() {
        //  Nothing to do in the default implementation
    }

    /**
     * Attach a new Presenter to a view. This method connects a view (most likely an Activity) to
     * the logical part of your application. In the default implementation this connection is lost
     * when the view is destroyed.<br>
     * A View can be attached only once to a Presenter
     *
     * @param view the view to be attached
     */
    @Override
    public final void attach(final V view) {
        if (attached) {
            throw new IllegalStateException("Presenter has been created already.");
        } else if (destroyed) {
            throw new IllegalStateException("Presenter has been destroyed already.");
        }

        // attached is set before onCreate, so if onCreate throws, attach cannot be retried.
        attached = true;
        // The view is stored before onCreate so runWithView works inside onCreate. A null view
        // gives an empty holder, and then actions never run.
        this.view = ValueHolder.of(view);
        onCreate();
    }

    /**
     * Executes the given {@link ViewAction}, if the View is still attached.<br>
     * Use this method also within {@link #onCreate()} if needed. The method will do nothing if
     * no View is attached
     *
     * @param runnable the {@link ViewAction} to execute with the View
     * @throws IllegalStateException if the presenter has not been attached yet.
     */
    protected final void runWithView(final ViewAction<V> runnable) {
        if (!attached) {
            throw new IllegalStateException("Presenter hasn't been created yet.");
        }
        // After detach, attached is still true, so this does nothing instead of throwing.
        view.ifPresent(runnable);
    }

    /**
     * Returns the attached view.
     *
     * @return the view or null, if none is attached
     */
    public V getView() {
        // Returns null before attach and after detach.
        return view.getValue();
    }

    /**
     * Called after the View is stopped.<br>
     * Logical parts of your Presenter should be detached, too. The View is released afterwards.
     * Sub classes can override {@link #onDestroy()} to clean up their jobs.
     *
     * @throws IllegalStateException if the presenter has not been attached yet or has been
     *                               detached already.
     */
    @Override
    public final void detach() {
        if (!attached) {
            throw new IllegalStateException("Presenter has not been created yet.");
        } else if (destroyed) {
            throw new IllegalStateException("Presenter has been destroyed already.");
        }

        // onDestroy runs while the view is still held, so subclasses can use it for cleanup.
        // destroyed is set last, so if onDestroy throws, detach can be called again.
        onDestroy();
        view = ValueHolder.empty();
        destroyed = true;
    }
}
