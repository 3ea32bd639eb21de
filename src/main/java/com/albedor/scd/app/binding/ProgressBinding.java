/*
 * Gives typed access to a progress bar and offers two inflate entry points. Both reach
 * inflateInternal with the same layout resource; they differ only in which binding component is
 * supplied. The resulting binding's progressBar field is filled by the subclass constructor.
 */
package com.albedor.scd.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public abstract class ProgressBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    protected ProgressBinding(final Object bindingComponent, final View root, final int localFieldCount, final ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies the process-wide default component from DataBindingUtil and delegates to the
        // four-argument overload. This keeps a single path into inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProgressBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root; root may be null only if
        // nothing is to be attached.
        return inflateInternal(inflater, R.layout.scd_layout_case_history_progress_item, root, attachToRoot, bindingComponent);
    }

}
