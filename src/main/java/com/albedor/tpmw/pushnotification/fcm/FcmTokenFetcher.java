/*
 * Supplies the push configuration for Firebase. get first checks availability, then returns a
 * PushConfig with the Firebase application id and a freshly fetched token. fetchToken turns the
 * asynchronous Firebase token task into a bounded blocking wait by connecting the task's success,
 * failure and cancel listeners to a SettableFuture. It maps timeout, failure, cancellation and
 * interruption to CoreExceptions with distinct FcmErrors codes. The constructor takes suppliers
 * for the application id and the token task.
 */
package com.albedor.tpmw.pushnotification.fcm;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;
import com.albedor.tpmw.pushnotification.sdk.sync.PushConfigProvider;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class FcmTokenFetcher implements PushConfigProvider {

  private final VerifyAppsChecker verifyAppsChecker;
  private final Supplier<String> tokenSupplier;
  private final Supplier<Task<String>> taskSupplier;
  /**
   * Upper bound in seconds for the blocking wait in fetchToken; create passes 30.
   */
  private final int timeoutSeconds;

  FcmTokenFetcher(
      VerifyAppsChecker verifyAppsChecker,
      Supplier<String> tokenSupplier,
      Supplier<Task<String>> taskSupplier,
      int timeoutSeconds
  ) {
    this.verifyAppsChecker = verifyAppsChecker;
    this.tokenSupplier = tokenSupplier;
    this.taskSupplier = taskSupplier;
    this.timeoutSeconds = timeoutSeconds;
  }

  /**
   * Throws NullPointerException with this message when FirebaseApp.initializeApp(context) returns null. Token
   * retrieval waits at most 30 seconds.
   */
  static FcmTokenFetcher create(Context context, VerifyAppsChecker verifyAppsChecker) {
    // Firebase must be initialized before FirebaseMessaging.getInstance can return an instance.
    FirebaseApp firebaseApp = FirebaseApp.initializeApp(context);
    Preconditions.checkNotNull(firebaseApp, "FCM not properly configured.");

    FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
    // The application id is read each time get runs, and each fetch asks FirebaseMessaging for a
    // new token task.
    return new FcmTokenFetcher(
        verifyAppsChecker,
        () -> firebaseApp.getOptions().getApplicationId(),
        firebaseMessaging::getToken,
        30 /* seconds */
    );
  }

  private String fetchToken() throws CoreException {
    // A SettableFuture completes only once, so whichever listener fires first decides the outcome.
    SettableFuture<String> resultFuture = SettableFuture.create();

    // Task listeners registered without an executor run on the main thread. A call from the main
    // thread would therefore keep them from running until the timeout.
    taskSupplier.get()
        .addOnSuccessListener(resultFuture::set)
        .addOnFailureListener(exception -> resultFuture.setException(exception))
        .addOnCanceledListener(() ->
            resultFuture.setException(
                CoreException.forError(
                    FcmErrors.canceledError())
                    .withMessage("Retrieving FCM token was canceled.")
                    .build()
            )
        );

    try {
      // Use future to wait for fcm success, failure, or cancellation.
      return resultFuture.get(timeoutSeconds, TimeUnit.SECONDS);
    } catch (TimeoutException timeoutException) {
      throw CoreException.forError(FcmErrors.timeoutError())
          .withMessage("Retrieving for FCM token timed out.")
          .withCause(timeoutException)
          .build();
    } catch (ExecutionException executionException) {
      // Thrown if the task failed or was canceled before.
      final Throwable cause = executionException.getCause();
      // A canceled task has already stored a CoreException with the canceled code, 113004. It is
      // rethrown unchanged rather than wrapped as a failure with code 113002.
      if (cause instanceof CoreException) {
        throw (CoreException) cause;
      }

      throw CoreException.forError(FcmErrors.failedError())
          .withMessage("Retrieving FCM token failed.")
          .withCause(cause)
          .build();
    } catch (InterruptedException interruptedException) {
      // An interrupt during the wait maps to code 113003, with the InterruptedException as the
      // cause.
      throw CoreException.forError(FcmErrors.interruptedError())
          .withMessage("Retrieving FCM token was interrupted.")
          .withCause(interruptedException)
          .build();
    }
  }

  @Override
  public PushConfig get() throws CoreException {
    // Runs before any token request, so the fetch starts only after this call returns normally.
    verifyAppsChecker.ensureAvailable();

    // setAppId is evaluated before setToken, so the application id is read before the blocking
    // fetch begins.
    return PushConfig.builder()
        .setService(PushConfig.Service.FIREBASE_CLOUD_MESSAGING)
        .setAppId(tokenSupplier.get())
        .setToken(fetchToken())
        .build();
  }
}
