/*
 * Handed an app multifactor Identity and a Callback through which to answer it.
 */
package app.auth.listener;

import app.auth.Identity;
import app.auth.callback.Callback;

public interface AppMultifactorListener {
    void dispatch(Identity appMultifactor, Callback callback);
}
