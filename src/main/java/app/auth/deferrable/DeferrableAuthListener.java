/*
 * Told of a deferrable auth request together with the service it belongs to.
 */
package app.auth.deferrable;

import app.auth.AuthRequest;
import app.auth.Service;

public interface DeferrableAuthListener {
    void onDeferrableAuth(Service service, AuthRequest authRequest);
}
