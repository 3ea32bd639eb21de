/*
 * Binds the update address confirmation screen: a scroll area with an icon, title, description and
 * recycler list, a widget card, and a bottom layout with a progress button. mapBindings fills ten
 * slots from the id table, and the constructor hands them to BottomActionBinding in its parameter
 * order. Because no variables or observed fields are handled, the remaining methods only track
 * dirtyFlags between invalidateAll and executeBindings.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.swisscard.prod.R;

public class UpdateAddressConfirmationBinding extends BottomActionBinding {



  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Ids take slots 1 to 9; slot 0 is the root constraint layout, for 10 slots in total.
   */
  private static final SparseIntArray viewIdsSparse = new SparseIntArray();

  private long dirtyFlags = -1;




  static {
    viewIdsSparse.put(R.id.updateAddressConfirmationNestedScrollView, 1);
    viewIdsSparse.put(R.id.updateAddressConfirmationInformationConstraintLayout, 2);
    viewIdsSparse.put(R.id.updateAddressConfirmationIcon, 3);
    viewIdsSparse.put(R.id.updateAddressConfirmationTitle, 4);
    viewIdsSparse.put(R.id.updateAddressConfirmationDescription, 5);
    viewIdsSparse.put(R.id.updateAddressConfirmationRecyclerView, 6);
    viewIdsSparse.put(R.id.widgetContainer, 7);
    viewIdsSparse.put(R.id.bottomLayout, 8);
    viewIdsSparse.put(R.id.updateAddressConfirmationButton, 9);
  }

  public UpdateAddressConfirmationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdsSparse));
  }

  private UpdateAddressConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order starts with the bottom views (slots 8 and 9) and passes the root (slot
    // 0) eighth, so slot order and argument order differ throughout.
    super(bindingComponent, root, 0
        , (BottomElevationView) bindings[8]
        , (ProgressButton) bindings[9]
        , (TextView) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (NestedScrollView) bindings[1]
        , (ScdRecyclerView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (CardView) bindings[7]
        );
    // itemsLayout is a superclass field; its tag is cleared before setRootTag records this binding
    // on the root view.
    this.itemsLayout.setTag(null);
    setRootTag(root);
    // Runs last, so every field is set before the first rebind is requested.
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
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ignores both the id and the variable and reports true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {

    // Only clears dirtyFlags under the lock, which is what makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
        dirtyFlags = 0;
    }

  }


}
