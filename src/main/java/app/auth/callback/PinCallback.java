/*
 * Memberless callback that AppPinListener receives with PIN properties or constraints.
 */
package app.auth.callback;

public interface PinCallback {
}
