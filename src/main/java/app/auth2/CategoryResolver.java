/*
 * Maps an auth request to an AuthType.
 */
package app.auth2;

import app.auth.AuthRequest;
import app.auth.AuthType;

public interface CategoryResolver {

    AuthType resolve(AuthRequest request);
}
