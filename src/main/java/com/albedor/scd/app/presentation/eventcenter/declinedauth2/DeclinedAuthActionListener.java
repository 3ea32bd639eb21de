/*
 * Callback through which a declined-authorization view reports the ResolutionAction the user
 * chose.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

public interface DeclinedAuthActionListener {
    void onResolutionAction(ResolutionAction resolutionAction);
}
