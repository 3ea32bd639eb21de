/*
 * Holds a category resolver, an ordinary auth listener and a deferrable auth listener in final
 * fields. The constructor stores each argument as given without checking, so a field can be null.
 */
package app.auth2;

import app.auth.deferrable.DeferrableAuthListener;
import app.auth.listener.AuthListener;

public final class AuthConfig {
    public final CategoryResolver categoryResolver;
    public final AuthListener authListener;
    public final DeferrableAuthListener deferrableAuthListener;

    public AuthConfig(CategoryResolver categoryResolver, AuthListener authListener,
            DeferrableAuthListener deferrableAuthListener) {
        this.categoryResolver = categoryResolver;
        this.authListener = authListener;
        this.deferrableAuthListener = deferrableAuthListener;
    }
}
