/*
 * Receives decoded protocol events for one relay session and turns each into an effect. Many
 * handlers pop the pending task waiting for that reply from the SessionController and complete it,
 * feed the AuthStateMachine an event, or store data such as login results, tokens, pins, seeds and
 * config hashes. App callbacks are posted on the shared executor, while task completions run on
 * each task's own handler or dispatcher. Sign, CSR and challenge requests are answered with a
 * reply plus an AnswerType error through the context's pipeline, so a reply goes out even when the
 * vault fails. handleMessage and onPinUpdate share pendingVersionCheck and protocolVersion to
 * decide between starting a config sync and resuming listeners.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.TData;
import app.auth.sdk.callback.AuthenticationCallback;
import app.auth.sdk.callback.DataCallback;
import app.auth.sdk.callback.NotificationCallback;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executor;

final class RelaySessionHandler implements ProtocolListener
{
    // Set to 0 once the listeners were told about a configuration sync request.
    int pendingVersionCheck = 1;

    /**
     * Last protocol version seen in a PinUpdate; onPinUpdate compares each update's version with
     * it by equals and replaces it when they differ.
     */
    ProtocolVersion protocolVersion = new ProtocolVersion("1.15");

    /**
     * The form of the messages the session sends: 1 for the JSON messages (type 16384), the one form
     * the server connection carries; ServiceMessageBuilder builds coded vectors for any other.
     */
    int state = 1;

    /**
     * Shared session state: its pending-task table is consulted by most callbacks, and its
     * config.serviceId keys the stored data.
     */
    final SessionController context;
    private final CryptoSource cryptoProvider;
    final Executor executor;
    final LoginResultStore loginResultStore;
    private final TokenRegistry tokenRegistry;
    private final PinStore pinStore;
    private final ServiceSeedStore seedStore;
    final CallbackRegistry callbacks;
    private final ForwardSyncServices forwardSyncServices;
    private final ContextService contextDataHandler;
    private final DataMapper dataMapper;
    final PinUpdateCache pinUpdateCache;
    private final HashStore hashStore;
    private final MessageEncoder messageEncoder;

    /**
     * All collaborators are injected except pinUpdateCache, which is created here, so this handler
     * keeps its own last PinUpdate between onPinUpdate and the later onLoginResponse or
     * onCertChain.
     */
    RelaySessionHandler(final SessionController context, final CryptoSource cryptoProvider, final Executor executor, final LoginResultStore loginResultStore, final TokenRegistry tokenRegistry, final PinStore pinStore, final ServiceSeedStore seedStore, final CallbackRegistry callbacks, final ForwardSyncServices forwardSyncServices, final ContextService contextDataHandler, final DataMapper dataMapper, final HashStore hashStore, final MessageEncoder messageEncoder)
    {
        this.context = context;
        this.cryptoProvider = cryptoProvider;
        this.executor = executor;
        this.loginResultStore = loginResultStore;
        this.tokenRegistry = tokenRegistry;
        this.pinStore = pinStore;
        this.seedStore = seedStore;
        this.callbacks = callbacks;
        this.forwardSyncServices = forwardSyncServices;
        this.contextDataHandler = contextDataHandler;
        this.dataMapper = dataMapper;
        this.pinUpdateCache = new DefaultPinUpdateCache();
        this.hashStore = hashStore;
        this.messageEncoder = messageEncoder;
    }

    /**
     * Removes any record under the new entry's database name and record store manager before
     * putting it, so a repeated call overwrites rather than adding a second record under the same
     * keys.
     */
    private void storeHash(final String sessionId, final String hash, final HashType type)
    {
        final ConfigHash entry = new ConfigHash(sessionId, type, hash);
        this.hashStore.remove(entry.getDatabaseName(), entry.getRecordStoreManager());
        this.hashStore.put(entry);
    }

    /**
     * Feature gate: parses the protocol version the encoder reports for this session and compares
     * it with the certificate-pin threshold; supportsOtp below works the same way with the OTP
     * threshold.
     */
    private boolean supportsCertPins(final String sessionId)
    {
        return new ProtocolVersion(this.messageEncoder.getProtocolVersion(sessionId)).isAtLeast(FeatureVersions.CERT_PINS);
    }

    private boolean supportsOtp(final String sessionId)
    {
        return new ProtocolVersion(this.messageEncoder.getProtocolVersion(sessionId)).isAtLeast(FeatureVersions.OTP);
    }

    @Override
    public final void onLoginResponse(final LoginResponse response)
    {
        // The pending login task is dropped first; the response is then stored under the service
        // id, where the AuthenticationResult built in ScopeRunnable reads it back through
        // loginResultStore.
        this.context.clearPending(SessionTask.ownerClass);
        this.loginResultStore.put(this.context.config.serviceId, response);
        String sessionId = this.context.config.serviceId;
        // A null service id becomes an empty string for the version lookup and the hash record
        // below.
        if (sessionId == null)
        {
            sessionId = "";
        }
        // The OTP hash from the cached PinUpdate is stored only when the peer's protocol is new
        // enough and an update was cached; getUpdate is null-checked as well.
        if (this.supportsOtp(sessionId) && this.pinUpdateCache.hasUpdate())
        {
            final PinUpdate update = this.pinUpdateCache.getUpdate();
            if (update != null)
            {
                this.storeHash(sessionId, update.otpHash, HashType.OTP);
            }
        }
        final AuthenticationCallback callback = this.callbacks.authCallback;
        if (callback != null)
        {
            // The app callback runs on the executor rather than the protocol thread; ScopeRunnable
            // builds the result there.
            this.executor.execute(new ScopeRunnable(this, callback));
        }
    }

    @Override
    public final void onAuthFailure(final AuthFailure failure)
    {
        // Pops the entry keyed by LazyValueHolder.instance, as onSessionData does, so a failure
        // and session data end the same wait.
        this.context.popPending(LazyValueHolder.instance);
        // The failure travels as a Session whose clientSecret holds the failure reason, handed to
        // the state machine as an UnavailableEvent.
        final Session session = new Session();
        session.clientId = this.context.config.serviceId;
        session.clientSecret = failure.reason;
        this.context.stateMachine.handle(new AuthStateMachine.UnavailableEvent(session));
    }

    @Override
    public final void onErrorResponse(final ErrorResponse error)
    {
        // Errors are matched only to a pending scope request; with none pending the error is
        // dropped.
        final ScopeHolder task = (ScopeHolder)this.context.popPending(ScopeHolder.ownerClass);
        if (task != null)
        {
            // 150 is the remote code for "too many scopes"
            if (error.code == 150)
            {
                task.fail(ErrorCode.MAXIMUM_SCOPES_REACHED);
                return;
            }
            // Any other code becomes a generic remote error carrying the server's message text.
            final ErrorCode code = ErrorCode.OPERATION_REMOTE_ERROR;
            code.setMessage(error.message);
            task.fail(code);
        }
    }

    @Override
    public final void onDataMessage(final DataMessage message)
    {
        // The payload is wrapped in a TData; with no data callback registered the message is
        // dropped.
        final TData response = new TData();
        response.setPayload(message.payload);
        final DataCallback callback = this.callbacks.dataCallback;
        if (callback != null)
        {
            this.executor.execute(new Runnable()
            {
                @Override
                public final void run()
                {
                    // A new ClientService is built per delivery around the same context.
                    callback.onData(new ClientService(RelaySessionHandler.this.context), response);
                }
            });
        }
    }

    @Override
    public final void onDisconnect()
    {
        // Completion is posted to the handler stored in the task, so the waiting caller is
        // notified on that handler; with no pending disconnect nothing happens.
        final DisconnectTask task = (DisconnectTask)this.context.popPending(DisconnectTask.KEY);
        if (task != null)
        {
            task.handler.post(new DisconnectTask.Completion(task));
        }
    }

    @Override
    public final void onSignAborted()
    {
        // Only removes the pending sign task; no completion is delivered for an aborted signature.
        this.context.popPending(SignTask.ownerClass);
    }

    @Override
    public final void onReset()
    {
        // Same pattern as onDisconnect: pop the waiting task and post its Completion to the task's
        // handler.
        final ResetTask task = (ResetTask)this.context.popPending(ResetTask.KEY);
        if (task != null)
        {
            task.handler.post(new ResetTask.Completion(task));
        }
    }

    @Override
    public final Object onPing()
    {
        // Completes a pending ping on the task's own executor; the protocol layer always gets null
        // back.
        final CallbackHandler task = (CallbackHandler)this.context.popPending(CallbackHandler.marker);
        if (task != null)
        {
            task.handler.execute(new PingSuccessTask(task));
        }
        return null;
    }

    @Override
    public final void onAuthInvalid()
    {
        // An invalid-auth reply ends the waiting AuthHandler with an ExchangeEvent carrying
        // AUTH_INVALID; with no handler waiting it is ignored.
        final AuthHandler state = (AuthHandler)this.context.popPending(AuthHandler.classToken);
        if (state != null)
        {
            this.context.stateMachine.handle(new AuthStateMachine.ExchangeEvent(state, ErrorCode.AUTH_INVALID));
        }
    }

    @Override
    public final void onChallengeAborted()
    {
        // Aborted challenge, CSR and flush replies only discard their pending task; no result is
        // delivered from here.
        this.context.popPending(ChallengeTask.KEY);
    }

    @Override
    public final void onCsrAborted()
    {
        this.context.popPending(CsrTask.KEY);
    }

    @Override
    public final void onFlushAborted()
    {
        this.context.popPending(FlushTask.KEY);
    }

    @Override
    public final void onForwardSync(final ForwardSyncDto dto)
    {
        try
        {
            final ForwardSyncServices services = this.forwardSyncServices;
            // flag 10: URL-safe, no wrapping
            final ForwardSyncMessage message = ForwardSyncMessage.parseFrom(android.util.Base64.decode(dto.protobuf, 10));
            // Unknown model numbers become UNKNOWN so that handlers can still claim them.
            // Every handler that accepts the model receives the message, not just the first one.
            SyncItemType model = SyncItemType.forNumber(message.modelValue);
            if (model == null)
            {
                model = SyncItemType.UNKNOWN;
            }
            final Iterator<ForwardSyncHandler> iterator = services.handlers.iterator();
            while (iterator.hasNext())
            {
                final ForwardSyncHandler handler = iterator.next();
                if (handler.matchesModel(model))
                {
                    handler.handleMessage(message);
                }
            }
            // Success is logged only if a sync request was pending; popping it also ends that
            // wait.
            if ((SyncManager)this.context.popPending(SyncManager.serviceClass) != null)
            {
                SyncManager.logForwardSyncSuccess();
            }
        }
        catch (Throwable thrown)
        {
            // Any failure, including a checked parse exception, is rethrown unchanged through
            // sneakyThrow, so this method need not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onContextData(final ContextDto data)
    {
        // Context data is passed on with the session's service id; no pending task is touched.
        this.contextDataHandler.handle(data, this.context.config.serviceId);
    }

    @Override
    public final void onFlush()
    {
        // A flush reply and an aborted flush both just remove the pending FlushTask.
        this.context.popPending(FlushTask.KEY);
    }

    @Override
    public final void onPermissionGrant(final PermissionGrant grant)
    {
        // A grant completes the pending scope request on that task's dispatcher; onErrorResponse
        // is the failing counterpart and pops the same key.
        final ScopeHolder task = (ScopeHolder)this.context.popPending(ScopeHolder.ownerClass);
        if (task != null)
        {
            final GrantResult result = new GrantResult(grant);
            task.dispatcher.execute(new SuccessNotifier(task, result));
        }
    }

    @Override
    public final void onChallenge(final AuthResponse response)
    {
        final AuthHandler state = (AuthHandler)this.context.popPending(AuthHandler.classToken);
        if (state != null)
        {
            final Session session = new Session();
            // The answering state matches the response by its service and request id.
            session.clientId = this.context.config.serviceId;
            session.clientSecret = response.authId;
            this.context.stateMachine.handle(new AuthStateMachine.ResponseEvent(state, session));
        }
    }

    @Override
    public final void onPinUpdate(final PinUpdate update)
    {
        this.pinUpdateCache.setUpdate(update);
        // Every update is cached first so onLoginResponse and onCertChain can later store its OTP
        // and cert-pin hashes.
        final List<Service> services = this.context.services.getListeners(ConfigSyncTask.KEY);
        // Until a sync request was seen, a changed protocol version triggers a new sync.
        if (this.pendingVersionCheck != 0)
        {
            // Example: with the initial version 1.15 and an update carrying a different version,
            // the field is replaced, each ConfigSync listener gets a fresh ConfigSyncTask, and
            // resume is skipped; an equal version, or any update after a 65535 message set
            // pendingVersionCheck to 0, resumes the listeners instead.
            if (!update.version.equals(this.protocolVersion))
            {
                this.protocolVersion = update.version;
                for (final Service service : services)
                {
                    service.dispatch(new ConfigSyncTask(this.context));
                }
                return;
            }
        }
        final Iterator<Service> iterator = services.iterator();
        while (iterator.hasNext())
        {
            iterator.next().resume();
        }
    }

    @Override
    public final void update(final RequestInfo request)
    {
        // Answers a signing challenge: for each requested alias the vault's stored certificate and
        // public key sign the label, and aliases missing either are skipped, so keys and values
        // stay parallel and may be shorter than request.keys.
        final RequestInfo result = new RequestInfo();
        final AnswerType answer = new AnswerType();
        final CryptoSource cryptoProvider = this.cryptoProvider;
        result.id = request.id;
        final ArrayList<String> signatures = new ArrayList<>(request.keys.length);
        final ArrayList<String> aliases = new ArrayList<>(request.keys.length);
        try
        {
            final SecureMessageClient vault = cryptoProvider.getVault();
            for (int i = 0; i < request.keys.length; i++)
            {
                final byte[] alias = request.keys[i].getBytes();
                final byte[] certificate = vault.getBytes(alias);
                final BigIntParams key = vault.getPublicKey(alias);
                if (certificate != null && key != null)
                {
                    signatures.add(android.util.Base64.encodeToString(new SignedCertificate(new ByteArrayInputStream(certificate), false, key).sign(new SecureRandomSource(), request.label.getBytes()), 2));
                    aliases.add(request.keys[i]);
                }
            }
            // The arrays are sized to the collected count so toArray fills them in place; for two
            // requested aliases with one missing certificate both have length 1.
            result.values = new String[signatures.size()];
            result.keys = new String[signatures.size()];
            result.values = signatures.toArray(result.values);
            result.keys = aliases.toArray(result.keys);
        }
        catch (Exception e)
        {
            // Any vault or signing exception ends the loop, leaves values and keys unset and is
            // reported as INTERNAL_ERROR with the exception message; the reply is still sent
            // below.
            answer.code = ErrorMessages.INTERNAL_ERROR.code;
            answer.message = e.getMessage();
        }
        // The ChallengeTask carries both result and answer, so the peer gets either signatures or
        // an error code.
        this.context.buildPipeline().f(new ChallengeTask(this.context, result, answer)).run();
    }

    @Override
    public final void onCertChain(final CertChain chain)
    {
        // Tokens held for this service are cleared before the new pins and hosts are stored.
        this.tokenRegistry.clear(this.context.config.serviceId);
        final Iterator<CertChain.Pin> pins = chain.pins.iterator();
        while (pins.hasNext())
        {
            final CertChain.Pin pin = pins.next();
            // Each pin is stored with its host and hash; the separately listed hosts are stored
            // without a hash.
            this.pinStore.putPin(this.context.config.serviceId, pin.host, pin.hash);
        }
        final Iterator<String> hosts = chain.hosts.iterator();
        while (hosts.hasNext())
        {
            final String host = hosts.next();
            this.pinStore.putHost(this.context.config.serviceId, host);
        }
        String sessionId = this.context.config.serviceId;
        if (sessionId == null)
        {
            sessionId = "";
        }
        // As in onLoginResponse, the cached update's cert-pin hash is stored only if the peer
        // supports cert pins.
        if (this.supportsCertPins(sessionId) && this.pinUpdateCache.hasUpdate())
        {
            final PinUpdate update = this.pinUpdateCache.getUpdate();
            if (update != null)
            {
                this.storeHash(sessionId, update.certPinsHash, HashType.CERT_PINS);
            }
        }
        // The pending cert chain task is cleared only after everything is stored.
        this.context.clearPending(CertChainTask.KEY);
    }

    @Override
    public final void onCsrResponse(final CsrResponse response)
    {
        // The alias bytes and the NO_WRAP Base64-decoded certificate go to the vault; a false
        // result becomes VERIFICATION_FAILED formatted with "csr", an exception becomes
        // INTERNAL_ERROR, and the CsrTask reply with request id and alias echoed is sent either
        // way.
        final CsrResponse result = new CsrResponse();
        final AnswerType answer = new AnswerType();
        final CryptoSource cryptoProvider = this.cryptoProvider;
        result.requestId = response.requestId;
        result.alias = response.alias;
        try
        {
            if (!cryptoProvider.getVault().verifyAndUpdate(response.alias.getBytes(), android.util.Base64.decode(response.certificate, 2)))
            {
                final ErrorMessages error = ErrorMessages.VERIFICATION_FAILED;
                answer.code = error.code;
                answer.message = String.format(error.messageFormat, "csr");
            }
        }
        catch (Exception e)
        {
            answer.code = ErrorMessages.INTERNAL_ERROR.code;
            answer.message = e.getMessage();
        }
        this.context.buildPipeline().f(new CsrTask(this.context, result, answer)).run();
    }

    @Override
    public final void onSessionData(final SessionData data)
    {
        // Session data ends the same pending wait as onAuthFailure; the mapped Session reaches the
        // state machine as a ConfirmEvent.
        this.context.popPending(LazyValueHolder.instance);
        final Session payload = this.dataMapper.toSession(data, this.context.config.serviceId);
        this.context.stateMachine.handle(new AuthStateMachine.ConfirmEvent(payload));
    }

    @Override
    public final void onTokenRefresh(final TokenRefresh refresh)
    {
        // The pending refresh is cleared, then the key/value pair is stored under the service id.
        this.context.clearPending(TokenRefreshTask.KEY);
        this.tokenRegistry.put(this.context.config.serviceId, refresh.key, refresh.value);
    }

    @Override
    public final boolean handleMessage(final Vector vector)
    {
        // Element 0 must be an Integer or this cast fails; the type is used only if neither
        // dispatcher claims the vector.
        final int type = ((Integer)vector.elementAt(0)).intValue();
        if (PrimaryDispatcher.dispatch(this, vector))
        {
            return true;
        }
        if (SecondaryDispatcher.dispatch(this, vector))
        {
            return true;
        }
        // 65535 asks the listeners to sync their configuration
        if (type == 65535)
        {
            final List<Service> services = this.context.services.getListeners(ConfigSyncTask.KEY);
            // pendingVersionCheck drops to 0 only when at least one listener exists; with none the
            // message is still reported as handled.
            if (!services.isEmpty())
            {
                this.pendingVersionCheck = 0;
                for (final Service service : services)
                {
                    service.dispatch(new ConfigSyncTask(this.context));
                }
            }
            return true;
        }
        // false tells the caller that no handler recognised the vector.
        return false;
    }

    @Override
    public final void onScopeGrant(final ScopeGrant grant)
    {
        // Scope grants reach the app as notifications on the executor; unlike onPermissionGrant,
        // no pending task is popped.
        final Notification2 notification = new Notification2(grant);
        final NotificationCallback callback = this.callbacks.notificationCallback;
        if (callback != null)
        {
            this.executor.execute(new Runnable()
            {
                @Override
                public final void run()
                {
                    callback.onNotification(new ClientService(RelaySessionHandler.this.context), notification);
                }
            });
        }
    }

    @Override
    public final void onServiceSeed(final ServiceSeed seed)
    {
        // The seed is saved even when nothing is pending; a pending ServiceSeedTask also has its
        // timeout cancelled so it does not fire after success.
        this.seedStore.save(seed.seed, this.context.config.serviceId);
        final ServiceSeedTask task = (ServiceSeedTask)this.context.popPending(ServiceSeedTask.KEY);
        if (task != null)
        {
            task.timeout.cancel();
            SdkLog.info("getServiceSeed", "onSuccess");
        }
    }

    @Override
    public final void onSignRequest(final SignRequest request)
    {
        final CertificateRequest response = new CertificateRequest();
        final AnswerType answer = new AnswerType();
        final CryptoSource cryptoProvider = this.cryptoProvider;
        // Only RSA with SHA256withRSA at 2048 bits passes, checked in that order so the first
        // mismatch sets the answer; for example keyAlgorithm EC yields UNSUPPORTED_KEY_ALGORITHM
        // formatted with EC and no payload.
        final SignRequest.KeySpec spec = request.keySpec;
        response.createCsrId = request.requestId;
        response.alias = request.alias;
        validation:
        {
            if (!spec.keyAlgorithm.equals("RSA"))
            {
                final ErrorMessages error = ErrorMessages.UNSUPPORTED_KEY_ALGORITHM;
                answer.code = error.code;
                answer.message = String.format(error.messageFormat, spec.keyAlgorithm);
            }
            else if (!spec.signatureAlgorithm.equals("SHA256withRSA"))
            {
                final ErrorMessages error = ErrorMessages.UNSUPPORTED_SIGNATURE_ALGORITHM;
                answer.code = error.code;
                answer.message = String.format(error.messageFormat, spec.signatureAlgorithm);
            }
            else if (spec.keySize != 2048)
            {
                final ErrorMessages error = ErrorMessages.UNSUPPORTED_KEY_SIZE;
                answer.code = error.code;
                answer.message = String.format(error.messageFormat, Integer.valueOf(spec.keySize));
            }
            else
            {
                final byte[] subject;
                try
                {
                    // X500Principal throws on a malformed name; the break leaves the labelled
                    // block so the vault is never called.
                    subject = new javax.security.auth.x500.X500Principal(request.subject).getEncoded();
                }
                catch (Exception e)
                {
                    final ErrorMessages error = ErrorMessages.INVALID_FIELD;
                    answer.code = error.code;
                    answer.message = String.format(error.messageFormat, "subject");
                    break validation;
                }
                try
                {
                    // The vault receives the alias, the DER-encoded subject and the key size, and
                    // its output is sent as Base64 without line breaks.
                    response.payload = android.util.Base64.encodeToString(cryptoProvider.getVault().encryptMessage(request.alias.getBytes(), subject, request.keySpec.keySize), 2);
                }
                catch (Exception e)
                {
                    final ErrorMessages error = ErrorMessages.INTERNAL_ERROR;
                    answer.code = error.code;
                    answer.message = String.format(error.messageFormat, e.toString());
                }
            }
        }
        // Valid or not, a SignTask reply runs with the request id and alias echoed.
        this.context.buildPipeline().f(new SignTask(this.context, response, answer)).run();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T)thrown;
    }
}
