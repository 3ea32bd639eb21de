package com.albedor.tpmw.core.device;

/**
 * Gives access to the device's screen lock.
 *
 */
public interface ScreenLock {

}
