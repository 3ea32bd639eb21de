package com.albedor.tpmw.branding.setup;

import android.app.Application;

import com.albedor.tpmw.branding.R;

/**
 * Sets up the branding for the whole app: the application's theme becomes Tpmw_AppTheme, so the
 * tpmwColor and tpmwTextStyle attributes resolve from any application context.
 */
public final class BrandingSetup {

    private BrandingSetup() {
    }

    public static void init(Application application) {
        application.setTheme(R.style.Tpmw_AppTheme);
    }
}
