/*
 * A RecordStoreException subtype that adds no members, so this case can be told apart from others
 * only by its type.
 */
package app.auth2;

public final class EmptyHandler extends RecordStoreException {

}
