/*
 * Holds two build constants: a build time in epoch milliseconds and a boolean flag.
 */
package com.albedor.scd.app;

public final class BuildInfo {
    public static final Long buildTimestamp = 1632744346527L; //epoch milliseconds
    public static final Boolean enabledFlag = false;
}
