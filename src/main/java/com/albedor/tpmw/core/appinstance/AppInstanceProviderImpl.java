/*
 * Reads the app instance by delegating to a SharedPrefsAppInstanceStorage and returns whatever its
 * load() gives, including null when nothing is stored.
 */
package com.albedor.tpmw.core.appinstance;

/**
 * See the interface methods for more details.
 */
public class AppInstanceProviderImpl implements AppInstanceProvider {
    private final SharedPrefsAppInstanceStorage storage;

    private AppInstanceProviderImpl(SharedPrefsAppInstanceStorage storage) {
        this.storage = storage;
    }

    public static AppInstanceProvider create(SharedPrefsAppInstanceStorage storage) {
        return new AppInstanceProviderImpl(storage);
    }

    @Override
    public AppInstance getAppInstance() {
        return storage.load();
    }
}
