/*
 * Adds nothing to TypedValue; it is the type NotifyListener receives with a service.
 */
package app.auth;

import app.auth.sdk.TypedValue;

public interface TypedValue2 extends TypedValue {
}
