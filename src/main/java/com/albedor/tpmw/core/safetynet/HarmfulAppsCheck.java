package com.albedor.tpmw.core.safetynet;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.Collections;
import java.util.List;

/**
 * Interface to use to get latest own list of harmful apps going through Verify Apps Check.
 */
public interface HarmfulAppsCheck {
    /**
     * Check if there are some harmful apps detected and returns the list. When Verify Apps is not
     * enabled the result has no apps.
     *
     * @return list of harmful apps, empty when Verify Apps is not enabled.
     * @throws CoreException when Google Play services are not available or the check fails.
     */
    HarmfulAppsResult check() throws CoreException;

    abstract class HarmfulAppsResult {
        /**
         * Marks the check as enabled even when the list is empty, so a clean scan can be told
         * apart from a skipped one.
         */
        static HarmfulAppsResult withHarmfulApps(List<String> harmfulApps) {
            return new HarmfulAppsResultImpl(true, harmfulApps);
        }

        /**
         * Empty result when Verify Apps is not enabled.
         *
         * @return empty Result, with empty list value.
         */
        static HarmfulAppsResult empty() {
            // Used when Verify Apps is off: isEnabled is false and the list is the immutable empty
            // list.
            return new HarmfulAppsResultImpl(false, Collections.emptyList());
        }

        /**
         * Return all the apps fired by Verify apps check as harmful on the user device.
         *
         * @return package names of the harmful apps.
         */
        public abstract List<String> getHarmfulApps();

        /**
         * Check if the task was even executed because Verify App was activated, otherwise it would be
         * always empty.
         *
         * @return true when the check ran, otherwise false.
         */
        public abstract boolean isEnabled();
    }
}
