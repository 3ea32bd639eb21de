/*
 * Declares an interface with no methods, so implementations expose nothing through it.
 */
package com.albedor.tpmw.core.devicename;

public interface DeviceNameHolder {
}
