package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * Holds the app bar and toolbar of a screen whose content is a fragment declared in the layout.
 */
public abstract class ActivityAppBarBinding extends NoVariablesBinding {
    @NonNull
    public final Toolbar toolbar;

    protected ActivityAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
