/*
 * Actions that the show-PIN screen states attach to their buttons.
 */
package com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model;

public enum ShowPinAction {
    FINISH,
    CALL_SUPPORT,
    REQUEST_PIN,
    START_PIN_MAILER
}
