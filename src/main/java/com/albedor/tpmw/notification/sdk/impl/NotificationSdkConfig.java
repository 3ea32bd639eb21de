/*
 * Configuration type with no fields or methods, so it carries no settings.
 */
package com.albedor.tpmw.notification.sdk.impl;

public class NotificationSdkConfig {
}
