package com.albedor.tpmw.threeds.auth.ui.notification;

/**
 * <p> Facade for the notification shown when an authentication request is available. </p>
 */
public interface AuthNotification {

    /**
     * <p> Shows the auth notification. </p>
     */
    void show();

    /**
     * <p> Dismisses the auth notification. </p>
     */
    void dismiss();
}
