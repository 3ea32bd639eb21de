/*
 * Listener for start, stop and error events from a BaseStreamCodec, each passed with an int value.
 */
package app.auth2;

public interface StateListener {
    void onStart(BaseStreamCodec p0, int p1);

    void onStop(BaseStreamCodec p0, int p1);

    void onError(BaseStreamCodec p0, int p1);
}
