/*
 * Bundles five collaborators, each kept in a public final field, so they can be passed around as
 * one object.
 */
package app.auth2;

import app.auth.SignupService;

public final class ClientDependencies {
    public final ContextService contextService;
    public final ContextTypeResolver pushTypeResolver;
    public final SignupService secureData;
    public final ServiceResolver serviceResolver;
    public final Connection transaktConnection;

    public ClientDependencies(ServiceResolver serviceResolver, Connection transaktConnection, SignupService secureData, ContextTypeResolver pushTypeResolver, ContextService contextService) {
        // Each argument goes through Kotlin's null check before any field is set, so a null
        // argument makes construction throw and no half-filled bundle is ever built. The
        // parameters come in a different order from the field declarations, so match arguments by
        // name.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceResolver, "serviceResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transaktConnection, "transaktConnection");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureData, "secureData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pushTypeResolver, "pushTypeResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextService, "contextService");
        this.serviceResolver = serviceResolver;
        this.transaktConnection = transaktConnection;
        this.secureData = secureData;
        this.pushTypeResolver = pushTypeResolver;
        this.contextService = contextService;
    }
}
