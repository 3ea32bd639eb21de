/*
 * Actions a declined-authorization screen can offer; SHOW_PIN is the only one.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

public enum ResolutionAction {
    SHOW_PIN
}
