/*
 * Binds a loyalty pay screen that includes a summary layout as a nested binding. The static tables
 * tell mapBindings that slot 1 holds an include stored in slot 2, and they map four view ids to
 * slots 3 to 6. The constructor hands these to ScrollToolbarBinding and registers summary as
 * contained. Invalidation, pending checks and execution all cascade to summary, and a change of
 * summary as a whole marks this binding dirty through onFieldChange.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class LoyaltyPayBinding2 extends ScrollToolbarBinding {

  /**
   * There are seven slots: the root at 0, contentLayout at 1, the included summary at 2 and the
   * ids at 3 to 6.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdsSparse;

  private final ConstraintLayout contentLayout;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    // The include sits inside slot 1 (contentLayout); its binding is created from the named layout
    // resource and stored in slot 2.
    includedLayouts.setIncludes(1, new String[] {"scd_layout_loyaltypay_summary"},
        new int[] {2},
        new int[] {R.layout.scd_layout_loyaltypay_summary});

    viewIdsSparse = new SparseIntArray();
    viewIdsSparse.put(R.id.toolbar, 3);
    viewIdsSparse.put(R.id.scrollView, 4);
    viewIdsSparse.put(R.id.creditText, 5);
    viewIdsSparse.put(R.id.frameLayout, 6);
  }

  public LoyaltyPayBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdsSparse));
  }

  private LoyaltyPayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because summary is the one observed field; its local id 0 is the value
    // onFieldChange switches on.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (FrameLayout) bindings[6]
        , (ScrollView) bindings[4]
        , (AbstractTwoTextBinding) bindings[2]
        , (Toolbar) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    // Makes this the containing binding of summary, so rebind requests from summary are routed
    // through this binding.
    setContainedBinding(summary);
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
    // Pending work in the included binding also counts as pending here.
    if (summary.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation, distinct from bit 0x1, which is set when summary
        // changes.
        dirtyFlags = 2;
    }
    // summary is invalidated too, so its views refresh in the same rebind.
    summary.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Local field 0 is the summary binding; any other id is not observed and falls through to
        // false.
        return onSummaryChanged((AbstractTwoTextBinding) object, fieldId);
      }
    }
    return false;
  }
  private boolean onSummaryChanged(AbstractTwoTextBinding Summary, int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
          // Returning true tells the framework this binding needs a rebind.
          dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {

    synchronized(this) {
        dirtyFlags = 0;
    }

    // Nothing is bound here directly; this runs summary's pending bindings so the include updates
    // in the same pass.
    ViewDataBinding.executeBindingsOn(summary);
  }

}
