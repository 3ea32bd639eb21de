package app.auth2;

/**
 * Where a service's sync stands, as its components hold it.
 */
final class SyncMarker {
}
