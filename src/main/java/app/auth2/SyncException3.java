/*
 * AuthException subtype with no members, thrown by SimpleRecordEnumerator when a record read
 * fails.
 */
package app.auth2;

public final class SyncException3 extends AuthException {
}
