/*
 * Actions a confirmation screen can run: finish, or record success and finish.
 */
package com.albedor.scd.app.presentation.selfservices.confirmationscreens.model;

public enum ConfirmationAction {
    FINISH,
    MARK_SUCCESS_AND_FINISH
}
