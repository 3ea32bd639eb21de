/*
 * Binds a card view that holds a title and a description text. The constructor maps the card root
 * and two ids into a three-slot array, passes the texts to BaseTitleDescriptionBinding and keeps
 * the card itself. The remaining methods only manage dirtyFlags, since no variables are bound.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class TitleDescriptionBinding2 extends BaseTitleDescriptionBinding {


  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * titleText is slot 1 and descriptionText slot 2; slot 0 is the card root.
   */
  private static final SparseIntArray viewIdsSparse = new SparseIntArray();


  private final CardView cardView;

  /**
   * -1 keeps the binding pending until the constructor's invalidateAll and the first
   * executeBindings run.
   */
  private long dirtyFlags = -1;




  static {
    viewIdsSparse.put(R.id.titleText, 1);
    viewIdsSparse.put(R.id.descriptionText, 2);
  }

  public TitleDescriptionBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsSparse));
  }

  private TitleDescriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Description (slot 2) precedes title (slot 1) to match the superclass parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.cardView = (CardView) bindings[0];
    // Clears the card's tag before setRootTag records this binding on the root view.
    this.cardView.setTag(null);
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

    // Only clears the flags under the lock; no view is written.
    synchronized(this) {
        dirtyFlags = 0;
    }

  }


}
