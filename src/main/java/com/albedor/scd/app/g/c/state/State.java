package com.albedor.scd.app.g.c.state;

/**
 * Abstraction for all sorts of states.
 */
public interface State {
}
