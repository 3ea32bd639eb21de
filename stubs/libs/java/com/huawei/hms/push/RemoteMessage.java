/*
 * Stand-in for com.huawei.hms.push.RemoteMessage (HMS push library, not served by Maven Central):
 * a push message as handed to HmsMessageService.onMessageReceived. No push reaches this host and
 * the app reads no field of one, so it holds none.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
