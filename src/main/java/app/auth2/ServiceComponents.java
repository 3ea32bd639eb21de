/*
 * Groups seven collaborators used for handling an authentication answer, each stored once at
 * construction and never reassigned.
 */
package app.auth2;

import app.auth.callback.AuthAnswerCallback;
import app.auth.callbacks.ComponentCallback;

final class ServiceComponents implements ComponentCallback {
    private final ForwardTaskExecutor config;
    private final AuthStateMachine storage;
    private final AuthRequest cache;
    private final CredentialStore session;
    private final AuthPolicy clock;
    private final SyncMarker logger;
    private final AuthAnswerCallback dispatcher;

    /**
     * Each argument is stored as given; none is checked for null.
     */
    ServiceComponents(ForwardTaskExecutor config, AuthStateMachine storage, AuthRequest cache, CredentialStore session, AuthPolicy clock, SyncMarker logger, AuthAnswerCallback dispatcher) {
        this.config = config;
        this.storage = storage;
        this.cache = cache;
        this.session = session;
        this.clock = clock;
        this.logger = logger;
        this.dispatcher = dispatcher;
    }
}
