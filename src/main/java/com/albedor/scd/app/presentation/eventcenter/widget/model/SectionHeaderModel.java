package com.albedor.scd.app.presentation.eventcenter.widget.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.swisscard.prod.R;

/**
 * The header row of the event center widget: an icon and a title, both as resources.
 */
public final class SectionHeaderModel extends ItemAdapter.Item {

    @DrawableRes
    private final int image;

    @StringRes
    private final int title;

    public SectionHeaderModel(@DrawableRes int image, @StringRes int title) {
        super(R.layout.scd_layout_event_center_widget_section_header_item);
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Two headers are the same row when they show the same icon and title.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SectionHeaderModel)) {
            return false;
        }
        SectionHeaderModel that = (SectionHeaderModel) other;
        return image == that.image && title == that.title;
    }

    @Override
    public int hashCode() {
        return 31 * image + title;
    }
}
