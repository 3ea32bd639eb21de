/*
 * Shows a full-screen error telling the user that a LoyaltyPay offer is not available, with an
 * error logo chosen for the program when one is given. The program is optional:
 * Launcher.createIntent adds the extra only for a non-null program, and SelectedProgramProvider
 * turns it back into a LoyaltyProgram lazily. The close button and the back key both return to the
 * existing MainActivity and close everything above it. Unlike the success screen, nothing is
 * recorded with the rating service.
 */
package com.albedor.scd.app.presentation.loyaltypay.redeem.view;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.core.error.BaseErrorActivity;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.albedor.scd.app.presentation.main.MainActivity;
import com.albedor.scd.app.core.error.FullScreenError;
import com.albedor.scd.app.core.error.FullScreenErrorButton;
import com.swisscard.prod.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * {@link BaseErrorActivity} shown when a LoyaltyPay offer is not available.
 */
public final class ScdLoyaltyPayOfferNotAvailableActivity extends BaseErrorActivity {
    /**
     * Intent key shared by createIntent and SelectedProgramProvider.
     */
    private static final String EXTRA_LOYALTY_PROGRAM = "EXTRA_LOYALTY_PROGRAM";
    /**
     * Resolved once, on the first getSelectedProgram call, and cached, including null.
     */
    private final Lazy selectedProgram$delegate = LazyKt.lazy(new SelectedProgramProvider());

    public static final Launcher LAUNCHER = new Launcher(null);
    /**
     * Launcher controls start of the activity.
     */
    public static final class Launcher {
        private Launcher() {}

        /**
         * Exposed separately from start so that callers can build the intent without launching it.
         * A null program leaves the extra out, and the screen then shows no logo.
         */
        public final Intent createIntent(Context context, LoyaltyProgram loyaltyPayProgram) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ScdLoyaltyPayOfferNotAvailableActivity.class);
            if (loyaltyPayProgram != null) {
                // Stored as the program's string value and parsed back with
                // LoyaltyProgram.valueOf, so the two must round-trip.
                intent.putExtra(EXTRA_LOYALTY_PROGRAM, loyaltyPayProgram.getValue());
            }
            return intent;
        }

        public final void start(Context context, LoyaltyProgram loyaltyPayProgram) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(createIntent(context, loyaltyPayProgram));
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected FullScreenError buildErrorScreen() {
        // The screen is built non-cancelable; only the logo depends on the program, and the title
        // is the same for every program.
        FullScreenError.Builder logoRes = FullScreenError.builder().cancelable(false);
        LoyaltyProgram selectedProgram = getSelectedProgram();
        if (selectedProgram != null) {
            Number errorLogoResId = LoyaltyPayLogos.INSTANCE.getErrorLogoResId(selectedProgram);
            if (errorLogoResId != null) {
                logoRes.logo(errorLogoResId.intValue());
            }
        }
        FullScreenError screen = logoRes.title(R.string.scd_loyaltyPay_error_offer_not_available_title_text).confirmButton(FullScreenErrorButton.builder().name(R.string.general_action_close).action(() -> onCloseClicked(this)).build()).build();
        Intrinsics.checkNotNullExpressionValue(screen, "builder\n      .title(R.string.scd_loyaltyPay_error_offer_not_available_title_text)\n      .confirmButton(\n        ScdFullScreenError.Button.builder()\n          .name(R.string.general_action_close)\n          .action { onClose() }\n          .build()\n      ).build()");
        return screen;
    }

    private static final void onCloseClicked(ScdLoyaltyPayOfferNotAvailableActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.navigateToMain();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs before MainActivity is brought to the front.
        super.onBackPressed();
        navigateToMain();
    }

    private final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Reuses an existing MainActivity and closes everything above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private final LoyaltyProgram getSelectedProgram() {
        return (LoyaltyProgram) this.selectedProgram$delegate.getValue();
    }

    private final class SelectedProgramProvider extends Lambda<LoyaltyProgram> implements Function0<LoyaltyProgram> {
        @Override
        public final LoyaltyProgram invoke() {
            // A missing extra gives null, meaning no program-specific logo; an unknown string
            // makes valueOf throw.
            String stringExtra = ScdLoyaltyPayOfferNotAvailableActivity.this.getIntent().getStringExtra(EXTRA_LOYALTY_PROGRAM);
            return stringExtra == null ? null : LoyaltyProgram.valueOf(stringExtra);
        }

        SelectedProgramProvider() {
            super(0);
        }
    }
}
