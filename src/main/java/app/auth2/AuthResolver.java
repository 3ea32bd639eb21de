package app.auth2;

import app.auth.AuthRequest;
import app.auth.ErrorCode;

interface AuthResolver {
    /**
     * The error that keeps the answer from being sent, or null when it can be sent.
     */
    ErrorCode resolve(AuthRequest authRequest);
}
