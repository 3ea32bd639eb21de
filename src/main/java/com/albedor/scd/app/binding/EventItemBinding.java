/*
 * Abstract binding for an event row: two text views, the root ConstraintLayout and the
 * DeclinedAuthTextModel being shown, kept in mEventItem. setEventItem is abstract;
 * EventItemBindingImpl stores the model, marks the binding dirty and requests a rebind, which then
 * copies the model's title into primaryText and its description into secondaryText.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthTextModel;

public abstract class EventItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected DeclinedAuthTextModel mEventItem;

  protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.rootLayout = rootLayout;
  }

  public abstract void setEventItem(DeclinedAuthTextModel eventItem);
}
