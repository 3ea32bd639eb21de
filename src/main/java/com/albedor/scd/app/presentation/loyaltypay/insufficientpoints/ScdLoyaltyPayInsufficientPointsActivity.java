/*
 * Builds the full-screen error for one loyalty program, which travels as a string extra. The
 * launcher writes the program's value into the intent; buildErrorScreen reads it back with
 * valueOf, then picks the logo and title from it and adds a close button.
 */
package com.albedor.scd.app.presentation.loyaltypay.insufficientpoints;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.core.error.BaseErrorActivity;
import com.albedor.scd.app.core.error.FullScreenError;
import com.albedor.scd.app.core.error.FullScreenErrorButton;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link BaseErrorActivity} shown when the points balance does not cover an offer. Closing it
 * returns to the screen below.
 */
public final class ScdLoyaltyPayInsufficientPointsActivity extends BaseErrorActivity {
    /**
     * Key under which createIntent stores the program and buildErrorScreen reads it back.
     */
    private static final String EXTRA_LOYALTY_PROGRAM = "EXTRA_LOYALTY_PROGRAM";

    /**
     * The only Launcher instance, since its constructor is private.
     */
    public static final Launcher Companion = new Launcher();

    /**
     * Launcher controls start of the activity.
     */
    public static final class Launcher {
        private Launcher() {}

        public final Intent createIntent(Context context, LoyaltyProgram loyaltyPayProgram) {
            // Fails at once on a null argument, before any intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(loyaltyPayProgram, "loyaltyPayProgram");
            return new Intent(context, ScdLoyaltyPayInsufficientPointsActivity.class)
                    .putExtra(EXTRA_LOYALTY_PROGRAM, loyaltyPayProgram.getValue());
        }

        public final void start(Context context, LoyaltyProgram loyaltyPayProgram) {
            context.startActivity(createIntent(context, loyaltyPayProgram));
        }
    }

    /**
     * The logo and the label follow the program: Miles and More has its own label, every other
     * program the pay-with-points one.
     */
    @Override
    protected FullScreenError buildErrorScreen() {
        // valueOf throws when the extra is missing or holds a name no program has, so the activity
        // needs the extra createIntent sets.
        LoyaltyProgram program = LoyaltyProgram.valueOf(getIntent().getStringExtra(EXTRA_LOYALTY_PROGRAM));
        FullScreenError.Builder builder = FullScreenError.builder().cancelable(true);
        // Null for programs without an error logo; the logo call is then skipped.
        Integer errorLogoResId = LoyaltyPayLogos.INSTANCE.getErrorLogoResId(program);
        if (errorLogoResId != null) {
            builder.logo(errorLogoResId.intValue());
        }
        // For example, MEMBERSHIP_REWARDS is not MILES_AND_MORE, so it gets the pay-with-points
        // label.
        int title = program == LoyaltyProgram.MILES_AND_MORE
                ? R.string.scd_loyaltyPay_milesPay_offer_insufficientPoints_label_text
                : R.string.scd_loyaltyPay_payWithPoints_offer_insufficientPoints_label_text;
        // The close button finishes the activity.
        return builder.title(title)
                .confirmButton(FullScreenErrorButton.builder().name(R.string.general_action_close).action(this::finish).build())
                .build();
    }
}
