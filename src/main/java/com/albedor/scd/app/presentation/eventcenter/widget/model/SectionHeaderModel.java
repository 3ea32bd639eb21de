package com.albedor.scd.app.presentation.eventcenter.widget.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A section header of the event center list: an icon and a title, both as resources.
 */
public final class SectionHeaderModel {

    @DrawableRes
    private final int image;

    @StringRes
    private final int title;

    public SectionHeaderModel(@DrawableRes int image, @StringRes int title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }
}
