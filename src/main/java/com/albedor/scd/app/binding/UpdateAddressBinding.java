/*
 * Binds the update address screen: a root constraint layout with a toolbar, a next-button text, a
 * fragment container and a progress bar. The id table and mapBindings fill a five-slot array that
 * the constructor passes to ProgressToolbarBinding. Since no variables are bound, the other
 * methods only set and clear dirtyFlags.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class UpdateAddressBinding extends ProgressToolbarBinding {


  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Ids take slots 1 to 4; slot 0 is the root, so mapBindings gets 5.
   */
  private static final SparseIntArray viewIdsSparse = new SparseIntArray();

  private long dirtyFlags = -1;




  static {
    viewIdsSparse.put(R.id.toolbar, 1);
    viewIdsSparse.put(R.id.toolbarNextButton, 2);
    viewIdsSparse.put(R.id.updateAddressFragmentContainer, 3);
    viewIdsSparse.put(R.id.progressBar, 4);
  }

  public UpdateAddressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsSparse));
  }

  private UpdateAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order is root, progress bar, toolbar, next button, container (slots 0, 4, 1,
    // 2, 3).
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ProgressBar) bindings[4]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[3]
        );
    // rootLayout is a superclass field; clearing its tag and calling setRootTag ties the root view
    // to this binding.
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
    synchronized(this) {
        // 1 is nonzero, so hasPendingBindings reports true until the scheduled pass clears it.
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
