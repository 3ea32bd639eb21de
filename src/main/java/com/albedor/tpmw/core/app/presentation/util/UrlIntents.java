package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.information.browserinfo.view.BrowserInfoActivity;

/**
 * Utilities for handling common tasks when opening URLs.
 */
public final class UrlIntents {

    /**
     * No resolved activity counts as not exported.
     */
    private static boolean isExported(ActivityInfo ai) {
        return ai != null && ai.exported;
    }

    /**
     * @param i              the input helping to find the activity.
     * @param packageManager the package manager used for the resolution.
     * @return the info of the resolved activity, or null if no match could be found.
     */
    @Nullable
    private static ActivityInfo resolveActivity(
            @NonNull Intent i, @NonNull PackageManager packageManager) {
        // The intent's own flags are reused as resolution flags.
        return i.resolveActivityInfo(packageManager, i.getFlags());
    }

    private static Intent createBrowserIntent(Context context, String url) {
        BrowserInfoActivity.Config config = BrowserInfoActivity.Config.builder()
                .setToolbarTitle("")
                .setUrl(url)
                .build();
        return BrowserInfoActivity.createIntent(context, config);
    }

    public static Intent createViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(url));

        return intent;
    }

    /**
     * Uses an external activity only if one resolves and is exported. Otherwise the URL opens in
     * BrowserInfoActivity with an empty toolbar title.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = createViewIntent(url);
        final ActivityInfo activityInfo = resolveActivity(intent, context.getPackageManager());
        if (isExported(activityInfo)) {
            context.startActivity(intent);
        } else {
            Intent browserIntent = createBrowserIntent(context, url);
            context.startActivity(browserIntent);
        }
    }
}
