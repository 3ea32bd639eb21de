/*
 * Keeps the single text view of a contact line, plus the InfoComponentTextLineModel that
 * ContactDataBinding stores and reads when it binds that view.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.contactdata.model.InfoComponentTextLineModel;

public abstract class BaseContactDataBinding extends ViewDataBinding {

  /**
   * Protected so the subclass setter can store the model and executeBindings can read it; null
   * until a model is set.
   */
  protected InfoComponentTextLineModel contactData;
  public final TextView text;


  protected BaseContactDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

}
