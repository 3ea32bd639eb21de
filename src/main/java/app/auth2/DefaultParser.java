/*
 * Registers as a ListenerRegistry listener for ProtoCallToAction builders, adding no members.
 */
package app.auth2;

final class DefaultParser implements ListenerRegistry.Listener<ProtoCallToAction.Builder> {
}
