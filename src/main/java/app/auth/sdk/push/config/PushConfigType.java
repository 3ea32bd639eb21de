/*
 * The push services a configuration can name, or NOT_SPECIFIED when none is set.
 */
package app.auth.sdk.push.config;

public enum PushConfigType {
    NOT_SPECIFIED,
    FIREBASE_CLOUD_MESSAGING,
    HUAWEI_PUSH_KIT
}
