/*
 * Binds the card details layout by mapping its root linear layout and four text views into an
 * array and handing the texts to BaseCardDetailsBinding. No data variables are bound, so after
 * construction the only changing state is dirtyFlags, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class CardDetailsBinding extends BaseCardDetailsBinding {


  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot; slot 0 is the root, so mapBindings is asked for 5 slots for
   * these four ids.
   */
  private static final SparseIntArray viewIdsSparse = new SparseIntArray();


  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;




  static {
    viewIdsSparse.put(R.id.cardTypeTitle, 1);
    viewIdsSparse.put(R.id.cardName, 2);
    viewIdsSparse.put(R.id.cardDescription, 3);
    viewIdsSparse.put(R.id.expirationDate, 4);
  }

  public CardDetailsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsSparse));
  }

  /**
   * Slot 3 (cardDescription) goes first and slot 1 (cardTypeTitle) third, matching the superclass
   * parameter order rather than the slot order.
   */
  private CardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    // The root is kept here because the superclass takes only the text views.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Sets the pending flag under the lock before requestRebind schedules the pass;
    // hasPendingBindings stays true until executeBindings runs.
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {

    synchronized(this) {
        dirtyFlags = 0;
    }

  }


}
