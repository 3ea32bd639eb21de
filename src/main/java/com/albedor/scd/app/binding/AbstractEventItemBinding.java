/*
 * Declares the declined-authorisation card's views and its @Bindable model, and leaves the
 * rebinding to a subclass. The subclass maps the layout, passes the resolved views up through the
 * constructor and defines how setEventItem applies the model.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthCardWidgetModel;

/**
 * Base binding of the declined-authorisation card widget: the included base-info header, the card
 * icon and the card's name and description.
 */
public abstract class AbstractEventItemBinding extends ViewDataBinding {
    /**
     * The included base-info header keeps its own binding, so its views are reached through it,
     * not through fields here.
     */
    @NonNull
    public final EventCenterItemBaseBinding header;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The model is readable only by subclasses; it changes through setEventItem.
     */
    @Bindable
    protected DeclinedAuthCardWidgetModel eventItem;

    /**
     * Views arrive already cast by the subclass; the header, texts and root stay reachable as
     * final public fields.
     */
    protected AbstractEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EventCenterItemBaseBinding header
            , TextView subtitleText
            , ImageView cardIcon
            , TextView titleText
            , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public abstract void setEventItem(@Nullable DeclinedAuthCardWidgetModel eventItem);
}
