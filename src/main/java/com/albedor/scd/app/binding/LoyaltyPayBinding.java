/*
 * Binds the loyalty pay screen, whose content area includes a summary layout with its own child
 * binding, and passes binding work on to that child. The public constructor maps eight slots, and
 * the private constructor registers the child with setContainedBinding. invalidateAll,
 * hasPendingBindings and executeBindings each also act on the child, so it is refreshed and
 * reported together with this binding. A change reported for local field 0 sets bit 0x1 here.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class LoyaltyPayBinding extends TabsBinding
{
  /**
   * The size of 8 matches the eight-slot array passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes=new ViewDataBinding.IncludedLayouts(8);
  @Nullable
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();

  static {
    // The summary layout is included inside view slot 1, and its binding is stored in slot 2,
    // which the constructor casts to AbstractTwoTextBinding.
    sIncludes.setIncludes(1,new String[] {"scd_layout_loyaltypay_summary"},new int[] {2},new int[] {R.layout.scd_layout_loyaltypay_summary
    });
    // Slots 3 to 7 come from ids, after slots 1 and 2 used by the include. Slot 0 becomes the root
    // LinearLayout.
    sViewsWithIds.put(R.id.appBarLayout,3);
    sViewsWithIds.put(R.id.toolbar,4);
    sViewsWithIds.put(R.id.swipeRefreshLayout,5);
    sViewsWithIds.put(R.id.tabLayout,6);
    sViewsWithIds.put(R.id.viewPager,7);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public LoyaltyPayBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
      this(bindingComponent,root,mapBindings(bindingComponent,root,8,
        sIncludes,sViewsWithIds));
  }

  /**
   * fieldId 0 is the library's id for a change to all properties. Only then is bit 0x1 set and
   * true returned, which makes the library request a rebind.
   */
  private boolean onChangeSummary(AbstractTwoTextBinding Summary,int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
          return true;
      }
    }
    // A pending child makes this binding pending, even when its own flags are zero.
    if(twoTextLayout.hasPendingBindings())   {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    twoTextLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSummary((AbstractTwoTextBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This binding updates none of its own views. It only runs the child's pending bindings.
    ViewDataBinding.executeBindingsOn(twoTextLayout);
  }
  private LoyaltyPayBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
      // A local field count of 1 reserves field 0, which onFieldChange sends to onChangeSummary.
      super(bindingComponent, root, 1
      , (com.google.android.material.appbar.AppBarLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[1]
      , (AbstractTwoTextBinding) bindings[2]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
      , (com.google.android.material.tabs.TabLayout) bindings[6]
      , (androidx.appcompat.widget.Toolbar) bindings[4]
      , (androidx.viewpager.widget.ViewPager) bindings[7]
      );
    this.contentLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setContainedBinding ties the child to this parent, so rebind requests from the child are
    // routed through this binding.
    setContainedBinding(twoTextLayout);
    setRootTag(root);
    invalidateAll();
  }

}
