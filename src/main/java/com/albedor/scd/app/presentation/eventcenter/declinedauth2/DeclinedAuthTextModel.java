/*
 * Holds a required, non-null title and description. It defines no equals or hashCode, so instances
 * compare by identity, unlike the other models in this package.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

import kotlin.jvm.internal.Intrinsics;

public final class DeclinedAuthTextModel {
    private final String title;
    private final String description;

    public DeclinedAuthTextModel(String title, String description) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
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
