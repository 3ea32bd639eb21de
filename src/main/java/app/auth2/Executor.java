/*
 * Runs a given Runnable; the implementation decides when and on which thread.
 */
package app.auth2;

public interface Executor {
    void execute(Runnable r);
}
