package com.albedor.tpmw.core.device;

/**
 * Provides methods for checking whether underlying device is rooted or not.
 *
 */
public interface RootChecker {

    /**
     * Checks whether the underlying device is rooted.
     *
     * @return <code>true</code> if the device is rooted,
     * <code>false</code> otherwise
     */
    boolean isRooted();
}
