package com.albedor.tpmw.core.common.presenter;

/**
 * A class to hold a value. This class provides the core functionalities that are needed to hold a
 * value in {@link BasePresenter}. It is not intended to be used in different context.
 *
 * @param <V> the type of the value to hold
 * @see BasePresenter
 */
final class ValueHolder<V> {
    /**
     * A null value means empty, so of(null) behaves exactly like empty().
     */
    private V value;

    /**
     * Creates {@link ValueHolder} without any value.
     */
    private ValueHolder() {
        value = null;
    }

    /**
     * Returns a new {@link ValueHolder} with no value.
     *
     * @param <T> the type of the value to hold
     * @return an empty {@link ValueHolder} without any value to hold.
     */
    static <T> ValueHolder<T> empty() {
        return new ValueHolder<>();
    }

    /**
     * Returns a {@link ValueHolder} with the given value.
     *
     * @param value the value to hold
     * @param <T> the type of the value to hold
     * @return a {@link ValueHolder} holding the given value, not null
     */
    static <T> ValueHolder<T> of(T value) {
        return new ValueHolder<>(value);
    }

    /**
     * Creates a new {@link ValueHolder} with the given {@code value}.
     *
     * @param value the value to hold
     */
    private ValueHolder(final V value) {
        this.value = value;
    }

    /**
     * Returns the held value, if one is present.
     *
     * @return the held value or null
     */
    V getValue() {
        return value != null ? value : null;
    }

    /**
     * If a value is present, performs the given {@link ViewAction}, otherwise does nothing.
     *
     * @param viewAction the {@link ViewAction} to be performed, if a value is present.
     * @throws NullPointerException if value is present and the given {@link ViewAction} is null.
     */
    void ifPresent(final ViewAction<V> viewAction) {
        if (isPresent()) {
            // The action is only called when a value is held, so a null action on an empty holder
            // is ignored.
            viewAction.call(value);
        }
    }

    /**
     * Returns {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    boolean isPresent() {
        return value != null;
    }
}
