/*
 * Alias in app.auth.push of the sdk PushMessageResult, adding no members.
 */
package app.auth.push;

public interface PushMessageResult extends app.auth.sdk.push.PushMessageResult {
}
