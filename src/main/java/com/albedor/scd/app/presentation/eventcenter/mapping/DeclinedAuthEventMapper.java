/*
 * Turns a ScdEvent of type DeclinedAuthorization into a DeclinedAuthItemModel for the event center
 * list, and also offers a helper that builds the date-and-time formatter it uses. Callers create
 * the formatter with createTimeFormatter and pass it to toEventModel for each event. Both
 * functions accept a null Context and fall back to empty text instead of failing. Any other event
 * type makes toEventModel throw NoWhenBranchMatchedException.
 */
package com.albedor.scd.app.presentation.eventcenter.mapping;

import android.content.Context;

import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventType;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthBaseInfoModel;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthItemModel;
import com.albedor.scd.app.presentation.eventcenter.model.EventCenterItem;
import com.albedor.scd.app.presentation.eventcenter.model.ScdEventDetailsConfig;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DeclinedAuthEventMapper {

    public static final DateAndTimeFormatter createTimeFormatter(Context $this$createTimeFormatter) {
        // Returns null for a null context; toEventModel then turns that null into an empty
        // timestamp.
        if ($this$createTimeFormatter == null) {
            return null;
        }
        // Uses the medium date style plus hours-and-minutes time.
        return DateAndTimeFormatter.builder($this$createTimeFormatter).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).setShowTime(DateAndTimeFormatter.TimeStyle.HOURS_MINUTES).build();
    }

    public static final EventCenterItem toEventModel(ScdEvent $this$toEventModel, Context context, String selectedAccountId, DateAndTimeFormatter timeFormatter) {
        String timestampValue;
        String description;
        Intrinsics.checkNotNullParameter($this$toEventModel, "<this>");
        if ($this$toEventModel.getType() instanceof ScdEventType.DeclinedAuthorization) {
            TextValue id = $this$toEventModel.getId();
            GetTransactionsRequestV2.ResponseBody.Merchant merchant = ((ScdEventType.DeclinedAuthorization) $this$toEventModel.getType()).getMerchant();
            // A missing merchant and a missing merchant name both end up as an empty string, so
            // the base model's non-null check never fails on this value.
            String merchantName = merchant == null ? null : merchant.name;
            if (merchantName == null) {
                merchantName = "";
            }
            String amountAndCurrency = DeclinedAuthTextsKt.formatAmountAndCurrency((ScdEventType.DeclinedAuthorization) $this$toEventModel.getType());
            if (timeFormatter == null) {
                timestampValue = null;
            } else {
                timestampValue = timeFormatter.format(((ScdEventType.DeclinedAuthorization) $this$toEventModel.getType()).getTimestamp());
            }
            if (timestampValue == null) {
                timestampValue = "";
            }
            // Without a context no string resources can be read, so the description falls back to
            // empty. With a context, a specification outside the two handled reasons still throws
            // inside getShortDescription.
            if (context == null || (description = DeclinedAuthTextsKt.getShortDescription(((ScdEventType.DeclinedAuthorization) $this$toEventModel.getType()).getSpecification(), context)) == null) {
                description = "";
            }
            // The final 0 is the int flag, and it is fixed for every list item built here.
            DeclinedAuthBaseInfoModel baseInfoModel = new DeclinedAuthBaseInfoModel(merchantName, amountAndCurrency, timestampValue, description, 0);
            // The list item never forces a load. The event id serves both as the item id and as
            // the config's event value.
            ScdEventDetailsConfig scdEventDetailsConfig = new ScdEventDetailsConfig.DeclinedAuth(((ScdEventType.DeclinedAuthorization) $this$toEventModel.getType()).getCardId(), selectedAccountId, $this$toEventModel.getId().getValue(), false);
            return new DeclinedAuthItemModel(id, baseInfoModel, scdEventDetailsConfig);
        }
        throw new NoWhenBranchMatchedException();
    }
}
