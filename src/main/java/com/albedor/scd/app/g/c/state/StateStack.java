package com.albedor.scd.app.g.c.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayDeque;

/**
 * Wraps a {@link ArrayDeque deque} acting as a stack for any ordered collection of {@link State} objects and executes
 * a passed listener on push and pop operations.
 *
 * @param <S> the concrete {@link State} type
 */
public final class StateStack<S extends State> {

    /**
     * The held states.
     */
    private final ArrayDeque<S> states;

    /**
     * Invoked on each state change.
     */
    private final Function2<? super S, ? super Boolean, Unit> onStateChanged;

    /**
     * @param onStateChanged invoked on each state change
     */
    public StateStack(Function2<? super S, ? super Boolean, Unit> onStateChanged) {
        this.onStateChanged = onStateChanged;
        this.states = new ArrayDeque<>();
    }

    /**
     * True only when popping would still leave a state on the stack.
     */
    private boolean hasMultipleStates() {
        return states.size() > 1;
    }

    /**
     * @return retrieves but does not remove the last {@link State} of the stack, or {@code null} if it is empty
     */
    public S peek() {
        return states.peekLast();
    }

    /**
     * Adds {@link State} to the end of the stack and invokes the callback with the flag set to {@code true} only if
     * the stack contains no more than one state.
     *
     * @param state the state to be added
     */
    public void push(S state) {
        // ArrayDeque rejects null elements, so pushing null throws NullPointerException before the
        // callback runs.
        states.add(state);
        // The flag is true only when this state is now the sole entry, meaning the stack was empty
        // before the push.
        onStateChanged.invoke(state, !hasMultipleStates());
    }

    /**
     * Removes the last {@link State} of the stack if it holds more than one state and invokes the callback with the
     * {@link State state} that is then on top of the stack.
     */
    public void pop() {
        // The bottom state is never removed; with one or zero states, pop does nothing and the
        // callback is not invoked.
        if (hasMultipleStates()) {
            states.pollLast();
            S state = peek();
            // After removing one of at least two non-null states, the new top always exists.
            if (state != null) {
                onStateChanged.invoke(state, false);
            }
        }
    }
}
