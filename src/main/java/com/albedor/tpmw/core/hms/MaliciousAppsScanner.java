/*
 * Contract for a scan that reports harmful apps. The Result factory of marks the check as enabled
 * with the given names, and empty marks it as disabled with no names.
 */
package com.albedor.tpmw.core.hms;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.Collections;
import java.util.List;

public interface MaliciousAppsScanner {
  MaliciousAppsScanner.Result scan() throws CoreException;

  abstract class Result {

    static Result of(List<String> harmfulApps) {
      return new HarmfulAppsResult(true, harmfulApps);
    }

    static Result empty() {
      return new HarmfulAppsResult(false, Collections.emptyList());
    }

    public abstract boolean isEnabled();

    public abstract List<String> getHarmfulApps();
  }
}
