/*
 * Binds the address details layout to view references without binding any data variables. The
 * public constructor walks the inflated view tree with mapBindings into a 16-slot array, using
 * sViewsWithIds to put each view that has a known id into its slot. The private constructor casts
 * those slots into the base class views. After that only the dirty flag changes: invalidateAll
 * marks the binding pending and requests a rebind, and executeBindings clears the flag without
 * updating any view.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class AddressBinding extends DetailsBinding
{
  /**
   * With no included layouts, mapBindings fills slots only from view tags and from the id table
   * below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes=null;
  @Nullable
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();

  static {
    // Each entry puts a layout id into a slot of the bindings array. Slot 0 is not listed and
    // slots 1 to 15 are, so the public constructor asks for 16 slots. Adding an id here means
    // raising that count.
    sViewsWithIds.put(R.id.address_title,1);
    sViewsWithIds.put(R.id.companyInfo,2);
    sViewsWithIds.put(R.id.companyName,3);
    sViewsWithIds.put(R.id.companyRecipient,4);
    sViewsWithIds.put(R.id.personInfo,5);
    sViewsWithIds.put(R.id.salutation,6);
    sViewsWithIds.put(R.id.name,7);
    sViewsWithIds.put(R.id.address,8);
    sViewsWithIds.put(R.id.address2,9);
    sViewsWithIds.put(R.id.address3,10);
    sViewsWithIds.put(R.id.zipCodeAndCity,11);
    sViewsWithIds.put(R.id.country,12);
    sViewsWithIds.put(R.id.divider,13);
    sViewsWithIds.put(R.id.bottomDescription,14);
    sViewsWithIds.put(R.id.button_changeAddress,15);
  }

  /**
   * Starts at -1 so that every bit is set and hasPendingBindings reports true until the first
   * executeBindings run.
   */
  private long mDirtyFlags = -1;

  public AddressBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
      this(bindingComponent,root,mapBindings(bindingComponent,root,16,
        sIncludes,sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private AddressBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
      // Arguments follow the base constructor's parameter order, not slot order. For example, slot
      // 8, the view with id address, is the first view argument and is cast to TextView.
      super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[14]
      , (android.widget.Button) bindings[15]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[12]
      , (android.view.View) bindings[13]
      , (android.widget.TextView) bindings[7]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[11]
      );
    this.secondSection.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
