package com.albedor.tpmw.mws.v2;

import c.d.b.j_2;
import c.d.b.m;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.CurrencyAmountItem;
import com.albedor.tpmw.core.common.additionalinfo.Item;
import com.albedor.tpmw.core.common.additionalinfo.NumberItem;
import com.albedor.tpmw.core.common.additionalinfo.ObjectItem;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.common.additionalinfo.TimestampItem;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to parse the V2 mws additional info that can be either strings or typed objects.
 */
public final class AdditionalInfo {

    /**
     * Returns true if the additional info entry is a typed object (as opposed to a simple string).
     */
    private static boolean isTyped(j_2 element) {
        // An entry counts as typed only when both checks pass and it has a "type" member. Anything
        // else is handled by toStringValue.
        return element.r() && element.f().D("type");
    }

    /**
     * Parses a union additional info item and returns a proper {@link com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo}.
     */
    public static com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo parseAdditionalInfo(
        Map<String, j_2> additionalInfo)
        throws CoreException {
        final Map<String, Item> additionalInfos = new HashMap<>();

        // A null map yields the empty info. An empty map still goes through of(), with no items.
        if (additionalInfo == null) {
            return com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo.empty();
        }

        // One entry with an unknown type aborts the whole parse, so no partial result is returned.
        for (Map.Entry<String, j_2> entry : additionalInfo.entrySet()) {

            if (isTyped(entry.getValue())) {
                // parse the additional info value
                additionalInfos.put(entry.getKey(), toAdditionalInfoValue(entry.getValue().f()));
            } else {
                additionalInfos.put(entry.getKey(), toStringValue(entry.getValue()));
            }
        }

        return com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo.of(additionalInfos);
    }

    private static Item toAdditionalInfoValue(m obj) throws CoreException {
        // Type names match case-sensitively, so "currencyAmount" or "Number" reach the default
        // branch and throw.
        final String type = obj.B("type").n();

        switch (type) {
            case "number":
                return NumberItem.of(obj.B("value").k());
            case "object":
                // The nested value is kept as its text form and is not parsed into items.
                return ObjectItem.of(obj.A("value").toString());
            case "string":
                return StringItem.of(obj.B("value").n());
            case "timestamp":
                return TimestampItem.of(Timestamp.of(obj.B("value").k()));
            case "currencyamount":
                // Unlike the other types, this one reads "code" and "amount" instead of "value".
                String currencyCodeValue = obj.B("code").n();
                double amount = obj.B("amount").u();
                CurrencyCode currency = CurrencyCode.of(currencyCodeValue);
                // BigDecimal.valueOf goes through Double.toString, so an amount of 0.1 becomes 0.1
                // rather than the long binary expansion of the double.
                return CurrencyAmountItem.of(
                    CurrencyAmount.builder()
                        .setAmount(BigDecimal.valueOf(amount))
                        .setCurrencyCode(currency)
                        .build());
            default:
                throw CoreException.forError(CoreErrors.coreError101010())
                    .withMessage(String.format("Unknown additional info type: %s.", type))
                    .build();
        }
    }

    /**
     * n() is used only when both checks pass. All other values are stored as their toString()
     * text.
     */
    private static StringItem toStringValue(j_2 element) {
        if (element.t() && element.i().A()) {
            return StringItem.of(element.n());
        }

        return StringItem.of(element.toString());
    }
}
