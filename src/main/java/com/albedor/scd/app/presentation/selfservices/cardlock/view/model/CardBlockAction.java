package com.albedor.scd.app.presentation.selfservices.cardlock.view.model;

/**
 * What the buttons of the card block screen do.
 */
public enum CardBlockAction {
    BLOCK,
    UNBLOCK,
    FINISH
}
