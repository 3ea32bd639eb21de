package app.auth2;

import java.security.MessageDigest;
import java.util.Arrays;

import app.auth.AttestationState;
import app.auth.AuthButton;
import app.auth.ErrorCode;
import app.auth.ValueHolder;
import app.auth.callback.OfflineAuthCallback;
import app.auth.SignupService;
import app.auth.callback.SecureDataCallback;
import java.util.List;

/**
 * The session of one service with the server: its record and certificate, whether it is registered,
 * the state machine of its auth requests and the requests it sends through the server connection.
 */
public final class SessionController implements Measurable {
    final ConnectionManager context;
    final BaseServerConnection server;
    final ServiceRecord config;
    final CertificateStore certStore;
    final SecureMessageClient messageClient;
    final CryptoSource security;
    final SignupService signupService;
    final Executor executor;
    final AuthStateMachine stateMachine;
    /**
     * The service's own worker, when it has one (a relay session); null otherwise.
     */
    TransactionWorker operationQueue;
    ValueFactory valueFactory;
    /**
     * The forward-sync services of this session, which the answer callback tells of deferrable
     * answers.
     */
    ForwardSyncServices forwardSyncServices;
    AppInfo appInfo;
    /**
     * The protocol version the server's handshake reported.
     */
    ProtocolVersion protocolVersion = new ProtocolVersion("1.15");
    /**
     * Whether the service is registered (the signup succeeded).
     */
    volatile boolean registered;
    /**
     * The services that wait on this session, by the tag of the task they wait for.
     */
    final ServiceListeners services = new ServiceListeners();
    private SecureDataCallback secureDataCallback;

    SessionController(ConnectionManager context, BaseServerConnection server, ServiceRecord config,
                      CertificateStore certStore, SecureMessageClient messageClient, CryptoSource security,
                      SignupService signupService, Executor executor, AttestationState attestation) {
        this.context = context;
        this.server = server;
        this.config = config;
        this.certStore = certStore;
        this.messageClient = messageClient;
        this.security = security;
        this.signupService = signupService;
        this.executor = executor;
        this.stateMachine = context.dispatcher;
    }

    final boolean isRegistered() {
        return registered;
    }

    /**
     * Whether the server connection got past the given stage (see ConnectionManager.failureCount).
     */
    final boolean canRunStep(int stage) {
        return !context.isWithinLimit(stage + 1);
    }

    /**
     * Hands the signup service to the callback, on the callback executor.
     */
    final void register(final SecureDataCallback callback) {
        this.secureDataCallback = callback;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The manager's connector, bound to this service.
                callback.onSuccess(new ClientService(SessionController.this),
                        ((SignupConnector) signupService).forService(config.serviceId));
            }
        });
    }

    /**
     * The head of a chain for this service's requests: it runs on the SDK's own thread.
     */
    final TaskNode buildPipeline() {
        return new TaskNode() {
            @Override
            void execute() {
            }
        }.c(context.context);
    }

    /**
     * Takes the request waiting under key (a task's tag) off the connection: the answer came in
     * through the relay. Null when none waits.
     */
    final TimeoutTask popPending(Object key) {
        List<ServerRequest> found = server.takeWaitingRequests(key);
        return found.isEmpty() ? null : found.get(0).task;
    }

    /**
     * Takes every request waiting under key off the connection.
     */
    final void clearPending(Object key) {
        server.takeWaitingRequests(key);
    }

    @Override
    public int sizeOfObject(Object message) {
        return server.sizeOfObject(message);
    }

    @Override
    public int sizeOfMessage(TimeoutTask task) {
        return server.sizeOfMessage(task);
    }

    /**
     * Answers the offline auth that OfflineAuthHandler took in last: its sealed payload, opened with
     * the SDK's RSA key, is the key of the answer's one-time code, and the code is computed
     * (OathCalculator, 8 digits) over the offline answer, the auth with the label of the selected
     * button. The user types the code where the request came from. Another auth, or a payload that
     * does not open, gets AUTH_INVALID. The work runs on the SDK's thread, the callback on the
     * callback executor.
     */
    public final void answerOffline(final app.auth.AuthRequest request, final OfflineAuthCallback callback) {
        context.context.execute(new Runnable() {
            @Override
            public void run() {
                final ClientService service = new ClientService(SessionController.this);
                SettingsMessage offlineAuth = context.offlineCache.offlineAuth;
                String code = null;
                if (offlineAuth != null && offlineAuth.name.equals(request.getId())) {
                    try {
                        byte[] key = OfflineAuthCrypto.decryptChunks(
                                new RsaOaepKeyUnwrapper(context.keyManager, new RsaOaepCipher(RandomUtil.d())), offlineAuth);
                        AuthButton selected = request.getSelectedButton();
                        ServiceConfig answer = ServiceConfig.newBuilder().setAuthProto(offlineAuth)
                                .setSelectedButton(selected == null ? "" : selected.getLabel()).build();
                        byte[] movingFactor = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(answer.toByteArray()), 8);
                        code = (String) OathCalculator.generateOtp(movingFactor, key, null, (byte) 8, 10)[1];
                    } catch (Exception e) {
                        SdkLog.log(5, "offline answer: " + e.getMessage());
                    }
                }
                final String oneTimeCode = code;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (oneTimeCode == null) {
                            callback.onError(service, ErrorCode.AUTH_INVALID);
                        } else {
                            callback.onSuccess(service, new ValueHolder() {
                                @Override
                                public String getValue() {
                                    return oneTimeCode;
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the callback on the SDK's thread after the work queued before it.
     */
    final void afterPending(final SimpleCallback callback) {
        context.context.execute(new Runnable() {
            @Override
            public void run() {
                callback.b();
            }
        });
    }
}
