/*
 * Records which installer package the app came from, and writes a warning log line only when that
 * value changes. log looks up the app's own ApplicationInfo, asks the PackageManager for its
 * installer, and compares the result with the value under installation_source. On the first run or
 * on a change it logs and stores the new value. Companion.createLogger opens the private
 * apk_installation_source_logger preferences file, which holds the only state kept between calls.
 */
package com.albedor.scd.app.installsource;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link InstallationSourceLogger} which
 * logs the app's installation source whenever it differs from the last logged one.
 */
public final class ApkInstallationSourceLogger implements InstallationSourceLogger {

    /**
     * Static holder exposing createLogger; the constructor taking a marker only forwards to the
     * private one.
     */
    public static final Companion companion = new Companion(null);
    private final Context context;
    private final SharedPreferences preferences;
    private final Logger logger;

    public ApkInstallationSourceLogger(Context context, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.context = context;
        this.preferences = sharedPreferences;
        this.logger = LoggerFactory.getLogger(ApkInstallationSourceLogger.class);
    }

    @Override
    public void log() {
        try {
            try {
                PackageManager packageManager = this.context.getPackageManager();
                String packageName = this.context.getPackageName();
                // Flag 0 requests no extra metadata; a missing package raises
                // NameNotFoundException, which is turned into a CoreException below.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                Intrinsics.checkNotNullExpressionValue(applicationInfo,
                        "context.packageManager.getApplicationInfo(context.packageName, 0)");
                String packageName2 = this.context.getPackageManager()
                        .getInstallerPackageName(applicationInfo.packageName);
                String sharedPackageName = this.preferences.getString("installation_source", "");
                // A null installer is replaced by the same default used when reading, so the
                // stored value is never null and repeated null results compare equal after the
                // first write.
                String storedPackageName = packageName2 != null ? packageName2 : "";
                // The contains check covers the first run, where the read default would otherwise
                // match a null installer and skip logging; when the stored value equals the
                // current installer, nothing is logged or written.
                if (!this.preferences.contains("installation_source")
                        || !Intrinsics.areEqual(storedPackageName, sharedPackageName)) {
                    Logger logger = this.logger;
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // The raw installer name is formatted, so a null installer shows up as the
                    // text null in the log while the stored value uses the default.
                    String format = String.format("Installation package name: %s", Arrays.copyOf(new Object[]{packageName2}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    logger.warn(format);
                    SharedPreferences.Editor edit = this.preferences.edit();
                    edit.putString("installation_source", storedPackageName);
                    // apply writes asynchronously, so log returns without waiting for the disk
                    // write.
                    edit.apply();
                    return;
                }
                return;
            } catch (PackageManager.NameNotFoundException e) {
                CoreException coreException = CoreException.builder(CoreError.packageNameNotFound())
                        .setMessage("Cannot find application info with package name.")
                        .setCause(e)
                        .build();
                Intrinsics.checkNotNullExpressionValue(coreException, "builder(CoreError.packageNameNotFound())\n        .setMessage(\"Cannot find application info with package name.\")\n        .setCause(exception)\n        .build()");
                throw coreException;
            }
        } catch (Throwable th) {
            // Any throwable, including the CoreException built above, leaves unchanged through
            // rethrow; the throw keyword only satisfies the compiler, because rethrow never
            // returns.
            throw rethrow(th);
        }
    }

    /**
     * Rethrows the given throwable without declaring its checked type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is, and checked
        // exceptions escape without a throws clause.
        throw (T) thrown;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final InstallationSourceLogger createLogger(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("apk_installation_source_logger", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
            return new ApkInstallationSourceLogger(context, sharedPreferences);
        }
    }
}
