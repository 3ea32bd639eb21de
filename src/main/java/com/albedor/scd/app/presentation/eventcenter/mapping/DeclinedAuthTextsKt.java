/*
 * Maps a DeclineReason to the texts and action shown for a declined authorization, and also
 * formats the amount. Each mapping switches over the two handled reasons, CARD_NOT_EFFECTIVE and
 * WRONG_PIN, reads string resources through the given Context, and throws
 * NoWhenBranchMatchedException for any other reason. DeclinedAuthEventMapper uses the short
 * description for list items. The resolution description, button title and action match the three
 * fields of ResolutionActionWidgetModel, and only WRONG_PIN gets a button title and an action.
 */
package com.albedor.scd.app.presentation.eventcenter.mapping;

import android.content.Context;

import com.albedor.scd.app.core.util.TextUtilsKt;
import com.albedor.scd.app.model.DeclineReason;
import com.albedor.scd.app.model.ScdEventType;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionAction;
import com.swisscard.prod.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DeclinedAuthTextsKt {

    public static final String getShortDescription(DeclineReason $this$shortDescription, Context context) {
        String shortDescription;
        Intrinsics.checkNotNullParameter($this$shortDescription, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        switch ($this$shortDescription) {
            case CARD_NOT_EFFECTIVE:
                shortDescription = context.getString(R.string.scd_declinedAuth_cardNotEffective_shortDescriptionLabel_text);
                // checkNotNullExpressionValue makes a null from getString fail at this point,
                // which keeps the non-null return contract.
                Intrinsics.checkNotNullExpressionValue(shortDescription, "context.getString(R.string.scd_declinedAuth_cardNotEffective_shortDescriptionLabel_text)");
                break;
            case WRONG_PIN:
                shortDescription = context.getString(R.string.scd_declinedAuth_wrongPin_shortDescriptionLabel_text);
                Intrinsics.checkNotNullExpressionValue(shortDescription, "context.getString(R.string.scd_declinedAuth_wrongPin_shortDescriptionLabel_text)");
                break;
            default:
                // Reached for any DeclineReason constant other than the two above, so adding a
                // reason needs a new case in every function of this class.
                throw new NoWhenBranchMatchedException();
        }
        return shortDescription;
    }

    public static final String formatAmountAndCurrency(ScdEventType.DeclinedAuthorization $this$formatAmountAndCurrency) {
        Intrinsics.checkNotNullParameter($this$formatAmountAndCurrency, "<this>");
        // mask 6: the second and third parameters take their default values
        return TextUtilsKt.joinNonNull$default(new Object[]{$this$formatAmountAndCurrency.getAmount(), $this$formatAmountAndCurrency.getCurrency()}, (String) null, false, 6, (Object) null);
    }

    public static final String getLongDescription(DeclineReason $this$longDescription, Context context) {
        String longDescription;
        Intrinsics.checkNotNullParameter($this$longDescription, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        switch ($this$longDescription) {
            case CARD_NOT_EFFECTIVE:
                longDescription = context.getString(R.string.scd_declinedAuth_cardNotEffective_longDescriptionLabel_text);
                // Same non-null guarantee as for the short description, applied to the longer
                // text.
                Intrinsics.checkNotNullExpressionValue(longDescription, "context.getString(R.string.scd_declinedAuth_cardNotEffective_longDescriptionLabel_text)");
                break;
            case WRONG_PIN:
                longDescription = context.getString(R.string.scd_declinedAuth_wrongPin_longDescriptionLabel_text);
                Intrinsics.checkNotNullExpressionValue(longDescription, "context.getString(R.string.scd_declinedAuth_wrongPin_longDescriptionLabel_text)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return longDescription;
    }

    public static final ResolutionAction getResolutionAction(DeclineReason $this$resolutionAction) {
        ResolutionAction resolutionAction;
        Intrinsics.checkNotNullParameter($this$resolutionAction, "<this>");
        switch ($this$resolutionAction) {
            case CARD_NOT_EFFECTIVE:
                // CARD_NOT_EFFECTIVE offers no action, so callers must handle a null result.
                resolutionAction = null;
                break;
            case WRONG_PIN:
                resolutionAction = ResolutionAction.SHOW_PIN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resolutionAction;
    }

    public static final String getResolutionButtonTitle(DeclineReason $this$resolutionButtonTitle, Context context) {
        String resolutionButtonTitle;
        Intrinsics.checkNotNullParameter($this$resolutionButtonTitle, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        switch ($this$resolutionButtonTitle) {
            case CARD_NOT_EFFECTIVE:
                // The empty title goes with the null action above, so this reason has no button
                // label.
                resolutionButtonTitle = "";
                break;
            case WRONG_PIN:
                resolutionButtonTitle = context.getString(R.string.scd_declinedAuth_wrongPin_resolutionButtonTitleLabel_text);
                Intrinsics.checkNotNullExpressionValue(resolutionButtonTitle, "context.getString(R.string.scd_declinedAuth_wrongPin_resolutionButtonTitleLabel_text)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resolutionButtonTitle;
    }

    /**
     * Only CARD_NOT_EFFECTIVE uses cardExpiryDate; WRONG_PIN ignores it.
     */
    public static final String getResolutionDescription(DeclineReason $this$resolutionDescription, Context context, String cardExpiryDate) {
        String resolutionDescription;
        Intrinsics.checkNotNullParameter($this$resolutionDescription, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        switch ($this$resolutionDescription) {
            case CARD_NOT_EFFECTIVE:
                // Passes the expiry date as the format argument of the resource. A null date
                // becomes an empty string, so the text still resolves, just without a date.
                resolutionDescription = context.getString(R.string.scd_declinedAuth_cardNotEffective_resolutionDescriptionLabel_text, new Object[]{cardExpiryDate == null ? "" : cardExpiryDate});
                Intrinsics.checkNotNullExpressionValue(resolutionDescription, "context.getString(\n    R.string.scd_declinedAuth_cardNotEffective_resolutionDescriptionLabel_text,\n    cardExpiryDate.orEmpty()\n  )");
                break;
            case WRONG_PIN:
                resolutionDescription = context.getString(R.string.scd_declinedAuth_wrongPin_resolutionDescriptionLabel_text);
                Intrinsics.checkNotNullExpressionValue(resolutionDescription, "context.getString(R.string.scd_declinedAuth_wrongPin_resolutionDescriptionLabel_text)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resolutionDescription;
    }
}
