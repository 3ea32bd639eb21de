/*
 * Converts an SDK AuthRequest into DialogContent. Buttons are indexed by their lower-cased value,
 * fields are copied in order, and at most three ChallengeResponse buttons are built, for the roles
 * "positive", "negative" and "neutral". Each built button selects its underlying AuthButton and
 * then runs the caller's submit action, so the caller decides what happens after the selection.
 */
package com.albedor.tpmw.threeds.auth.sdk.transakt.auth;

import app.auth.AuthButton;
import app.auth.AuthRequest;
import app.auth.NameValuePair;

import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeResponse;
import com.albedor.tpmw.threeds.auth.sdk.error.dialog.DialogContent;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class TransaktAuthMapper {

    /**
     * The static toSdkAuth reaches the private toButton through this shared instance.
     */
    public static final TransaktAuthMapper INSTANCE = new TransaktAuthMapper();

    private TransaktAuthMapper() {
        // singleton
    }

    /**
     * Maps a Transakt auth request to the dialog content, wiring each button to the given submit action.
     */
    public static final DialogContent toSdkAuth(
        AuthRequest auth,
        final Function0<ChallengeResponse.ChallengeResult> submitAction
    ) {
        Iterable<AuthButton> authButtons = auth.getButtons();
        // buttons keyed by their lower-cased role
        Map<String, AuthButton> buttons = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(authButtons, 10)), 16));
        // Buttons are keyed by getValue, not by label; a later button with the same lower-cased
        // value replaces an earlier one.
        for (AuthButton button : authButtons) {
            String role = button.getValue();
            // Locale.ROOT keeps the result the same on every device locale, so "POSITIVE" and
            // "Positive" both become "positive".
            Locale locale = Locale.ROOT;
            String key = role.toLowerCase(locale);
            buttons.put(key, button);
        }

        String authId = auth.getId();
        String authTitle = auth.getTitle();
        String authText = auth.getMessage();
        Iterable<NameValuePair> nameValues = auth.getFields();
        Map<String, String> fields = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(nameValues, 10)), 16));
        // LinkedHashMap keeps the SDK's field order; a repeated name keeps the last value in its
        // first position.
        for (NameValuePair nameValue : nameValues) {
            String name = nameValue.getName();
            fields.put(name, nameValue.getValue());
        }

        TransaktAuthMapper mapper = INSTANCE;
        // A role with no matching button gives null, so DialogContent can hold null for any of the
        // three actions.
        ChallengeResponse onPositive = mapper.toButton(buttons.get("positive"), ChallengeResponse.ActionType.POSITIVE, submitAction);
        ChallengeResponse onNegative = mapper.toButton(buttons.get("negative"), ChallengeResponse.ActionType.NEGATIVE, submitAction);
        ChallengeResponse onNeutral = mapper.toButton(buttons.get("neutral"), ChallengeResponse.ActionType.NEUTRAL, submitAction);

        return new DialogContent(authId, authTitle, authText, fields, onPositive, onNegative, onNeutral);
    }

    private final ChallengeResponse toButton(final AuthButton button, final ChallengeResponse.ActionType type, final Function0<ChallengeResponse.ChallengeResult> submitAction) {
        // The enabled flag is the SDK button's selected state at mapping time.
        return button != null ? new TransaktAuthMapper.TransaktButton(button.getLabel(), type, button.isSelected(), button, submitAction) : null;
    }

    private static final class TransaktButton extends ChallengeResponse {
        private final String label;
        private final ChallengeResponse.ActionType type;
        private final boolean enabled;
        private final AuthButton transaktButton;
        private final Function0<ChallengeResponse.ChallengeResult> submitAction;

        @Override
        public String getValue() {
            return this.label;
        }

        @Override
        public boolean isSubmitted() {
            return this.enabled;
        }

        @Override
        public ChallengeResult submit() {
            // Selection happens before the submit action runs, so whatever that action sends
            // already reflects the chosen button.
            this.transaktButton.select();
            return this.submitAction.invoke();
        }

        @Override
        public ChallengeResult submitValue(final String pin) {
            // The given string becomes the SDK button's label before selection; this wrapper's own
            // label field keeps its original text.
            this.transaktButton.setLabel(pin);
            this.transaktButton.select();
            return this.submitAction.invoke();
        }

        public TransaktButton(final String label, final ChallengeResponse.ActionType type, final boolean enabled, final AuthButton transaktButton, final Function0<ChallengeResponse.ChallengeResult> submitAction) {
            super();
            this.label = label;
            this.type = type;
            this.enabled = enabled;
            this.transaktButton = transaktButton;
            this.submitAction = submitAction;
        }
    }
}
