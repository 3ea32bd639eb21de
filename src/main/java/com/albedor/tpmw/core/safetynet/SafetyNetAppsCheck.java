/*
 * Runs a harmful apps scan through the SafetyNet client in three steps: fail if Play services are
 * unavailable, ask whether Verify Apps is enabled, and list harmful apps only when it is. Each
 * SafetyNet task reports to listeners that complete a SettableFuture. The calling thread then
 * reads that future through FutureUtils.getWithTimeout with a two-second limit for each step.
 */
package com.albedor.tpmw.core.safetynet;

import android.content.Context;

import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.common.util.concurrent.SettableFuture;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.futures.FutureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation for scanning for Harmful Apps available inside Google Services.
 * <p>
 * fires errors:
 * <li>101013 when checking or fetching the list of apps is canceled</li>
 * <li>101038 when error occur getting list or checking if enabled</li>
 */
public class SafetyNetAppsCheck implements HarmfulAppsCheck {
    private final Logger logger = LoggerFactory.getLogger(SafetyNetAppsCheck.class);
    private final SafetyNetClient client;
    private final VerifyAppsChecker verifier;

    SafetyNetAppsCheck(SafetyNetClient client, VerifyAppsChecker verifier) {
        this.client = client;
        this.verifier = verifier;
    }

    public static HarmfulAppsCheck create(Context context, VerifyAppsChecker verifier) {
        SafetyNetClient client = SafetyNet.getClient(context);
        return new SafetyNetAppsCheck(client, verifier);
    }

    /**
     * Keeps the input order and keeps duplicates as they come; only apkPackageName is taken from
     * each entry.
     */
    private List<String> toPackageNames(List<HarmfulAppsData> harmfulApps) {
        List<String> result = new ArrayList<>();
        for (HarmfulAppsData app : harmfulApps) {
            result.add(app.apkPackageName);
        }
        return result;
    }

    private boolean isVerifyAppsEnabled() throws CoreException {
        logger.debug("Check if Verify Apps is enabled.");
        // Turns the callback-based task into a direct result: the listeners set either a value or
        // an exception on this future, and the return statement reads it.
        final SettableFuture<Boolean> future = SettableFuture.create();

        client.isVerifyAppsEnabled()
                .addOnSuccessListener(response -> {
                    // A null response counts as disabled, so check returns the empty result
                    // instead of failing.
                    if (response != null && response.isVerifyAppsEnabled()) {
                        future.set(true);
                    } else {
                        future.set(false);
                    }
                })
                .addOnCanceledListener(() -> {
                    future.setException(
                            CoreException
                                    .forError(CoreErrors.coreError101013())
                                    .setMessage("Check if verify app is enabled was canceled.")
                                    .build());
                })
                .addOnFailureListener(e -> {
                    future.setException(
                            CoreException
                                    .forError(CoreErrors.coreError101038())
                                    .setCause(e)
                                    .setMessage("Failed to check if verifyApps is enabled.")
                                    .build());
                });
        return FutureUtils.getWithTimeout(future, 2, TimeUnit.SECONDS);
    }

    private void handleHarmfulAppsResponse(SettableFuture<List<String>> future, SafetyNetApi.HarmfulAppsResponse response) {
        // A null response and an empty list both give an empty list, so check still returns an
        // enabled result with no apps.
        if (response == null || response.getHarmfulAppsList().isEmpty()) {
            future.set(Collections.emptyList());
        } else {
            List<HarmfulAppsData> data = response.getHarmfulAppsList();
            future.set(toPackageNames(data));
        }
    }

    @Override
    public HarmfulAppsCheck.HarmfulAppsResult check() throws CoreException {
        // Order matters: the Play services check throws before any SafetyNet call is made, and the
        // Verify Apps query must answer true before listing is tried.
        verifier.ensureAvailable();
        if (!isVerifyAppsEnabled()) {
            // Disabled Verify Apps is not treated as an error; the result has isEnabled false and
            // an empty list.
            return HarmfulAppsResult.empty();
        }
        logger.debug("Get harmful apps from Verify Apps.");
        final SettableFuture<List<String>> future = SettableFuture.create();
        client.listHarmfulApps()
                .addOnSuccessListener(response -> handleHarmfulAppsResponse(future, response))
                .addOnCanceledListener(() -> {
                    future.setException(
                            CoreException
                                    .forError(CoreErrors.coreError101013())
                                    .setMessage("Getting harmful apps was canceled")
                                    .build());
                })
                .addOnFailureListener(e -> {
                    future.setException(
                            CoreException
                                    .forError(CoreErrors.coreError101038())
                                    .setCause(e)
                                    .setMessage("Failed to get harmful apps.")
                                    .build());
                });
        // Any list that comes back is wrapped with isEnabled true, even when it is empty, and that
        // flag is what separates a clean scan from a skipped one.
        return HarmfulAppsResult.withHarmfulApps(FutureUtils.getWithTimeout(future, 2, TimeUnit.SECONDS));
    }
}
