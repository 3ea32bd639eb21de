package app.auth.core;

import java.util.List;

public interface Dispatcher {
    void onConfigs(List<?> handsetEntries, List<?> signalEntries);
}
