package com.albedor.scd.app.dashboard.items;

/**
 * Actions assignable to {@code UserTabClickableItemModel} items to be executed when they are clicked.
 */
public enum UserTabAction {

    /**
     * Actions a clickable user tab item can carry when clicked.
     */
    ADDRESS, CHANGE_PASSWORD, BIOMETRY, LOGOUT
}
