/*
 * Lists harmful apps through the HMS SafetyDetect client. scan first calls ensureAvailable, then
 * asks whether the apps check is turned on, and only then requests the malicious apps list. Each
 * asynchronous task is bridged to a SettableFuture that a success, cancel or failure listener
 * completes, and FutureUtils.get makes the calling thread wait for that result.
 */
package com.albedor.tpmw.core.hms;

import android.content.Context;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsData;
import com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsListResp;
import com.huawei.hms.support.api.safetydetect.SafetyDetect;
import com.huawei.hms.support.api.safetydetect.SafetyDetectClient;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.futures.FutureUtils;

import java.util.ArrayList;
import java.util.List;

public class SafetyDetectScanner implements MaliciousAppsScanner {

  private final HmsAvailability availability;
  private final SafetyDetectClient client;

  SafetyDetectScanner(HmsAvailability availability, SafetyDetectClient client) {
    this.availability = availability;
    this.client = client;
  }

  public static MaliciousAppsScanner create(HmsAvailability availability, Context context) {
    SafetyDetectClient client = SafetyDetect.getClient(context);
    return new SafetyDetectScanner(availability, client);
  }

  /**
   * Keeps the order of the response list and one entry per item, including duplicates.
   */
  private List<String> toPackageNames(List<MaliciousAppsData> maliciousApps) {
    List<String> malicousPackageNames = new ArrayList<>();

    for (MaliciousAppsData maliciousApp : maliciousApps) {
      malicousPackageNames.add(maliciousApp.getApkPackageName());
    }
    return malicousPackageNames;
  }

  private boolean isAppsCheckEnabled() throws CoreException {
    // Success stores the library's boolean. Cancellation stores a CoreException built from
    // coreError101013, and failure stores one built from coreError101041 that wraps the library
    // exception.
    SettableFuture<Boolean> result = SettableFuture.create();

    client.isVerifyAppsCheck()
        .addOnSuccessListener(resp -> result.set(resp.getResult()))
        .addOnCanceledListener(() ->
            result.setException(CoreException
                .forError(CoreErrors.coreError101013())
                .withMessage("Check if safety detect app check is enabled was canceled.")
                .build())
        )
        .addOnFailureListener((e) ->
            result.setException(CoreException
                .forError(CoreErrors.coreError101041())
                .withMessage("Failed to check if safety detect apps check is enabled.")
                .withCause(e)
                .build())
        );

    // Waits until one of the three listeners has completed the future.
    return FutureUtils.get(result);
  }

  private void completePackageNames(SettableFuture<List<String>> result,
                                    MaliciousAppsListResp response) {
    result.set(toPackageNames(response.getMaliciousAppsList()));
  }

  @Override
  public Result scan() throws CoreException {
    // Throws before any client call when the device is not Huawei or HMS reports a nonzero code.
    availability.ensureAvailable();
    if (!isAppsCheckEnabled()) {
      // A disabled check yields a Result with isEnabled false and no names. This differs from an
      // enabled scan that finds nothing, which gives true with an empty list.
      return Result.empty();
    } else {
      // Uses the same listener pattern as isAppsCheckEnabled but with its own messages; on success
      // the response is converted to package names.
      SettableFuture<List<String>> result = SettableFuture.create();

      client.getMaliciousAppsList()
          .addOnSuccessListener(resp -> completePackageNames(result, resp))
          .addOnCanceledListener(() ->
              result.setException(CoreException
                  .forError(CoreErrors.coreError101013())
                  .withMessage("Getting list of malicious apps was canceled.")
                  .build())
          )
          .addOnFailureListener((e) ->
              result.setException(CoreException
                  .forError(CoreErrors.coreError101041())
                  .withMessage("Failed to get malicious apps.")
                  .withCause(e)
                  .build())
          );

      // The names are wrapped as an enabled Result.
      return Result.of(FutureUtils.get(result));
    }
  }
}
