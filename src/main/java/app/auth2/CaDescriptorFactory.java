/*
 * Listener registered for SyncItemType, with no members beyond its package-private constructor.
 */
package app.auth2;

final class CaDescriptorFactory implements ListenerRegistry.Listener<SyncItemType> {
    CaDescriptorFactory() {
    }
}
