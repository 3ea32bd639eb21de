/*
 * Holds a card selection row's check icon, name, icon and description views. It also holds three
 * bindable values (the card model, a click listener and a selected flag) for a concrete subclass
 * to fill and render.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.card.selection.view.CardSelectionAdapter;
import com.albedor.tpmw.card.app.detail.CardViewModel;

public abstract class CardSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;
  @NonNull
  public final TextView cardNameText;
  @NonNull
  public final ImageView cardIcon;
  @NonNull
  public final TextView cardDescriptionText;

  /**
   * These bindable fields have no setters in this class; they are protected so subclasses can
   * assign them and read them while binding.
   */
  @Bindable
  protected CardViewModel cardSelection;
  @Bindable
  protected CardSelectionAdapter.OnCardClickListener cardSelectionHeader;
  @Bindable
  protected boolean selected;

  protected CardSelectionItemBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final ImageView checkIcon, final TextView cardNameText,
      final ImageView cardIcon, final TextView cardDescriptionText) {
    super(bindingComponent, root, localFieldCount);
    this.checkIcon = checkIcon;
    this.cardNameText = cardNameText;
    this.cardIcon = cardIcon;
    this.cardDescriptionText = cardDescriptionText;
  }
}
