/*
 * Binds a card defect screen whose views carry no data expressions. The static table maps each
 * view id to a slot in the array that mapBindings fills. The private constructor casts those slots
 * into the CardHeaderBinding fields, and dirtyFlags only records whether a binding pass is still
 * due. setVariable and onFieldChange leave the views untouched.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.swisscard.prod.R;

public class CardDefectBinding extends CardHeaderBinding {


  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slot numbers start at 1 because slot 0 holds the root view; the array size 11 in the public
   * constructor is the root plus these ten ids.
   */
  private static final SparseIntArray viewIdsSparse = new SparseIntArray();

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1;




  static {
    viewIdsSparse.put(R.id.appBarLayout, 1);
    viewIdsSparse.put(R.id.toolbar, 2);
    viewIdsSparse.put(R.id.deliverPinSection, 3);
    viewIdsSparse.put(R.id.cardDefectActionText, 4);
    viewIdsSparse.put(R.id.cardDefectActionArrow, 5);
    viewIdsSparse.put(R.id.cardDefectDescriptionText, 6);
    viewIdsSparse.put(R.id.showPinSection, 7);
    viewIdsSparse.put(R.id.cardStolenActionText, 8);
    viewIdsSparse.put(R.id.cardStolenActionArrow, 9);
    viewIdsSparse.put(R.id.cardStolenDescriptionText, 10);
  }

  public CardDefectBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdsSparse));
  }

  private CardDefectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (ImageView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[3]
        , (LinearLayout) bindings[0]
        , (ConstraintLayout) bindings[7]
        , (Toolbar) bindings[2]
        );
    // Clears the tag on bottomLayout; setRootTag then records this binding on the root view so it
    // can be found from that view later.
    this.bottomLayout.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings use to write
    // them.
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

    // There is nothing to write to views. The pass only resets dirtyFlags under the lock, so
    // hasPendingBindings turns false.
    synchronized(this) {
        dirtyFlags = 0;
    }

  }


}
