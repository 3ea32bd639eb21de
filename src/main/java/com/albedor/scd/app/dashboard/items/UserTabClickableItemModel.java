package com.albedor.scd.app.dashboard.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.swisscard.prod.R;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The Model class for a clickable item of the user tab.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
public final class UserTabClickableItemModel extends ItemAdapter.Item {

    /**
     * Null means the item has no action assigned to pass to UserTabActionListener.
     */
    @Getter
    @Nullable
    private final UserTabAction userAction; // Action to be occurred when this item is clicked.
    @Getter
    private final int startIconResource; // Resource for the icon shown at the start of the item.

    /**
     * Observable so the end icon can change after the item is bound; null when there is no end
     * icon.
     */
    @Getter
    @Nullable
    private final ObservableInt endIconResource; // Resource for the icon shown at the end of the item.

    @Getter
    @NonNull
    private final String title;

    @Getter
    @NonNull
    private final String subtitle;

    /**
     * Observable so the enabled state can change after binding without recreating the item.
     */
    @Getter
    @NonNull
    private final ObservableBoolean enabled;

    public UserTabClickableItemModel(@Nullable UserTabAction userAction,
                                     int startIconResource,
                                     @Nullable ObservableInt endIconResource,
                                     @NonNull String title,
                                     @NonNull String subtitle,
                                     @NonNull ObservableBoolean enabled) {
        // The layout id identifies the row type for the adapter; with callSuper = false it is left
        // out of equals and hashCode.
        super(R.layout.scd_layout_user_tab_clickable_item);

        this.userAction = userAction;
        this.startIconResource = startIconResource;
        this.endIconResource = endIconResource;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    // Written out for the Kotlin compiler, which does not run Lombok.
    @Nullable
    public ObservableInt getEndIconResource() {
        return endIconResource;
    }

    @NonNull
    public ObservableBoolean getEnabled() {
        return enabled;
    }
}
