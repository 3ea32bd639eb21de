/*
 * Item model for the user tab's header row. Its ItemAdapter.Item constructor binds it to
 * scd_layout_user_tab_header_item, and it holds a single header string. Lombok generates the
 * getter and toString, and bases equality on the header alone, ignoring superclass fields.
 */
package com.albedor.scd.app.dashboard.items;

import androidx.annotation.NonNull;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.swisscard.prod.R;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Model class for {@code <layout/scd_layout_user_tab_header_item.xml>}.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
public final class UserTabHeaderItemModel extends ItemAdapter.Item {

    @Getter
    @NonNull
    private final String header;

    public UserTabHeaderItemModel(@NonNull String header) {
        super(R.layout.scd_layout_user_tab_header_item);

        this.header = header;
    }
}
