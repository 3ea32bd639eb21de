/*
 * Owns the client's server connection and its per-service SessionControllers. The constructor
 * wires storage, ciphers, keys and the one ServerConnection, whose callbacks drive a stage counter
 * kept in failureCount: m() sets it to 1 and runs createConnectFlow, whose tasks raise it to 2, 3
 * and 4, while failures and disconnects drop it back to 0 and may schedule a ReconnectTask.
 * connect and disconnect read that stage and the ConnectionContext to decide whether to start a
 * connection, queue the caller's callback in PendingCallbacks, or answer at once. Sessions are
 * created lazily by getSession under the ConnectionManager.class lock, and submitRequest checks an
 * AuthRequest against the stage and its session before routing it.
 */
package app.auth2;

import java.io.IOException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.auth.AttestationState;
import app.auth.AuthType;
import app.auth.ErrorCode;
import app.auth.SignupService;
import app.auth.ValueHolder;
import c.b.a.c0.ConnectionStatus;
import c.b.a.c0.RegisterCallback;
import c.b.a.d0.f.TokenSource;
import c.b.a.f_2.ConnectionEvent;
import c.b.a.f_2.ConnectionState;
import app.auth.callback.AuthAnswerCallback;
import c.b.a.z.ConnectionCallback;

/**
 * Manages the server connection lifecycle and the per-service sessions.
 */
public class ConnectionManager {

    // ==========================================
    // 1. CONSTANTS & STATIC FIELDS
    // ==========================================
    private static final long NODATA_DELAY_MS = TimeUnit.SECONDS.toMillis(3);
    /**
     * Delay of 5000 ms before handleConnectionFailure's scheduled ReconnectTask calls connect
     * again.
     */
    static final long RECONNECT_DELAY_MS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Set by each constructor call, so it refers to the most recently built manager.
     */
    public static ConnectionManager instance;
    /**
     * Created lazily by the constructor or getSharedSettings and shared by every manager in the
     * process.
     */
    private static SharedSettings sharedSettings;

    // ==========================================
    // 2. DEPENDENCIES (Injected/Assigned)
    // ==========================================
    public final ForwardTaskExecutor context;
    public final CallbackExecutor handler;
    public final ServiceProvider repositories;
    public final SessionState modules;
    public final ConnectionContext state;
    final CertificateProvisioner heartbeat;
    final CertificateStore channel;
    public final AuthStateMachine dispatcher;
    final ServerConnection server;
    final Timer timer;
    final MessageRouter messageRouter;
    final TokenSource tokenProvider;

    // ==========================================
    // 3. PRIVATE COMPONENTS
    // ==========================================
    private final ServerParams serverParams;
    private final NamedItemStore storage;
    private final AttestationState deviceInfo;
    private final RecordStoreAccess secureStore;
    private final Sink secureCache;
    private final AuthStep policy;
    private final NetworkStateSource networkMonitor;
    private final RequestFactory analytics;
    private final SecureMessageClient transportFactory;
    final SecureDataKeyManager keyManager;
    private final AuthConfigFetcher requestFactory;

    // ==========================================
    // 4. STATE & CONTROLS
    // ==========================================
    public final SignupService connector;
    public final OfflineAuthProtoCache offlineCache;
    public final ContextService startFlow;

    /**
     * Always a PendingCallbacks (set in the constructor), which connect relies on when it casts
     * this field to queue callbacks.
     */
    final ConnectionCallback listener;
    /**
     * Holds the connection stage rather than a count of failures: 0 idle or dropped, 1 transport
     * up (ServerConnection.m), 2 and 3 set by the connect flow (3 meaning connected), 4 once the
     * token step has run; isWithinLimit compares against it.
     */
    final AtomicInteger failureCount = new AtomicInteger(0);
    final Connection shutdownTask;

    /**
     * Keyed by service id; every read or write goes through the ConnectionManager.class lock, and
     * iterations work on a copy taken under it.
     */
    private final Map<String, SessionController> sessions = new HashMap<>();
    /**
     * Last known data availability; connect sets it from the network monitor and NetworkListener
     * flips it, and its value decides which of the listener's three branches runs.
     */
    private boolean networkReady;
    /**
     * The server environment the handshake names: the host prefix of the shared settings, null for
     * the default one.
     */
    final String environment = getSharedSettings().d;
    /**
     * Gives each new session its relay (message handler and builder); set once after construction.
     */
    SessionRelays sessionRelays;
    /**
     * Pending 3-second grace timer started when data goes away; cancelled when data returns or on
     * an explicit disconnect.
     */
    private TimerTask noDataTask;
    /**
     * At most one pending reconnect; every place that schedules or completes a connection cancels
     * and clears it first.
     */
    TimerTask reconnectTask;

    // ==========================================
    // CONSTRUCTOR
    // ==========================================
    public ConnectionManager(ForwardTaskExecutor context,
                             CallbackExecutor handler,
                             CertificateProvider certProvider,
                             ByteTransform stringComparator,
                             NamedItemStore storage,
                             AttestationState settings,
                             RecordStoreAccess recordStore,
                             ManagedRecordStoreConfig storeConfig,
                             Sink cache,
                             AuthStep authStep,
                             AuthConfigFetcher fetcher,
                             NetworkStateSource networkResolver,
                             ServerParams serverParams,
                             ServiceProvider repositories,
                             SessionState listenerHub,
                             TokenSource jwtExtractor,
                             RequestFactory analytics) {
        // Published before the rest of construction runs, so getInstance can return a manager
        // whose fields are not yet all assigned.
        instance = this;

        // One Timer thread runs both the reconnect and the no-data timeout tasks.
        this.timer = new Timer("AcmeConnection");
        this.state = new ConnectionContext();
        this.listener = new PendingCallbacks();

        // Assign core dependencies
        this.handler = handler;
        this.context = context;
        this.serverParams = serverParams;
        this.storage = storage;
        this.deviceInfo = settings;
        this.secureStore = recordStore;
        this.secureCache = cache;
        this.policy = authStep;
        this.requestFactory = fetcher;
        this.networkMonitor = networkResolver;
        this.repositories = repositories;
        this.modules = listenerHub;
        this.tokenProvider = jwtExtractor;
        this.analytics = analytics;

        ConnectionBridge connectionBridge = new ConnectionBridge(this);

        // 1. Setup Network Monitoring
        networkResolver.addListener(new NetworkListener());

        // 2. Initialize Message Router
        ServiceStore serviceStore = repositories.services();
        MessageRouter.Handler messageRouterHandler = new MessageRouter.Handler(this, serviceStore);
        // Same lazy creation as getSharedSettings; the attestation state from it is what the
        // MessageRouter receives, not the settings argument.
        if (sharedSettings == null) {
            sharedSettings = new SharedSettings();
        }
        AttestationState state = sharedSettings.a();

        this.messageRouter = new MessageRouter(messageRouterHandler, storage, state, serverParams, serviceStore, jwtExtractor);

        // 3. Initialize Storage & Offline Cache
        try {
            // A failure to open the record store is rethrown unchecked, so the manager cannot
            // exist without its transport.
            this.transportFactory = new SecureMessageClient(storeConfig);
        } catch (RecordStoreException e) {
            throw new RuntimeException(e);
        }

        this.channel = new CertificateStore(this.transportFactory);
        this.offlineCache = new OfflineAuthProtoCache();

        // 4. Initialize Callbacks & Handlers
        AuthListenerGroup listenerGroupHolder = listenerHub.authListeners;
        AuthDispatcher asyncAuthDispatcher = new AuthDispatcher(listenerGroupHolder, handler);
        ServiceFactory serviceFactory = new ServiceFactory(this);
        OfflineAuthHandler offlineAuthHandler = new OfflineAuthHandler(asyncAuthDispatcher, serviceFactory, this.offlineCache);

        // 5. Initialize Cryptography & Keys
        SecureRandom secureRandom = RandomUtil.d();
        AesCipher aesCipher = new AesCipher(secureRandom);
        RsaOaepCipher rsaOaepCipher = new RsaOaepCipher(secureRandom);

        this.keyManager = new SecureDataKeyManager(recordStore, cache);

        KeyGenerator keyGenerator = null;
        // A stored AES key is reused; only when none loads is a new one generated and stored
        // below.
        SecretKey loadedKey = keyManager.loadAesKey();
        keyManager.aesKey = loadedKey;

        if (loadedKey == null) {
            try {
                // The key is generated once as a 256-bit key from the cipher's SecureRandom. It is
                // persisted under SecureDataKeyManager.symmetricKeyAlias so later runs load it instead, and any
                // failure aborts construction.
                keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256, aesCipher.random);
                SecretKey createdKey = keyGenerator.generateKey();
                keyManager.aesKey = createdKey;
                keyManager.keyStore.storeEntry(SecureDataKeyManager.symmetricKeyAlias, new KeyByteArray(createdKey.getEncoded()));
            } catch (NoSuchAlgorithmException | RecordStoreException | IOException e) {
                throw new RuntimeException("Cannot generate aes key");
            }
        }

        // The RSA pair follows the same load-or-create rule, but creation runs on its own thread
        // so the constructor does not wait for key generation.
        KeyPair loadedKeyPair = keyManager.loadRsaKeyPair();
        keyManager.keyPair = loadedKeyPair;
        if (loadedKeyPair == null) {
            RsaKeyGenTask rsaKeyGenTask = new RsaKeyGenTask(keyManager, rsaOaepCipher);
            new Thread(rsaKeyGenTask, "TransaktGenerationThread").start();
        } else {
            // With a stored pair the keyReady latch is released here; in the other branch that is
            // left to the generation thread's task.
            keyManager.keyReady.countDown();
        }

        // 6. Initialize Sub-Connectors
        PayloadDecryptor payloadDecryptor = new PayloadDecryptor(aesCipher);
        KeyUnwrapper keyUnwrapper = new KeyUnwrapper(keyManager, payloadDecryptor);
        RsaOaepKeyUnwrapper rsaOaepKeyUnwrapper = new RsaOaepKeyUnwrapper(keyManager, rsaOaepCipher);
        this.connector = new SignupConnector(aesCipher, keyUnwrapper, rsaOaepKeyUnwrapper, this.channel, connectionBridge, offlineAuthHandler);

        String domainsList = serverParams.j();
        ServiceName serviceName = new ServiceName(domainsList);
        this.heartbeat = new CertificateProvisioner(serviceName, this.channel, certProvider, stringComparator);

        KeyWrapper keyWrapper = new KeyWrapper(recordStore, cache);
        SyncEntryStore deferrableSource = repositories.payloads();
        DeferrableAuthResolver deferrableAuthResolver = new DeferrableAuthResolver(deferrableSource);
        AuthConfig authConfig = new AuthConfig(deferrableAuthResolver, listenerHub.authListeners, listenerHub.compositeAuthListener);
        AuthConnectionHandler authConnectionHandler = new AuthConnectionHandler(this, context, handler, this.channel, recordStore, cache, serverParams, authConfig);
        this.dispatcher = new AuthStateMachine(authConnectionHandler, keyWrapper);

        // 7. Initialize Main Server Connection
        this.server = new ServerConnection(this.messageRouter, this.transportFactory, this.channel, this.heartbeat);

        String url = "esocket://";
        SharedSettings sharedSettings = getSharedSettings();
        String str = sharedSettings.d;
        String serverUrl = serverParams.m();
        StringBuilder str2 = new StringBuilder();
        if (str != null) {
            str2.append(str);
            str2.append(".");
        }
        String finalUrl = url + (str2.toString() + serverUrl);
        this.server.addresses.addElement(finalUrl);

        authStep.a();

        // 8. Initialize Connection Jobs
        RouterGatewayProvider jobChain = new RouterGatewayProvider(this);
        RouterConnector serviceBinding = new RouterConnector(context, this);
        this.startFlow = new ConnectionHandler(fetcher, this.channel, jobChain, serviceBinding);
        this.shutdownTask = new RouterConnector(context, this);
    }

    // ==========================================
    // PRIVATE UTILITIES & CORE METHODS
    // ==========================================

    public static SharedSettings getSharedSettings() {
        // Lazily creates the shared settings on first use; later calls return the same object.
        if (sharedSettings == null) {
            sharedSettings = new SharedSettings();
        }
        return sharedSettings;
    }

    static ConnectionManager getInstance() {
        return instance;
    }

    /**
     * A new identifier (a random UUID), e.g. for a key about to be made.
     */
    final ValueHolder newIdentifier() {
        // The UUID is fixed when this method runs, so the returned holder yields the same string
        // on every getValue call.
        final String identifier = UUID.randomUUID().toString();
        return new ValueHolder() {
            @Override
            public String getValue() {
                return identifier;
            }
        };
    }

    /**
     * Synchronized on the manager; the listener is told only if the stage was 3 or more, and
     * because the stage is reset to 0 on every path, repeated calls notify at most once per
     * connected period.
     */
    final synchronized void onDisconnected() {
        boolean disconnectCalled = state.getEvent() == ConnectionEvent.DISCONNECT_CALLED;
        // After an explicit disconnect the action is cleared so handleConnectionFailure sees no
        // CONNECTING action and schedules no reconnect.
        if (disconnectCalled) {
            state.action = ConnectionState.NO_ACTION;
        }
        boolean shouldReconnect = shouldReconnect();
        if (shouldReconnect) {
            failureCount.set(0);
            SdkLog.log(3, "onDisconnected");
            final ConnectionStatus cb = modules.connectionListener;
            if (cb != null) {
                // The status listener is called on the callback executor, not on the thread that
                // saw the drop.
                handler.execute(new Runnable() {
                    @Override
                    public final void run() {
                        cb.onDisconnected(state);
                    }
                });
            }
        }
        // Reached on every path, so a drop during stages 1 and 2 also returns the manager to idle
        // without telling the listener.
        failureCount.set(0);
    }

    /**
     * Called by ServerConnection.k and o and by RetryConnectTask after its last attempt; it fails
     * every queued connect callback, resets the stage and arranges a reconnect unless the user
     * asked to disconnect.
     */
    static void handleConnectionFailure(ConnectionManager manager) {
        // An explicit disconnect keeps its event so onDisconnected below clears the action and no
        // retry follows.
        if (manager.state.getEvent() != ConnectionEvent.DISCONNECT_CALLED) {
            ConnectionContext current = manager.state;
            ConnectionState connecting = ConnectionState.CONNECTING;
            ConnectionEvent reconnect = ConnectionEvent.RECONNECT;
            current.action = connecting;
            current.event = reconnect;
        }
        // Queued connect callbacks receive CONNECTION_FAILED before the stage is reset.
        manager.listener.onError(ErrorCode.CONNECTION_FAILED);
        manager.onDisconnected();

        // An older scheduled retry is dropped so only one ReconnectTask is ever pending.
        TimerTask task = manager.reconnectTask;
        if (task != null) {
            task.cancel();
            manager.reconnectTask = null;
        }

        // The action is CONNECTING here unless the user disconnected, in which case onDisconnected
        // set NO_ACTION; e.g. a transport error while connecting schedules connect again after
        // 5000 ms.
        if (manager.state.getAction() == ConnectionState.CONNECTING) {
            ReconnectTask timerTask = new ReconnectTask(manager);
            manager.reconnectTask = timerTask;
            manager.timer.schedule(timerTask, RECONNECT_DELAY_MS);
        }
    }

    /**
     * When the request offers an enabled revocation, routing waits for the work queued on the SDK's thread; otherwise it starts
     * at once.
     */
    private void dispatchRequest(final AuthRequest session, final AuthAnswerCallback callback) {
        // A new ServiceRouter is built for every request, sharing the manager's state machine and
        // composite listener.
        AuthFlowFactory flowFactory = new AuthFlowFactory(handler, context);
        CompositeAuthListener notifier = modules.compositeAuthListener;
        final ServiceRouter router = new ServiceRouter(flowFactory, repositories, dispatcher, notifier);
        SessionController controller = getSession(session.getServiceId());

        if (session.revocation != null && session.revocation.enabled) {
            // The routing is queued behind the session controller's pending work, so a revocation
            // is not acted on before earlier work for that service finishes.
            controller.afterPending(new SimpleCallback() {
                @Override
                public final void b() {
                    router.a(session, callback);
                }
            });
        } else {
            router.a(session, callback);
        }
    }

    // True while the connection stage is below the given level; for level 0, true once any stage is reached.
    final boolean isWithinLimit(int limit) {
        // With stage 2, isWithinLimit(3) checks 3 <= 2, which is false, so it returns true; with
        // stage 3 it returns false. For limit 0 the first check is skipped unless the stage is 0,
        // so the result is true exactly when the stage is not 0.
        int currentFailures = failureCount.get();
        if (limit != 0 || currentFailures == 0) {
            if (limit <= currentFailures) return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and the first failing one wins: not connected (unless the
     * request is expired yet still required), unregistered service, no selected button, then a
     * button that needs a PIN but has no key.
     */
    private ErrorCode checkRequestError(AuthRequest session) {
        PromptButton t = session.selectedButton;
        // An expired request that must still be answered passes this check even while
        // disconnected, so its answer can still be recorded.
        if (!isRequestRejected(session) && !shouldReconnect()) {
            return ErrorCode.SDK_DISCONNECTED;
        }
        if (!getSession(session.getServiceId()).isRegistered()) {
            return ErrorCode.SERVICE_UNREGISTERED;
        }
        if (t == null) {
            return ErrorCode.AUTH_NO_BUTTON_SELECTED;
        }
        if (t.hasValue() && t.getKey() == null) {
            return ErrorCode.AUTH_NO_PIN_SET;
        }
        return null;
    }

    /**
     * True only for an expired request that must still be answered.
     */
    private static boolean isRequestRejected(AuthRequest session) {
        if (session.isExpired()) {
            return session.isRequired();
        }
        return false;
    }

    // ==========================================
    // PACKAGE/PUBLIC CONTROLLER METHODS
    // ==========================================

    /**
     * Connected once the connect flow reached stage 3, as shouldReconnect reports it.
     */
    public final boolean isConnected() {
        return shouldReconnect();
    }

    /**
     * True once the stage reaches 3 or 4; for example stage 2 makes isWithinLimit(3) true, so this
     * returns false.
     */
    public final boolean shouldReconnect() {
        if (isWithinLimit(3)) {
            return false;
        }
        return true;
    }

    /**
     * Removes the service from every repository and stops the controller's worker. Then, on the
     * callback executor, it clears the registered flag and tells the registration listener.
     */
    final void unregister(ServiceRecord record) {
        // The controller is fetched, and created if needed, before the service is removed from the
        // repositories, so it can still be stopped and reported.
        final SessionController controller = getSession(record.serviceId);
        repositories.removeService(record.serviceId);

        // Only a controller whose step check for 0 passes has its worker told to disconnect; a
        // null worker is skipped.
        if (controller.canRunStep(0)) {
            TransactionWorker x = controller.operationQueue;
            if (x != null) {
                x.requestDisconnect();
                controller.operationQueue.createTimers();
            }
        }

        handler.execute(new Runnable() {
            @Override
            public final void run() {
                controller.registered = false;
                SdkLog.log(3, "onUnregister");
                RegisterCallback callback = modules.registrationListener;
                if (callback != null) {
                    callback.onUnregistered(new ClientService(controller));
                }
            }
        });
    }

    /**
     * The outcome depends on data and stage: no data answers SDK_NO_DATA; stage 0 starts a new
     * connection and queues the callback; stages 1 and 2 only queue it for the running attempt;
     * stage 3 or more answers success at once.
     */
    public final void connect(ConnectionState state, ConnectionEvent event, final ConnectionCallback cb) {
        this.state.action = state;
        this.state.event = event;
        // networkReady is refreshed on every call, which keeps NetworkListener's later comparisons
        // in step with what connect saw.
        boolean hasData = networkReady = networkMonitor.hasData();

        // With no data nothing is queued and no connection is tried; the callback is answered on
        // the callback executor.
        if (!hasData) {
            this.state.event = ConnectionEvent.NO_DATA;
            if (cb != null) {
                handler.execute(new Runnable() {
                    @Override
                    public final void run() {
                        cb.onError(ErrorCode.SDK_NO_DATA);
                    }
                });
            }
            return;
        }

        // Stage 0: requests left waiting from an earlier connection are ended before the chain,
        // which starts with RetryConnectTask and has ServiceStartTask attached, is run.
        if (isWithinLimit(1)) {
            server.endWaitingRequests();
            // The cast holds because the constructor always assigns a PendingCallbacks; queued
            // callbacks are answered together when the connect flow succeeds or fails.
            PendingCallbacks pending = (PendingCallbacks) listener;
            if (cb != null) {
                pending.callbacks.add(cb);
            }
            RetryConnectTask startTask = new RetryConnectTask(this);
            TaskNode nodeGroup = startTask;
            nodeGroup.f(new ServiceStartTask(this)).run();
            return;
        }

        // Stages 1 and 2 mean an attempt is already running, so the callback just waits for it
        // instead of starting a second one.
        if (isWithinLimit(3)) {
            PendingCallbacks pending = (PendingCallbacks) listener;
            if (cb != null) {
                pending.callbacks.add(cb);
            }
            return;
        }

        // Already connected: the requested action is cleared and the callback succeeds right away.
        this.state.action = ConnectionState.NO_ACTION;
        if (cb != null) {
            handler.execute(new Runnable() {
                @Override
                public final void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    final List<ServerRequest> listFor(Object target) {
        return dispatchTo(target, null);
    }

    /**
     * Stores the requested action and event, tears down each session worker and the server
     * connection, and drops any pending reconnect; the no-data timer is cancelled only for an
     * explicit disconnect.
     */
    public final void disconnect(ConnectionState state, ConnectionEvent event) {
        ConnectionContext current = this.state;
        current.action = state;
        current.event = event;

        // At stage 0 an explicit disconnect has nothing to wait for, so the action is cleared
        // here.
        if (isWithinLimit(1) && event == ConnectionEvent.DISCONNECT_CALLED) {
            this.state.action = ConnectionState.NO_ACTION;
        }
        if (event == ConnectionEvent.DISCONNECT_CALLED && noDataTask != null) {
            noDataTask.cancel();
            noDataTask = null;
        }

        List<SessionController> all;
        // The sessions are copied under the class lock so workers are stopped without holding it.
        synchronized (ConnectionManager.class) {
            all = new ArrayList<>(this.sessions.values());
        }
        for (SessionController controller : all) {
            if (controller.canRunStep(0)) {
                TransactionWorker x = controller.operationQueue;
                if (x != null) {
                    x.requestDisconnect();
                    controller.operationQueue.createTimers();
                }
            }
        }

        // Waiting requests are ended only after the server connection and the reconnect timer are
        // stopped.
        server.disconnect();
        TimerTask task = this.reconnectTask;
        if (task != null) {
            task.cancel();
            this.reconnectTask = null;
        }
        server.endWaitingRequests();
    }

    /**
     * Applies payload, which may be null as listFor passes it, to every request
     * server.takeWaitingRequests returns for target, and returns that same list.
     */
    final List<ServerRequest> dispatchTo(Object target, Object payload) {
        List<ServerRequest> list = server.takeWaitingRequests(target);
        Iterator<ServerRequest> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().complete(payload);
        }
        return list;
    }

    /**
     * Hands a message of the server to the sessions' relays until one takes it; false when none
     * does.
     */
    final boolean deliverToSessions(java.util.Vector message) {
        List<SessionController> all;
        synchronized (ConnectionManager.class) {
            all = new ArrayList<>(sessions.values());
        }
        // Relays are asked in the HashMap's iteration order, which is unspecified, and the first
        // one that handles the message ends the loop.
        for (SessionController controller : all) {
            if (controller.valueFactory instanceof FilteredVectorReader
                    && ((FilteredVectorReader) controller.valueFactory).filter.handleMessage(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the request chain of every stored service, creating controllers as needed.
     */
    final void runForEachSession() {
        Iterator<String> iterator = repositories.services().serviceIds().iterator();
        while (iterator.hasNext()) {
            getSession(iterator.next()).buildPipeline().run();
        }
    }

    /**
     * Returns the existing controller for the name or builds one; the check and insert happen
     * under the ConnectionManager.class lock, so concurrent callers get the same controller.
     */
    public final SessionController getSession(String name) {
        SessionController controller;
        synchronized (ConnectionManager.class) {
            controller = this.sessions.get(name);
            if (controller == null) {
                ServiceRecord record = null;
                boolean ignoreForeignKeyIds = false;
                // A ServiceLoadException is treated like a missing record, so a fresh unregistered
                // ServiceRecord with just the id is used.
                try {
                    record = repositories.services().load(name);
                } catch (ServiceLoadException ex) {
                    ignoreForeignKeyIds = true;
                }
                boolean stored = record != null;
                if (record == null) {
                    record = new ServiceRecord();
                    record.serviceId = name;
                }
                Sink cache = this.secureCache;
                CryptoSource cryptoSource = new CryptoSource(name, this.secureStore, cache);
                ServerConnection serverConnection = this.server;
                ServiceProvider serviceProvider = this.repositories;
                CertificateStore certificateStore = this.channel;
                SecureMessageClient messageClient = this.transportFactory;
                CertificateProvisioner provisioner = this.heartbeat;
                NamedItemStore storageProvider = this.storage;
                AttestationState attestation = this.deviceInfo;
                AuthStep authStep = this.policy;
                SignupService signupService = this.connector;
                SecureDataKeyManager keys = this.keyManager;
                CallbackExecutor executor = this.handler;
                ServerParams params = this.serverParams;
                SessionState hub = this.modules;
                RequestFactory factory = this.analytics;
                controller = new SessionController(this, serverConnection, record, certificateStore, messageClient, cryptoSource, signupService, executor, attestation);
                // A stored record is a service that registered before.
                controller.registered = stored;
                // Relays are attached only if sessionRelays was already set; controllers created
                // before that get none.
                if (sessionRelays != null) {
                    sessionRelays.attach(this, controller, cryptoSource);
                }
                this.sessions.put(name, controller);
            }
        }
        return controller;
    }

    /**
     * Errors are answered through the state machine, not thrown. If a credential was confirmed, the
     * AuthStep policy takes over. Otherwise a deferrable request routes through a ServiceRouter, a
     * confirmed revocation asks the offline PIN listeners first (PendingState), and anything else
     * becomes a plain answer event.
     */
    public final void submitRequest(AuthRequest session, AuthAnswerCallback originalCallback) {
        // Any request, even an invalid one, first makes sure a controller exists for its service
        // id, and all answers go through a ForwardSyncAuthCallback built from that controller's
        // forward-sync services.
        SessionController controller = getSession(session.getServiceId());
        ForwardSyncAuthCallback forwardCallback = new ForwardSyncAuthCallback(originalCallback, controller.forwardSyncServices);
        OfflinePinMultiDispatcher offlineSync = modules.offlinePinDispatcher;
        ErrorCode error = checkRequestError(session);

        if (error != null) {
            dispatcher.handle(new AuthStateMachine.AnswerEvent(session, forwardCallback, error));
            return;
        }

        // Without a confirmed credential the request is routed by kind; the PendingState branch is
        // taken only when an offline PIN dispatcher is registered.
        if (!session.isCredentialConfirmed()) {
            if (session.getType() == AuthType.DEFERRABLE) {
                dispatchRequest(session, forwardCallback);
                return;
            }
            if (session.isRevocationConfirmed() && offlineSync != null) {
                PendingState flow = new PendingState(forwardCallback, offlineSync, session, dispatcher, context, handler);
                session.pending = flow;
                flow.a();
                return;
            }
            dispatcher.handle(new AuthStateMachine.AnswerEvent(session, forwardCallback));
            return;
        }

        this.policy.execute(session, forwardCallback, this.dispatcher, this.heartbeat);
    }

    /**
     * Builds the chain m() runs once the transport is up: each gate returns true only while the
     * stage is still below the value its following task sets, raising the stage to 2, then 3
     * (OnConnectedTask), then 4 after the TokenGate check.
     */
    private TaskNode createConnectFlow() {
        TaskNode w = new ConnectionListener(this, this.listener, this.handler)
                .b(new StateGateTwo(this))
                .f(new StateTwoTask(this))
                .f(new TaskHolder(this))
                .b(new StateGateThree(this))
                .f(new OnConnectedTask(this))
                .c(this.handler)
                .f(new ServiceCheck(this))
                .b(new TokenGate(this))
                .f(new StateFourTask(this));
        return w;
    }

    // ==========================================
    // INNER CLASSES
    // ==========================================

    final class ServerConnection extends BaseServerConnection {
        /**
         * The manager's only server link; its overridden hooks route transport events back into
         * the manager's stage and reconnect handling.
         */
        ServerConnection(ServiceCallHandler callHandler, SecureMessageClient messageClient, CertificateStore certificateStore, CertificateProvisioner provisioner) {
            super(null, "Server 1", callHandler, messageClient, certificateStore, provisioner);
        }

        @Override
        public final int send(Object target) {
            return super.send(target);
        }

        @Override
        public final void k() {
            // After the base handling, the failure path fails queued callbacks and may schedule a
            // reconnect.
            super.k();
            ConnectionManager.handleConnectionFailure(ConnectionManager.this);
        }

        @Override
        public final void m() {
            // Entry to the connect flow: a pending reconnect is cancelled, the stage set to 1,
            // then the flow's gates and tasks move it forward.
            super.m();
            TimerTask task = reconnectTask;
            if (task != null) {
                task.cancel();
                reconnectTask = null;
            }
            failureCount.set(1);
            ConnectionManager.this.createConnectFlow().run();
        }

        @Override
        public final void o() {
            super.o();
            ConnectionManager.handleConnectionFailure(ConnectionManager.this);
        }

        @Override
        public final void t() {
            // Resets the stage and, if it was connected, tells the status listener.
            super.t();
            ConnectionManager.this.onDisconnected();
        }
    }

    /**
     * Collects connect callbacks that wait for the current attempt and answers each of them once,
     * on the callback executor, for success or error.
     */
    final class PendingCallbacks implements ConnectionCallback {
        final Collection<ConnectionCallback> callbacks = Collections.synchronizedList(new ArrayList<ConnectionCallback>());

        @Override
        public final void onSuccess() {
            // The lock on the synchronized list keeps callbacks from being added while it is
            // drained, and each callback is removed before its answer is queued so it is never
            // answered twice.
            synchronized (callbacks) {
                Iterator<ConnectionCallback> iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                    final ConnectionCallback c = iterator.next();
                    iterator.remove();
                    ConnectionManager.this.handler.execute(new Runnable() {
                        @Override
                        public final void run() {
                            c.onSuccess();
                        }
                    });
                }
            }
        }

        @Override
        public final void onError(final ErrorCode d) {
            synchronized (callbacks) {
                Iterator<ConnectionCallback> iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                    final ConnectionCallback c = iterator.next();
                    iterator.remove();
                    ConnectionManager.this.handler.execute(new Runnable() {
                        @Override
                        public final void run() {
                            c.onError(d);
                        }
                    });
                }
            }
        }
    }

    /**
     * Reacts to data changes only while connecting or connected, and does its work on the forward
     * task executor.
     */
    final class NetworkListener implements NetworkStateSource.Listener {
        @Override
        public final void onConnectionChanged(final boolean dataLost, final boolean dataAvailable) {
            boolean connecting = state.getAction() == ConnectionState.CONNECTING;
            if (connecting || shouldReconnect()) {
                context.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // A hard loss of data while ready fails queued callbacks and disconnects
                        // at once, leaving the action CONNECTING so a later return of data
                        // triggers connect.
                        if (dataLost && networkReady) {
                            networkReady = false;
                            listener.onError(ErrorCode.SDK_NO_DATA);
                            disconnect(ConnectionState.CONNECTING, ConnectionEvent.NO_DATA);
                            return;
                        }
                        // Data merely unavailable starts the 3000 ms grace timer instead of
                        // disconnecting right away.
                        if (!dataAvailable && networkReady) {
                            networkReady = false;
                            noDataTask = new NoDataTimeoutTask();
                            timer.schedule(noDataTask, NODATA_DELAY_MS);
                            return;
                        }
                        // When data returns, the grace timer is dropped and a reconnect is started
                        // with no callback.
                        if (dataAvailable && !networkReady) {
                            if (noDataTask != null) {
                                noDataTask.cancel();
                                noDataTask = null;
                            }
                            networkReady = true;
                            connect(ConnectionState.CONNECTING, ConnectionEvent.DATA, null);
                        }
                    }
                });
            }
        }

        /**
         * Fires if data has not returned within NODATA_DELAY_MS; it fails queued callbacks and
         * disconnects while keeping the CONNECTING action for the later reconnect.
         */
        final class NoDataTimeoutTask extends TimerTask {
            @Override
            public final void run() {
                listener.onError(ErrorCode.SDK_NO_DATA);
                disconnect(ConnectionState.CONNECTING, ConnectionEvent.NO_DATA);
            }
        }
    }
}
