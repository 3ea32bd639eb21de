/*
 * Takes single log message strings; implementations decide where they go.
 */
package app.auth.logging;

public interface CardLogger {
    void log(String message);
}
