/*
 * Holds the title and description text views of one layout; TitleDescriptionBinding2 supplies them
 * from its mapped view array.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleDescriptionBinding extends ViewDataBinding {

  public final TextView descriptionText;
  public final TextView titleText;

  /**
   * Description comes before title here, the reverse of the field order, and both are TextView, so
   * callers must keep this parameter order.
   */
  protected BaseTitleDescriptionBinding(Object bindingComponent, View root, int localFieldCount,
      TextView descriptionText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

}
