package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthTextModel;

public class EventItemBindingImpl extends EventItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There is no id map, so all three views are reached by slot number alone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public EventItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private EventItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Slot 2 is the primary text, slot 1 the secondary text and slot 0 the root.
    super(_bindingComponent, _root, 0
        , (android.widget.TextView) _bindings[2]
        , (android.widget.TextView) _bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
        );
    // All three views, the root included, get their tag cleared.
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * rebinds variables for the current state of the bound View.
   */
  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // The flags are copied and reset under the lock. A change made during this pass sets a
          // fresh bit and triggers another rebind.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }

        DeclinedAuthTextModel eventItem = mEventItem;
        java.lang.String eventItemSecondaryText = null;
        java.lang.String eventItemPrimaryText = null;

        // The mask 0x3 covers bit 0x1 from setEventItem and bit 0x2 from D, so either one
        // refreshes both texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, and null is then written to both views.
                if (eventItem != null) {
                    // read eventItem.secondaryText
                    eventItemSecondaryText = eventItem.getDescription();
                    // read eventItem.primaryText
                    eventItemPrimaryText = eventItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, eventItemPrimaryText);
            TextViewBindingAdapter.setText(this.secondaryText, eventItemSecondaryText);
        }
  }
  /**
   * Determines if the binding already has pending updates.
   *
   * @return true if rebinding is pending.
   */
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }
  /**
   * Marks the binding as having pending updates.
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
          // This assigns rather than ORs, so any pending 0x1 bit is replaced. Both bits fall
          // inside the 0x3 mask, so a rebind still happens.
          mDirtyFlags = 0x2L;
      }
      requestRebind();
  }
  /**
   * Sets the variable {@code variableId} to be {@code value}.
   *
   * @return {@code true} if the variable was found and set, {@code false} if the variableId is not
   *     used by this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;
      // variable id 6 is the event item
      if (6 == variableId) {
          // A value of the wrong type throws ClassCastException here.
          setEventItem((DeclinedAuthTextModel) value);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

    @Override
    public void setEventItem(@Nullable DeclinedAuthTextModel EventItem) {
        this.mEventItem = EventItem;
        synchronized(this) {
            // OR keeps any bit already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
  /**
   * No fields are observed, so a rebind is never deferred.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
}
