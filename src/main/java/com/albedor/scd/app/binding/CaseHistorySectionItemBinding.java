/*
 * Exposes one TextView, sectionText, and inflates the scd_layout_case_history_section_item layout
 * together with its binding; inflate supplies the default binding component and
 * inflateWithComponent does the inflation.
 */
package com.albedor.scd.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public abstract class CaseHistorySectionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView sectionText;

    protected CaseHistorySectionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView sectionText) {
        super(bindingComponent, root, localFieldCount);
        this.sectionText = sectionText;
    }

    @NonNull
    public static CaseHistorySectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CaseHistorySectionItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding object created for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.scd_layout_case_history_section_item, root, attachToRoot, bindingComponent);
    }
}
