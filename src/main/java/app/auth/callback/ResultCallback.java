/*
 * The overloads that take a service default to dropping it and calling the plain onSuccess or
 * onFailure, so implementers need only those two.
 */
package app.auth.callback;

import app.auth.ErrorCode;
import app.auth.Service;

public interface ResultCallback {
    void onSuccess();

    default void onSuccess(Service service) {
        onSuccess();
    }

    void onFailure(ErrorCode errorCode);

    default void onFailure(Service service, ErrorCode errorCode) {
        onFailure(errorCode);
    }
}
