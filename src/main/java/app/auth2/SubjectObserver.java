package app.auth2;

/**
 * Listener for ProtoCallToAction.Type events that adds no members of its own.
 */
final class SubjectObserver implements ListenerRegistry.Listener<ProtoCallToAction.Type> {
}
