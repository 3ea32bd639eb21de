package com.albedor.tpmw.core.appinstance;

/**
 * Persists app instance data.
 */
public interface AppInstanceStorage {
    /**
     * Persists the app instance.
     */
    void store(AppInstance appInstance);
    /**
     * Removes all persisted app instance data.
     */
    void clear();
}
