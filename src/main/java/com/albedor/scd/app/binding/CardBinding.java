/*
 * Gives typed, final access to a card's icon image and its title and description text views. A
 * subclass passes in the views it has already found, and the constructor stores them after the
 * base binding is set up.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView title;

    public final TextView description;

    protected CardBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final ImageView icon, final TextView title, final TextView description) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

}
