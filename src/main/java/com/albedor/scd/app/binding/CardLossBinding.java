/*
 * Binds a card loss screen with three contact blocks, each with a title, a description and a
 * number or link, plus an app bar, toolbar and version view. The static id table feeds
 * mapBindings, and the private constructor casts the sixteen slots into the fields of
 * VisualVersionBinding2 and keeps the root layout itself. invalidateAll and executeBindings only
 * change dirtyFlags, because no variables or observed fields are handled.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.albedor.tpmw.core.app.presentation.visualversion.view.VisualVersionView;
import com.swisscard.prod.R;

public class CardLossBinding extends VisualVersionBinding2 {


  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Ids map to slots 1 to 15; slot 0 is the root, giving the 16 slots passed to mapBindings.
   */
  private static final SparseIntArray viewIdsSparse = new SparseIntArray();

  /**
   * Kept here because the superclass parameters do not include the root; its tag is cleared in the
   * constructor.
   */
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;




  static {
    viewIdsSparse.put(R.id.appBarLayout, 1);
    viewIdsSparse.put(R.id.toolbar, 2);
    viewIdsSparse.put(R.id.content, 3);
    viewIdsSparse.put(R.id.cardLossTitle, 4);
    viewIdsSparse.put(R.id.cardLossDescription, 5);
    viewIdsSparse.put(R.id.cardLossIcon, 6);
    viewIdsSparse.put(R.id.cardLossNumber, 7);
    viewIdsSparse.put(R.id.customerServiceTitle, 8);
    viewIdsSparse.put(R.id.customerServiceDescription, 9);
    viewIdsSparse.put(R.id.customerServiceIcon, 10);
    viewIdsSparse.put(R.id.customerServiceNumber, 11);
    viewIdsSparse.put(R.id.onlineHelpCenterTitle, 12);
    viewIdsSparse.put(R.id.onlineHelpCenterDescription, 13);
    viewIdsSparse.put(R.id.onlineHelpCenterWebsiteLink, 14);
    viewIdsSparse.put(R.id.versionName, 15);
  }

  public CardLossBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdsSparse));
  }

  private CardLossBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not slot order. The card loss and customer service
    // blocks each pass description, icon, number and title (slots 5, 6, 7, 4 and 9, 10, 11, 8),
    // while the online help block passes description, title and link (13, 12, 14).
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (MaterialButton) bindings[7]
        , (TextView) bindings[4]
        , (NestedScrollView) bindings[3]
        , (TextView) bindings[9]
        , (ImageView) bindings[10]
        , (MaterialButton) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[14]
        , (Toolbar) bindings[2]
        , (VisualVersionView) bindings[15]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 and requests a rebind, so one pass is scheduled after construction.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {

    // No expressions need evaluating; clearing the flags under the lock is the whole pass.
    synchronized(this) {
        dirtyFlags = 0;
    }

  }


}
