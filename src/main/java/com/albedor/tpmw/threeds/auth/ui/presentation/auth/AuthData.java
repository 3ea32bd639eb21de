/*
 * Wraps one DialogContent request for the auth screen. Its title, text and three actions are read
 * once into fields at construction, while the card scheme and the key/value rows are derived from
 * its name/value map on every call. The entry keyed Scheme only feeds the scheme and is left out
 * of the rows.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.auth;

import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueItem;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeResponse;
import com.albedor.tpmw.threeds.auth.sdk.error.dialog.DialogContent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AuthData {

    /**
     * UNKNOWN covers any scheme value other than the two exact strings, including a missing one.
     */
    public enum CardScheme {
        MASTERCARD,
        VISA,
        UNKNOWN,
    }
    
    private final String transactionId;
    private final DialogContent authRequest;
    /**
     * Name/value key that carries the card scheme. getCardScheme reads this key and getKeyValues
     * skips it.
     */
    private final String schemeKey = "Scheme";
    private final String sdkVersion;
    private final String deviceReference;
    private final ChallengeResponse signingKey;
    private final ChallengeResponse primarySignature;
    private final ChallengeResponse secondarySignature;

    public AuthData(String transactionId, DialogContent authRequest) {
        // Only authRequest is checked; transactionId may be null and is stored as given.
        Intrinsics.checkNotNullParameter(authRequest, "authRequest");
        this.transactionId = transactionId;
        this.authRequest = authRequest;
        // These fields are read from the request once, here. getCardScheme and getKeyValues
        // instead read the request's map again on each call.
        this.sdkVersion = authRequest.getTitle();
        this.deviceReference = authRequest.getText();
        this.signingKey = authRequest.getPositiveAction();
        this.primarySignature = authRequest.getNeutralAction();
        this.secondarySignature = authRequest.getNegativeAction();
    }

    public CardScheme getCardScheme() {
        String scheme = authRequest.getNameValues().get(schemeKey);
        // The match is exact and case-sensitive: Visa maps to VISA, but VISA or visa gives
        // UNKNOWN. areEqual also accepts a null value when the key is absent.
        if (Intrinsics.areEqual(scheme, "Mastercard")) {
            return CardScheme.MASTERCARD;
        } else if (Intrinsics.areEqual(scheme, "Visa")) {
            return CardScheme.VISA;
        } else {
            return CardScheme.UNKNOWN;
        }
    }

    public List<KeyValueElement> getKeyValues() {
        Map<String, String> values = authRequest.getNameValues();
        // LinkedHashMap keeps the request map's iteration order, so rows appear in that order
        // minus the Scheme entry. For example, {Scheme=Visa, Amount=10.00, Merchant=Shop} yields
        // two horizontal rows, Amount then Merchant.
        Map<String, String> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (!Intrinsics.areEqual(entry.getKey(), schemeKey)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        // Sized to the filtered count. An empty or Scheme-only map yields an empty list, never
        // null.
        List<KeyValueElement> kves = new ArrayList<>(filtered.size());
        for (Map.Entry<String, String> entry : filtered.entrySet()) {
            kves.add(KeyValueItem.horizontalItem()
                    .setKeyText(entry.getKey())
                    .setValueText(entry.getValue())
                    .build());
        }
        return kves;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public ChallengeResponse getSigningKey() {
        return signingKey;
    }

    public ChallengeResponse getPrimarySignature() {
        return primarySignature;
    }

    public ChallengeResponse getSecondarySignature() {
        return secondarySignature;
    }

    public String getDeviceReference() {
        return deviceReference;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}
