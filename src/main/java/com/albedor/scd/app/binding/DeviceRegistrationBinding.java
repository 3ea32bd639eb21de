/*
 * Exposes a container, a progress bar and a single-request action view. inflate supplies the
 * default binding component, and inflateWithComponent inflates scd_fragment_device_registration
 * together with its binding.
 */
package com.albedor.scd.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.singlerequest.ScdSingleRequestActionView;
import com.swisscard.prod.R;

public abstract class DeviceRegistrationBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    public final ProgressBar progressBar;
    @NonNull
    public final ScdSingleRequestActionView singleRequestAction;

    /**
     * The parameter order (progress bar, container, action view) differs from the field order;
     * subclasses must pass views in this order.
     */
    protected DeviceRegistrationBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, ConstraintLayout container, ScdSingleRequestActionView singleRequestAction) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.container = container;
        this.singleRequestAction = singleRequestAction;
    }

    @NonNull
    public static DeviceRegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceRegistrationBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // object created for the layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.scd_fragment_device_registration, root, attachToRoot, bindingComponent);
    }
}
