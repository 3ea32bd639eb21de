/*
 * Binds a contact data model to a card that holds a recycler list and a text view. setContactData,
 * or setVariable with the matching id, stores the model, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock,
 * reads the model's wrappers and title, and pushes them to the recycler view and the text view.
 * There is no id table, so all three views come from tags in the layout.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.presentation.contactdata.model.ContactDataComponentModel;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;

public class ContactDataListBinding extends ScdRecyclerTextBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes=null;
  @Nullable
  private static final SparseIntArray sViewsWithIds=null;

  @NonNull
  private final CardView cardView;

  /**
   * Bit 0x1 marks a changed model and bit 0x2 a full invalidation. Starting at -1 sets both bits.
   */
  private long mDirtyFlags = -1;

  public ContactDataListBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
      this(bindingComponent,root,mapBindings(bindingComponent,root,3,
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The id checked here is the one setContactData passes to notifyPropertyChanged. Any other id
    // leaves the binding unchanged and returns false.
    if (6 == variableId) {
        setContactData((ContactDataComponentModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setContactData(@Nullable ContactDataComponentModel ContactData) {
    this.mContactDataModel = ContactData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a setContactData that arrives during
    // this pass sets a fresh bit for a later pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactDataComponentModel contactData = this.mContactDataModel;
    String contactDataTitle = null;
    ScdRecyclerView.ModelWrapper[] modelWrappersContactData = null;

    // Mask 0x3 covers both bits. After only setContactData the flags are 0x1, and 0x1 & 0x3 is 1,
    // so the views are updated. With a null model both values stay null and are still pushed to
    // the views.
    if ((dirtyFlags & 0x3L) != 0) {

        if (contactData != null) {
          // read contactData.modelWrappers
          modelWrappersContactData = contactData.getModelWrappers();
          // read contactData.title
          contactDataTitle = contactData.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.scdRecyclerView.setModelWrappers(modelWrappersContactData);
      ViewBindings.setTextOrHide(this.emptyView, contactDataTitle);
    }
  }
  private ContactDataListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.scdRecyclerView.setTag(null);
    this.emptyView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
