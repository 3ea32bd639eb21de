/*
 * Immutable result of a harmful apps check: whether Verify Apps ran, and the package names it
 * reported. The list reference is stored as given and returned by the getter without a copy, and a
 * null list is rejected at construction.
 */
package com.albedor.tpmw.core.safetynet;

import java.util.List;

final class HarmfulAppsResultImpl extends HarmfulAppsCheck.HarmfulAppsResult {

    private final boolean enabled;
    private final List<String> harmfulApps;

    HarmfulAppsResultImpl(boolean enabled, List<String> harmfulApps) {
        this.enabled = enabled;
        if (harmfulApps == null) {
            throw new NullPointerException("Null harmfulApps");
        }
        this.harmfulApps = harmfulApps;
    }

    @Override
    public List<String> getHarmfulApps() {
        return harmfulApps;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any HarmfulAppsResult with the same flag and an equal list, so the empty result
        // and a withHarmfulApps result holding an empty list differ only by the flag.
        if (o instanceof HarmfulAppsCheck.HarmfulAppsResult) {
            HarmfulAppsCheck.HarmfulAppsResult that = (HarmfulAppsCheck.HarmfulAppsResult) o;
            return (this.enabled == that.isEnabled())
                    && (this.harmfulApps.equals(that.getHarmfulApps()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // 1231 and 1237 are the values that Boolean.hashCode gives for true and for false.
        h$ ^= enabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= harmfulApps.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Result{"
                + "isEnabled=" + enabled + ", "
                + "harmfulApps=" + harmfulApps
                + "}";
    }
}
