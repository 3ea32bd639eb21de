package com.albedor.scd.app.presentation.loyaltypay.view;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.core.error.BaseErrorActivity;
import com.albedor.scd.app.core.error.FullScreenError;
import com.albedor.scd.app.core.error.FullScreenErrorButton;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link BaseErrorActivity} shown when a LoyaltyPay offer cannot be loaded or redeemed for a reason
 * the user cannot change.
 */
public final class ScdLoyaltyPayGenericErrorActivity extends BaseErrorActivity {
    /**
     * Same key as in the launcher below. The reader and writer must agree on it.
     */
    private static final String EXTRA_PERMANENT = "EXTRA_PERMANENT";

    public static final Launcher LAUNCHER = new Launcher();

    /**
     * Launcher controls start of the activity.
     */
    public static final class Launcher {
        private Launcher() {}

        /**
         * A permanent error also shows the description that retrying will not help.
         */
        public final void start(Context context, boolean permanent) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, ScdLoyaltyPayGenericErrorActivity.class)
                    .putExtra(EXTRA_PERMANENT, permanent));
        }
    }

    @Override
    protected FullScreenError buildErrorScreen() {
        FullScreenError.Builder builder = FullScreenError.builder()
                .cancelable(true)
                .logo(R.drawable.scd_img_loyalty_pay_generic_error)
                .title(R.string.scd_selfService_errorScreen_titleLabel_text);
        if (getIntent().getBooleanExtra(EXTRA_PERMANENT, false)) {
            builder.description(R.string.scd_loyaltyPay_permanent_error_description_text);
        }
        return builder
                .confirmButton(FullScreenErrorButton.builder().name(R.string.general_action_close).action(this::finish).build())
                .build();
    }
}
