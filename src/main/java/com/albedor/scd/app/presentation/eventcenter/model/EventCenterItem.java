/*
 * Base list item for the event center that stores an id and a details config and passes its layout
 * resource to ItemAdapter.Item. getIdentifier returns the subclass's getItemId rather than the
 * stored id field.
 */
package com.albedor.scd.app.presentation.eventcenter.model;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.tpmw.core.common.TextValue;

public abstract class EventCenterItem extends ItemAdapter.Item {

    private final TextValue id;
    private final ScdEventDetailsConfig eventConfig;

    public EventCenterItem(
            final TextValue id,
            ScdEventDetailsConfig eventConfig,
            final int layoutResId
    ) {
        super(layoutResId);
        this.id = id;
        this.eventConfig = eventConfig;
    }

    public abstract TextValue getItemId();

    public TextValue getIdentifier() {
        return getItemId();
    }
}
