/*
 * Delivers a successful login to the app's AuthenticationCallback: run on RelaySessionHandler's
 * executor, it builds an AuthenticationResult from the handler's context and login result store
 * and calls onAuthenticated with a fresh ClientService.
 */
package app.auth2;

import app.auth.sdk.callback.AuthenticationCallback;

final class ScopeRunnable implements Runnable
{
    final RelaySessionHandler owner;

    final AuthenticationCallback listener;

    ScopeRunnable(final RelaySessionHandler owner, final AuthenticationCallback listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        final RelaySessionHandler handler = this.owner;
        final AuthenticationResult result = new AuthenticationResult(handler.context, null, null, handler.loginResultStore);
        this.listener.onAuthenticated(new ClientService(this.owner.context), result);
    }
}
