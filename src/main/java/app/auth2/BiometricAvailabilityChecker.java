/*
 * Reports whether biometric authentication can be used on Android Q and later: the app must hold
 * USE_BIOMETRIC, and the system BiometricManager must answer canAuthenticate with
 * BIOMETRIC_SUCCESS.
 */
package app.auth2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.Q)
public final class BiometricAvailabilityChecker implements AvailabilityCheck {

    private final Context context;

    public BiometricAvailabilityChecker(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
    }

    @Override
    public final boolean isAvailable() {
        if (PermissionChecker.checkPermissions(context, "android.permission.USE_BIOMETRIC")) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            // getSystemService may return null, so a missing manager becomes null here and falls
            // through to false.
            Integer result = biometricManager != null ? biometricManager.canAuthenticate() : null;
            // Any other status, such as no enrolled biometrics or no hardware, counts as
            // unavailable.
            if (result != null && result == BiometricManager.BIOMETRIC_SUCCESS) {
                return true;
            }
        }
        return false;
    }
}
