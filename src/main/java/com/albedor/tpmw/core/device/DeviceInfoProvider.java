package com.albedor.tpmw.core.device;

/**
 * Provides information about the device the software is running on. Details about the device is
 * are of an evaluative nature, meaning that details about a device might change depending on where
 * the software has run.
 *
 */
public interface DeviceInfoProvider {

    /**
     * Creates a <code>DeviceInfo</code>, including details about the runtime environment.
     *
     * @return <code>DeviceInfo</code>
     */
    DeviceInfo get();
}
