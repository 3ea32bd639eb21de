/*
 * Holds the four text views of a card details layout as final fields. CardDetailsBinding fills
 * them from its mapped view array and supplies the binding methods.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCardDetailsBinding extends ViewDataBinding {

  public final TextView cardDescription;
  public final TextView cardName;
  public final TextView cardTypeTitle;
  public final TextView expirationDate;

  /**
   * All four parameters are TextView and are matched by position, so a subclass must pass
   * description, name, type title, then expiration date; a swapped argument compiles and puts text
   * in the wrong view.
   */
  protected BaseCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardDescription, TextView cardName, TextView cardTypeTitle, TextView expirationDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDescription = cardDescription;
    this.cardName = cardName;
    this.cardTypeTitle = cardTypeTitle;
    this.expirationDate = expirationDate;
  }

}
