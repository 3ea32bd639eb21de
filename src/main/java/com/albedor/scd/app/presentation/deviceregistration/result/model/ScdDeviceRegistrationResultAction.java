/*
 * Lists the actions the device registration result screen can emit; finishing is the only one.
 */
package com.albedor.scd.app.presentation.deviceregistration.result.model;

public enum ScdDeviceRegistrationResultAction {
    FINISH
}
