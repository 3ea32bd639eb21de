/*
 * Marker interface with no methods; implementers are tagged only by their type.
 */
package com.albedor.tpmw.notification.sdk.listener;

public interface NotificationSubscriber {
}
