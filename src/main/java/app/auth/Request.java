/*
 * A request tied to a service id, passed to RequestListener with a callback.
 */
package app.auth;

public interface Request {
    String getServiceId();
}
