/*
 * Package-private wrapper that stores one Android Resources reference, set once at construction
 * and never replaced.
 */
package com.albedor.tpmw.core.resources;

import android.content.res.Resources;

/**
 * Internal Holder
 */
class ResourcesHolder {
    private final Resources resources;

    ResourcesHolder(Resources resources) {
        this.resources = resources;
    }
}
