package app.auth2;

import java.util.Collections;

import app.auth.AttestationState;

/**
 * Gives each service's session its relay: the handler of the messages the server sends for the
 * service (RelaySessionHandler) and the builder of the messages the session sends
 * (ServiceMessageBuilder, its value factory). The device checks, the client identity step, the
 * device details and the configuration hashes are the SDK's, shared by all sessions.
 */
final class SessionRelays {
    private final ChannelRegistry deviceChecks;
    private final AuthStep clientIdentity;
    private final AttestationState attestation;
    private final DeviceDetails deviceDetails;
    private final HashStore hashes;

    SessionRelays(ChannelRegistry deviceChecks, AuthStep clientIdentity, AttestationState attestation,
                  DeviceDetails deviceDetails, HashStore hashes) {
        this.deviceChecks = deviceChecks;
        this.clientIdentity = clientIdentity;
        this.attestation = attestation;
        this.deviceDetails = deviceDetails;
        this.hashes = hashes;
    }

    /**
     * The session's relay keeps its own stores (logins, tokens, PINs, seeds, callbacks); the
     * protocol version of a service is the one its session's handshake reported.
     */
    void attach(final ConnectionManager manager, SessionController session, CryptoSource keys) {
        ForwardSyncServices forwardSync = new ForwardSyncServices(Collections.<ForwardSyncHandler>emptyList());
        final SessionController callbacks = session;
        CallbackRegistry registry = new CallbackRegistry();
        registry.dataCallback = manager.modules.tDataListeners;
        RelaySessionHandler relay = new RelaySessionHandler(session, keys, new java.util.concurrent.Executor() {
                    @Override
                    public void execute(Runnable callback) {
                        callbacks.executor.execute(callback);
                    }
                }, new LoginResultStore(),
                new TokenRegistry(), new PinStore(), new ServiceSeedStore(), registry, forwardSync,
                manager.startFlow, new DataMapper(), hashes, new MessageEncoder() {
                    @Override
                    public String getProtocolVersion(String serviceId) {
                        return manager.getSession(serviceId).protocolVersion.toString();
                    }
                });
        session.forwardSyncServices = forwardSync;
        session.valueFactory = new ServiceMessageBuilder(relay, deviceChecks, clientIdentity, manager.keyManager,
                attestation, deviceDetails);
    }
}
