package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

import f.b0.d.l;

/**
 * Title and description pair. It has no equals or hashCode, so instances compare by identity.
 */
public final class DeclinedAuthTextModel {
    private final String title;
    private final String description;

    public DeclinedAuthTextModel(String title, String description) {
        l.e(title, "title");
        l.e(description, "description");
        this.title = title;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }
}
