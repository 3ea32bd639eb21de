/*
 * Outcomes of a mobile services check: enabled, or an HMS/GMS error code, user-resolvable or not.
 */
package com.albedor.tpmw.core.app.presentation.mobileservices;

public interface MobileServicesListener {

    void onServicesEnabled();

    void onHmsUnresolvable(int errorCode);

    void onGmsUnresolvable(int errorCode);

    void onHmsResolvable(int errorCode);

    void onGmsResolvable(int errorCode);

}
