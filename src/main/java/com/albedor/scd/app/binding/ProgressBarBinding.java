/*
 * Adds a single progress bar field to the no-variables rebind body.
 */
package com.albedor.scd.app.binding;

import android.view.View;

/**
 * Base class exposing a single progress bar view.
 */
public abstract class ProgressBarBinding extends NoVariablesBinding {

    public final android.widget.ProgressBar progressBar;

    /**
     * Receives the bar already cast by the subclass.
     */
    protected ProgressBarBinding(Object data, View root, int localFieldCount
            , android.widget.ProgressBar progressBar) {
        super(data, root, localFieldCount);
        this.progressBar = progressBar;
    }

}
