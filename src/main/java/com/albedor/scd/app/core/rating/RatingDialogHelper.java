package com.albedor.scd.app.core.rating;

/**
 * Shows the in-app review dialog after a recent success, as {@link RatingManager} decides.
 */
public final class RatingDialogHelper {

    public static final RatingManager.Companion Companion = RatingManager.companion;

    private RatingDialogHelper() {
    }
}
