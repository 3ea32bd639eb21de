/*
 * Opens a URL either in a Custom Tab tinted with the branding toolbar colour or, when no installed
 * browser offers the Custom Tabs service, through a plain ACTION_VIEW intent, showing a localized
 * toast if nothing can handle that. Callers build a Config and go through the static launch or the
 * single Companion instance; launch first probes the package manager and then picks one of the two
 * paths.
 */
package com.albedor.tpmw.core.app.presentation.information.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper to open an url in a custom tab of the browser or with an intent if not available.
 */
public final class CustomTabsHelper {

    /**
     * Value holder for the target URL and an int title; equality and hash cover both fields, and
     * url must be non-null because equals and hashCode dereference it.
     */
    public static final class Config {

        private final String url;

        private final int title;

        public Config(@NonNull final String url, final int title) {
            this.url = url;
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Config)) return false;
            final Config config = (Config) other;
            if (!url.equals(config.url)) return false;

            return title == config.title;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combine: for a url hashing to 10 and a title of 3 the result
            // is 31 * 10 + 3 = 313.
            int result = url.hashCode();
            result = 31 * result + title;
            return result;
        }

        @Override
        public String toString() {
            return "Config(url=" + url + ", title=" + title + ")";
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Same as Companion.launch, for Kotlin callers, which cannot reach the Companion field.
     */
    public static void launch(@NonNull Context context, @NonNull Config config) {
        Companion.launch(context, config);
    }

    public static final class Companion {

        /**
         * Private so the static Companion field stays the only instance.
         */
        private Companion() {
        }

        /**
         * Opens a custom tab or the browser if the custom tab is not available.
         * If the browser is not available a toast will be shown.
         *
         * @param context the context
         * @param config  the configuration to use
         */
        public void launch(@NonNull Context context, @NonNull Config config) {
            // The probe runs on every call, so a browser installed or removed between launches is
            // taken into account.
            if (isCustomTabsAvailable(context)) {
                final CustomTabColorSchemeParams colorParams = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(BrandingColors.toolbar(context)).build();

                final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setDefaultColorSchemeParams(colorParams);
                builder.setShowTitle(true);
                builder.setUrlBarHidingEnabled(false);
                builder.setShareState(2);
                final CustomTabsIntent customTabsIntent = builder.build();

                // launchUrl starts the tab from the given context; the colour, visible title and
                // non-hiding URL bar come from the builder settings above.
                customTabsIntent.launchUrl(context, Uri.parse(config.getUrl()));
            } else {
                openInBrowser(context, config);
            }
        }

        private void openInBrowser(final Context context, final Config config) {
            // An ActivityNotFoundException from startActivity means no app handles the VIEW intent
            // for this URL; it is turned into a short toast instead of propagating to the caller.
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(config.getUrl()));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, Localization.getString(R.string.core_customTab_noBrowserFound), Toast.LENGTH_SHORT).show();
            }
        }

        private boolean isCustomTabsAvailable(Context context) {
            // A generic http VIEW/BROWSABLE intent lists the installed browsers without depending
            // on the URL being opened.
            Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
            List<ResolveInfo> customTabsApps = new ArrayList();

            // A browser counts as Custom Tabs capable only if its own package resolves a service
            // for the CustomTabsService action; for example, with two browsers of which one
            // exposes that service, the result is still true.
            for (ResolveInfo info : resolvedActivityList) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                serviceIntent.setPackage(info.activityInfo.packageName);
                if (pm.resolveService(serviceIntent, 0) != null) {
                    customTabsApps.add(info);
                }
            }

            return customTabsApps.isEmpty() ? false : true;
        }
    }
}
