/*
 * Abstract base for an event-center row binding. It keeps the four text views that a subclass
 * supplies and the event model. It declares setEventItem so callers can assign the model without
 * knowing the concrete binding class.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthBaseInfoModel;

public abstract class EventCenterItemBaseBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView subtitle;
    public final TextView merchant;
    public final TextView detail;

    /**
     * Read by subclasses when binding; nothing in this base class reads it.
     */
    protected DeclinedAuthBaseInfoModel mEventItem;


    protected EventCenterItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView title,
                                         TextView subtitle,
                                         TextView merchant,
                                         TextView detail) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
        this.subtitle = subtitle;
        this.merchant = merchant;
        this.detail = detail;
    }

    public abstract void setEventItem(@Nullable DeclinedAuthBaseInfoModel eventItem);
}
