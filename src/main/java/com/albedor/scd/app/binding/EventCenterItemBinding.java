/*
 * Holds an event center item's header, which is itself a binding for a nested layout. It also
 * holds the bindable item model and details listener that a concrete subclass fills and binds.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthItemModel;
import com.albedor.scd.app.presentation.eventcenter.model.EventDetailsConfigListener;

public abstract class EventCenterItemBinding extends ViewDataBinding {
  @NonNull
  public final EventCenterItemBaseBinding header;

  /**
   * Protected so that subclasses can set and read them; this class declares no setters.
   */
  @Bindable
  protected DeclinedAuthItemModel eventCenterItem;
  @Bindable
  protected EventDetailsConfigListener eventDetailsConfigListener;

  protected EventCenterItemBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final EventCenterItemBaseBinding header) {
    super(bindingComponent, root, localFieldCount);
    this.header = header;
  }
}
