/*
 * Binds one InfoComponentTextLineModel to a single text view. A caller sets the model through
 * setVariable with id 6 or through setContactData directly; either path marks bit 0x1 dirty and
 * requests a rebind. executeBindings then reads the model's text and typeface and hands them to
 * ViewBindings. invalidateAll uses bit 0x2, so a full refresh runs the same path.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.presentation.contactdata.model.InfoComponentTextLineModel;

public class ContactDataBinding extends BaseContactDataBinding {


  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * The root text view is the only bound view and needs no id lookup, so the single slot passed to
   * mapBindings is the root.
   */
  private static final SparseIntArray viewIdsSparse = null;

  public ContactDataBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsSparse));
  }

  /**
   * Bit 0x1 marks a new contactData and bit 0x2 a full invalidation. This initializer runs after
   * super() returns but before the rest of the constructor body, so the value 2 from invalidateAll
   * is what remains.
   */
  private long dirtyFlags = -1;
  private ContactDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    this.text.setTag(null);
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
        dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Every other id returns false, telling the caller the variable does not belong to this
    // layout.
    if (6 == variableId) {
      setContactData((InfoComponentTextLineModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * There is no null check: a null model is stored and later bound as null text with style 0.
   */
  public void setContactData(InfoComponentTextLineModel ContactData) {
    this.contactData = ContactData;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    // Notifies property 6 before requesting the rebind, so observers of this binding see the
    // change.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int typeStyleContact = 0;
    java.lang.String textContact = null;
    InfoComponentTextLineModel contactData = this.contactData;
    // Either bit triggers a read. For example, invalidateAll leaves the flags at 2, and 2 & 0x3 =
    // 2, so the model is read even if setContactData was never called.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null model the defaults stay, so setTextOrHide receives null and setTextStyle
      // receives 0.
      if (contactData != null) {
        typeStyleContact = contactData.getTypeFace();
        textContact = contactData.getLineText();
      }
    }
    // Same mask as above; the text is applied before its style.
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindings.setTextOrHide(this.text, textContact);
      ViewBindings.setTextStyle(this.text, typeStyleContact);
    }
  }

}
