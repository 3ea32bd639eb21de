/*
 * Brings the other package's ConnectionCallback into app.auth.callback without adding members.
 */
package app.auth.callback;

public interface ConnectionCallback extends c.b.a.z.ConnectionCallback {
}
