package com.albedor.tpmw.card.app.presentation.settings.base;

import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.settings.BaseSettingsFragment;
import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

/**
 * Base class for card related settings.
 */
public abstract class BaseCardSettings extends BaseSettingsFragment {

  /**
   * Returns the card id stored in the arguments of this fragment.
   *
   * @return The card id, never {@code null}.
   */
  protected String getCardId() {
    // Throws NullPointerException when the fragment has no arguments or no "cardId" entry, so
    // setCardId must run before this is read.
    String cardId = Preconditions.checkNotNull(
        getArguments(), "extras").getString("cardId");
    return Preconditions.checkNotNull(cardId, "cardId");
  }

  protected ParcelableTpmwSettingsOwner createSettingsOwner() {
    return ParcelableTpmwSettingsOwner.card(getCardId());
  }

  /**
   * This method may be called on the active fragment instance to set its
   * card id.
   *
   * @param cardId The card id that this fragment handles.
   */
  public void setCardId(String cardId) {
    // Existing arguments are reused so other entries survive; only the "cardId" key is replaced.
    Bundle args;
    if (getArguments() == null) {
      args = new Bundle();
    } else {
      args = getArguments();
    }

    args.putString("cardId", cardId);
    setArguments(args);
  }
}
