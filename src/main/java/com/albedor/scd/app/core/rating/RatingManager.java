/*
 * Shows the in-app review prompt from the Play review API after a recent success recorded in the
 * rating preferences obtained from ServiceLocator. showRatingDialog consumes the success flag,
 * asks the preferences whether a dialog is due, then requests review info and launches the review
 * flow when that request succeeds. Every outcome is only logged; nothing is reported back to the
 * caller.
 */
package com.albedor.scd.app.core.rating;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.albedor.scd.app.config.ServiceLocator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RatingManager {

    public static final RatingManager.Companion companion = new RatingManager.Companion();
    private static final com.albedor.scd.app.services.apprating.RatingManager ratingPrefs;
    private static final Logger logger;

    static {
        // Runs on first use of the class, so ServiceLocator must be ready before showRatingDialog
        // is called.
        ratingPrefs = ServiceLocator.getRatingPrompt();
        logger = LoggerFactory.getLogger(RatingManager.class);
    }

    public static final Logger getLogger() {
        return logger;
    }

    public static final com.albedor.scd.app.services.apprating.RatingManager getRatingPrefs() {
        return ratingPrefs;
    }

    public static final void showRatingDialog(Activity context) {
        companion.showRatingDialog(context);
    }

    public static final class Companion {
        private Companion() {
        }

        private static final void launchReviewFlow(ReviewManager manager, Activity context, Task task) {
            if (task.isSuccessful()) {
                Object reviewInfo = task.getResult();
                Task flow = manager.launchReviewFlow(context, (ReviewInfo) reviewInfo);
                // The completion listener logs without inspecting the task, since the flow's
                // result does not reveal whether a review was left.
                flow.addOnCompleteListener(RatingManager.Companion::logReviewFlowResult);
            } else {
                // A failed request simply skips the prompt for this success.
                RatingManager.getLogger().debug("Rating manager: error requesting review flow.");
            }

        }

        private static final void logReviewFlowResult(Task task) {
            RatingManager.getLogger().debug("Rating manager: review flow was requested successfully.");
        }

        public final void showRatingDialog(Activity context) {
            if (RatingManager.getRatingPrefs().hasRecentSuccess()) {
                RatingManager.getLogger().debug("Rating manager: RatingDialog has been called with recent success from activity {}.", context.getLocalClassName());
                // Cleared before shouldShowDialog is checked, so each recorded success leads to at
                // most one prompt attempt even when no dialog is due.
                RatingManager.getRatingPrefs().clearSuccess();
                if (RatingManager.getRatingPrefs().shouldShowDialog()) {
                    ReviewManager manager = ReviewManagerFactory.create(context);
                    Task request = manager.requestReviewFlow();
                    // Review info arrives asynchronously; the flow is launched from the completion
                    // callback with the same manager and activity.
                    request.addOnCompleteListener(task -> launchReviewFlow(manager, context, task));
                }
            } else {
                RatingManager.getLogger().debug("Rating manager: RatingDialog.show called from activity {} with no success recently", context.getLocalClassName());
            }
        }
    }
}
