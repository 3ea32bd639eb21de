/*
 * Pairs a DeclinedAuthBaseInfoModel with a ScdCardWidgetModel, so the decline details travel
 * together with the affected card's widget data. Both parts are required and non-null. Equality
 * and hashing delegate to the two parts, so the card model's own equals decides whether two
 * instances match.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

import com.albedor.scd.app.presentation.selfservices.ScdCardWidgetModel;

import kotlin.jvm.internal.Intrinsics;

public final class DeclinedAuthCardWidgetModel {
    private final DeclinedAuthBaseInfoModel baseInfoModel;
    private final ScdCardWidgetModel cardWidgetModel;

    public DeclinedAuthCardWidgetModel(DeclinedAuthBaseInfoModel baseInfoModel, ScdCardWidgetModel cardWidgetModel) {
        Intrinsics.checkNotNullParameter(baseInfoModel, "baseInfoModel");
        Intrinsics.checkNotNullParameter(cardWidgetModel, "cardWidgetModel");
        this.baseInfoModel = baseInfoModel;
        this.cardWidgetModel = cardWidgetModel;
    }

    public final DeclinedAuthBaseInfoModel getBaseInfoModel() {
        return this.baseInfoModel;
    }

    public final ScdCardWidgetModel getCardWidgetModel() {
        return this.cardWidgetModel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeclinedAuthCardWidgetModel)) {
            return false;
        }
        DeclinedAuthCardWidgetModel declinedAuthCardWidgetModel = (DeclinedAuthCardWidgetModel) other;
        if (!Intrinsics.areEqual(this.baseInfoModel, declinedAuthCardWidgetModel.baseInfoModel)) {
            return false;
        }
        return Intrinsics.areEqual(this.cardWidgetModel, declinedAuthCardWidgetModel.cardWidgetModel);
    }

    public int hashCode() {
        // Follows the same 31-multiplier scheme as DeclinedAuthBaseInfoModel: the base info hash
        // times 31, plus the card model hash.
        return (this.baseInfoModel.hashCode() * 31) + this.cardWidgetModel.hashCode();
    }

    public String toString() {
        // Like the other models here, the printed name carries the Scd prefix.
        return "ScdDeclinedAuthCardWidgetModel(baseInfoModel=" + this.baseInfoModel + ", cardWidgetModel=" + this.cardWidgetModel + ')';
    }
}
