/*
 * Receives a service's typed notification value, such as an info or error text.
 */
package app.auth.listener;

import app.auth.Service;
import app.auth.TypedValue2;

public interface NotifyListener {
    void onNotify(Service service, TypedValue2 typedValue);
}
