/*
 * Forwards each onData call to every listener the bag holds, in iteration order.
 */
package app.auth2;

import app.auth.Service;
import app.auth.TData;
import app.auth.listener.TDataListener;

public final class TDataListenerGroup extends ItemBag<TDataListener> implements TDataListener {
    @Override
    public final void onData(Service service, TData tData) {
        if (getItems().isEmpty()) {
            // With no listeners the data is dropped after this log.
            SdkLog.log(5, "TDataListener not set");
        }
        for (TDataListener listener : getItems()) {
            listener.onData(service, tData);
        }
    }
}
