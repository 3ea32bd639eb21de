package app.auth2;

import app.auth.SignupService;

/**
 * Holds the five services supplied at construction. The fields are final and never reassigned.
 */
public final class ClientDependencies {
    public final ContextService contextService;
    public final PushTypeResolver pushTypeResolver;
    public final SignupService secureData;
    public final ServiceResolver serviceResolver;
    public final Connection transaktConnection;

    public ClientDependencies(ServiceResolver serviceResolver, Connection transaktConnection, SignupService secureData, PushTypeResolver pushTypeResolver, ContextService contextService) {
        // Each argument is passed with its parameter name before any field is set.
        f.b0.d.l.f(serviceResolver, "serviceResolver");
        f.b0.d.l.f(transaktConnection, "transaktConnection");
        f.b0.d.l.f(secureData, "secureData");
        f.b0.d.l.f(pushTypeResolver, "pushTypeResolver");
        f.b0.d.l.f(contextService, "contextService");
        this.serviceResolver = serviceResolver;
        this.transaktConnection = transaktConnection;
        this.secureData = secureData;
        this.pushTypeResolver = pushTypeResolver;
        this.contextService = contextService;
    }
}
