/*
 * List entry for a declined authorization in the event center, built by
 * DeclinedAuthEventMapper.toEventModel. The EventCenterItem constructor binds it to the
 * scd_layout_declined_authorization_item layout. It keeps the id, the display info and the details
 * config that opening the event needs. Equality covers all three fields, so a refreshed list with
 * identical events yields equal items.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

import com.albedor.scd.app.presentation.eventcenter.model.EventCenterItem;
import com.albedor.scd.app.presentation.eventcenter.model.ScdEventDetailsConfig;
import com.albedor.tpmw.core.common.TextValue;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeclinedAuthItemModel extends EventCenterItem {
    private final TextValue id;
    private final DeclinedAuthBaseInfoModel baseInfoModel;
    private final ScdEventDetailsConfig eventConfig;

    public DeclinedAuthItemModel(TextValue id, DeclinedAuthBaseInfoModel baseInfoModel, ScdEventDetailsConfig eventConfig) {
        // The superclass also receives the id and config, together with the layout resource that
        // renders this item type.
        super(id, eventConfig, R.layout.scd_layout_declined_authorization_item);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(baseInfoModel, "baseInfoModel");
        Intrinsics.checkNotNullParameter(eventConfig, "eventConfig");
        this.id = id;
        this.baseInfoModel = baseInfoModel;
        this.eventConfig = eventConfig;
    }

    @Override
    public TextValue getItemId() {
        return this.id;
    }

    public final DeclinedAuthBaseInfoModel getBaseInfoModel() {
        return this.baseInfoModel;
    }

    public ScdEventDetailsConfig getEventConfig() {
        return this.eventConfig;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeclinedAuthItemModel)) {
            return false;
        }
        DeclinedAuthItemModel declinedAuthItemModel = (DeclinedAuthItemModel) other;
        // The class is final, so getItemId and getEventConfig here always return this instance's
        // own fields.
        if (!Intrinsics.areEqual(getItemId(), declinedAuthItemModel.getItemId())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseInfoModel, declinedAuthItemModel.baseInfoModel)) {
            return false;
        }
        return Intrinsics.areEqual(getEventConfig(), declinedAuthItemModel.getEventConfig());
    }

    public int hashCode() {
        return (((getItemId().hashCode() * 31) + this.baseInfoModel.hashCode()) * 31) + getEventConfig().hashCode();
    }

    public String toString() {
        return "ScdDeclinedAuthItemModel(id=" + getItemId() + ", baseInfoModel=" + this.baseInfoModel + ", eventConfig=" + getEventConfig() + ')';
    }
}
