/*
 * Handles a context request by fetching handset and SG configs and then submitting the assembled
 * answer on the connection. The gateway session is resolved before the fetch starts and is
 * captured by the callback. When both result maps arrive, the callback fills a SyncConfig2 from
 * the request fields, the current certificate and the results. It then hands the answer to
 * SuccessCallback for that session.
 */
package app.auth2;

import java.util.Map;

public final class ConnectionHandler implements ContextService {

    public ConnectionHandler(AuthConfigFetcher contextHandler,
                             CertificateStore emCertManager,
                             Clock2 connectionResolver,
                             Connection transaktConnection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextHandler,
                "contextHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emCertManager,
                "emCertManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionResolver,
                "connectionResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transaktConnection,
                "transaktConnection");
        this.contextHandler = contextHandler;
        this.certManager = emCertManager;
        this.connectionResolver = connectionResolver;
        this.connection = transaktConnection;
    }

    private final AuthConfigFetcher contextHandler;

    /**
     * Package-visible so the anonymous callback below can read it through the outer instance.
     */
    final CertificateStore certManager;

    private final Clock2 connectionResolver;

    final Connection connection;

    @Override
    public final void handle(final ContextDto dto, String serviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dto,
                "dto");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId,
                "serviceId");
        // The session is resolved once, up front, and reused when the asynchronous callback fires.
        final SessionController session = this.connectionResolver.getGatewayConnection(serviceId);
        // The request's ttlSeconds value is passed as the third argument of fetchConfigs.
        this.contextHandler.fetchConfigs(dto.queriesHandset, dto.queriesSg,
                dto.ttlSeconds, new AuthConfigFetcher.FetchCallback() {
                    @Override
                    public final void onConfigs(Map<String,
                            SyncConfig2.PolicyEntry> handsetResults,
                                                Map<String,
                                                        SyncConfig2.PolicyEntry> sgResults) {
                        // The outer instance, the request and the session are copied into locals
                        // and null-checked again before use.
                        ConnectionHandler handler = ConnectionHandler.this;
                        ContextDto dtoCopy = dto;
                        SessionController sessionCopy = session;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(handsetResults, "handsetResults");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sgResults, "sgResults");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dtoCopy, "dto");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handsetResults, "handsetResults");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sgResults, "sgResults");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionCopy, "connection");
                        SyncConfig2 answer = new SyncConfig2();
                        answer.version = dtoCopy.jwtHeader;
                        answer.clientId = dtoCopy.contextId;
                        // When no certificate is stored, clientSecret stays null instead of
                        // failing.
                        SignedCertificate certOverlay =
                                handler.certManager.getCertificate();
                        answer.clientSecret = (certOverlay != null ?
                                certOverlay.commonName : null);
                        answer.createdAt = dtoCopy.tsgTimestamp;
                        // expiresAt is set to the current time in whole seconds, taken when the
                        // configs arrive, not when the request came in.
                        answer.expiresAt = System.currentTimeMillis() / 1000L;
                        answer.providers = handsetResults;
                        answer.rules = sgResults;
                        // getCertificate is called again here, and the signer is built with a new
                        // SecureRandomSource for each answer.
                        answer.extras = new CertificateSigner(handler.certManager.getCertificate(),
                                new SecureRandomSource());
                        Connection conn = handler.connection;
                        // Submission goes through SuccessCallback, which runs the flush pipeline
                        // for this session on success.
                        conn.submit(new SuccessCallback(sessionCopy, answer));
                    }
                });
    }
}
