package com.albedor.tpmw.core.appinstance;

/**
 * Provides the {@link AppInstance}.
 */
public interface AppInstanceProvider {
    /**
     * @return The persisted app instance, or {@code null} if none is stored.
     */
    AppInstance getAppInstance();
}
