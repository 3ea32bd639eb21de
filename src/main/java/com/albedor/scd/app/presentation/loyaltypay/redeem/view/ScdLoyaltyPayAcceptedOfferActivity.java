/*
 * Shows a full-screen success screen after a LoyaltyPay offer has been redeemed, with a logo and
 * description chosen for the loyalty program in use. Launcher.start writes the program's string
 * value into the intent. The activity turns that value back into a LoyaltyProgram lazily, the
 * first time it builds the screen. Both the close button and the back key go through
 * navigateToMain, which records a success with the rating manager and brings MainActivity back to
 * the front.
 */
package com.albedor.scd.app.presentation.loyaltypay.redeem.view;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.core.error.BaseErrorActivity;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.albedor.scd.app.presentation.main.MainActivity;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.core.error.FullScreenError;
import com.albedor.scd.app.core.error.FullScreenErrorButton;
import com.albedor.scd.app.ui.loyaltypay.redeem.LoyaltyPayTextProvider;
import com.swisscard.prod.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Successful redemption of a LoyaltyPay offer.
 */
public final class ScdLoyaltyPayAcceptedOfferActivity extends BaseErrorActivity {
    /**
     * Intent key written by Launcher.start and read by SelectedProgramProvider, so both sides must
     * use this same constant.
     */
    private static final String EXTRA_LOYALTY_PROGRAM = "EXTRA_LOYALTY_PROGRAM";
    /**
     * Fetched when the activity is constructed and used only in navigateToMain, where it counts a
     * finished redemption.
     */
    private final RatingManager appRatingService = ServiceLocator.getRatingPrompt();
    /**
     * Evaluated on the first getSelectedProgram call, when getIntent is already valid, and the
     * result is cached, including a null result.
     */
    private final Lazy selectedProgram$delegate = LazyKt.lazy(new SelectedProgramProvider());

    public static final Launcher LAUNCHER = new Launcher(null);
    /**
     * Launcher controls start of the activity.
     */
    public static final class Launcher {
        private Launcher() {}

        public final void start(Context context, LoyaltyProgram loyaltyPayProgram) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(loyaltyPayProgram, "loyaltyPayProgram");

            Intent intent = new Intent(context, ScdLoyaltyPayAcceptedOfferActivity.class);
            // The string is parsed back with LoyaltyProgram.valueOf, so getValue must return a
            // string that valueOf accepts, or building the screen will throw.
            intent.putExtra(EXTRA_LOYALTY_PROGRAM, loyaltyPayProgram.getValue());
            Unit unit = Unit.INSTANCE;
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected FullScreenError buildErrorScreen() {
        // Logo and description are added only when a program is known and a resource exists for
        // it; with no extra the screen has just the title and the close button.
        FullScreenError.Builder logoRes = FullScreenError.builder().cancelable(false);
        LoyaltyProgram selectedProgram = getSelectedProgram();
        if (selectedProgram != null) {
            Number successLogoResId = LoyaltyPayLogos.INSTANCE.getSuccessLogoResId(selectedProgram);
            if (successLogoResId != null) {
                logoRes.logo(successLogoResId.intValue());
            }
            Number acceptedOfferDescriptionId = LoyaltyPayTextProvider.INSTANCE.getAcceptedOfferDescriptionId(selectedProgram);
            if (acceptedOfferDescriptionId != null) {
                logoRes.description(acceptedOfferDescriptionId.intValue());
            }
        }
        // The close button leads to the same exit as the back key.
        FullScreenError screen = logoRes.title(R.string.scd_loyaltyPay_acceptedOffer_title_text).confirmButton(FullScreenErrorButton.builder().name(R.string.general_action_close).action(() -> onCloseClicked(this)).build()).build();
        Intrinsics.checkNotNullExpressionValue(screen, "builder\n      .title(R.string.scd_loyaltyPay_acceptedOffer_title_text)\n      .confirmButton(\n        ScdFullScreenError.Button.builder()\n          .name(R.string.general_action_close)\n          .action { onClose() }\n          .build()\n      ).build()");
        return screen;
    }

    private static final void onCloseClicked(ScdLoyaltyPayAcceptedOfferActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.navigateToMain();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; MainActivity is then started with clear-top, so the
        // user lands on it either way.
        super.onBackPressed();
        navigateToMain();
    }

    private final void navigateToMain() {
        // Recorded on both exits, so one visit can be recorded twice only if both exits fire.
        this.appRatingService.recordSuccess();
        Intent intent = new Intent(this, MainActivity.class);
        // An existing MainActivity is reused and everything above it in the task is closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private final LoyaltyProgram getSelectedProgram() {
        return (LoyaltyProgram) this.selectedProgram$delegate.getValue();
    }

    private final class SelectedProgramProvider extends Lambda<LoyaltyProgram> implements Function0<LoyaltyProgram> {
        @Override
        public final LoyaltyProgram invoke() {
            // Returns null when the extra is absent; valueOf throws for a string that matches no
            // program.
            String stringExtra = ScdLoyaltyPayAcceptedOfferActivity.this.getIntent().getStringExtra(EXTRA_LOYALTY_PROGRAM);
            return stringExtra == null ? null : LoyaltyProgram.valueOf(stringExtra);
        }

        SelectedProgramProvider() {
            super(0);
        }
    }
}
