/*
 * Pairs a progress bar and a list view in final fields, both supplied once through the constructor
 * by a subclass.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Nothing here toggles the progress bar; callers reach both views through the public fields.
     */
    protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
