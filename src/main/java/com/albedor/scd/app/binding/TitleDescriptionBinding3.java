/*
 * Holds final references to a title, a description and a bottom text inside a LinearLayout root,
 * and passes the binding component, root and local field count to ViewDataBinding.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleDescriptionBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView title;

    /**
     * The root LinearLayout is the second parameter and becomes rootLayout, so subclasses keep no
     * separate root field.
     */
    protected TitleDescriptionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bottomText, LinearLayout rootLayout, TextView description, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.rootLayout = rootLayout;
        this.description = description;
        this.title = title;
    }
}
