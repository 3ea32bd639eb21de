/*
 * Describes the resolution block of a declined authorization: the explanatory text, the button
 * label and the action the button triggers. Both strings must be non-null, but the action may be
 * null. For CARD_NOT_EFFECTIVE, DeclinedAuthTextsKt yields a null action and an empty button
 * title, and this constructor accepts that combination. equals, hashCode and toString handle a
 * null action.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionActionWidgetModel {
    private final String resolutionActionDescription;
    private final String resolutionActionButtonText;
    /**
     * Nullable, because the constructor does not check it; DeclinedAuthTextsKt.getResolutionAction
     * returns null for CARD_NOT_EFFECTIVE.
     */
    private final ResolutionAction resolutionAction;

    public ResolutionActionWidgetModel(String resolutionActionDescription, String resolutionActionButtonText, ResolutionAction resolutionAction) {
        Intrinsics.checkNotNullParameter(resolutionActionDescription, "resolutionActionDescription");
        Intrinsics.checkNotNullParameter(resolutionActionButtonText, "resolutionActionButtonText");
        this.resolutionActionDescription = resolutionActionDescription;
        this.resolutionActionButtonText = resolutionActionButtonText;
        this.resolutionAction = resolutionAction;
    }

    public final ResolutionAction getResolutionAction() {
        return this.resolutionAction;
    }

    public final String getResolutionActionButtonText() {
        return this.resolutionActionButtonText;
    }

    public final String getResolutionActionDescription() {
        return this.resolutionActionDescription;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResolutionActionWidgetModel)) {
            return false;
        }
        ResolutionActionWidgetModel resolutionActionWidgetModel = (ResolutionActionWidgetModel) other;
        if (!Intrinsics.areEqual(this.resolutionActionDescription, resolutionActionWidgetModel.resolutionActionDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resolutionActionButtonText, resolutionActionWidgetModel.resolutionActionButtonText)) {
            return false;
        }
        // Enum constants are singletons, so == compares the action correctly and also treats two
        // null actions as equal.
        return this.resolutionAction == resolutionActionWidgetModel.resolutionAction;
    }

    public int hashCode() {
        int iHashCode = ((this.resolutionActionDescription.hashCode() * 31) + this.resolutionActionButtonText.hashCode()) * 31;
        ResolutionAction resolutionAction = this.resolutionAction;
        // A null action contributes 0, so in that case only the two strings shape the hash.
        return iHashCode + (resolutionAction == null ? 0 : resolutionAction.hashCode());
    }

    public String toString() {
        return "ScdDeclinedAuthResolutionActionWidgetModel(resolutionActionDescription=" + this.resolutionActionDescription + ", resolutionActionButtonText=" + this.resolutionActionButtonText + ", resolutionAction=" + this.resolutionAction + ')';
    }
}
