package com.albedor.tpmw.settings.app.presentation;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.settings.SettingsOwner;

/**
 * A parcelable class providing comparable equals() and hashCode() methods. It captures the id and
 * type of a SettingsOwner in a parcelable model.
 *
 *
 * type: issuingAccount, card, identity
 * id: Might be absent
 */
public abstract class ParcelableTpmwSettingsOwner implements Parcelable {
  abstract String getType();
  abstract Optional<String> getId();

  /**
   * Within our settings world, one must distinguish between card settings and issuing account
   * settings.
   * @param cardId of card
   */
  public static ParcelableTpmwSettingsOwner card(@NonNull final String cardId) {
    return create("card", Optional.of(cardId));
  }

  @NonNull
  private static ParcelableTpmwSettingsOwner create(
      @NonNull final String type, @NonNull final Optional<String> id) {
    return new AutoValue_ParcelableTpmwSettingsOwner(type, id);
  }

  @NonNull
  private TextValue requireIdValue() {
    // Card and issuing account owners need an id. For them, an absent id ends here with
    // IllegalStateException.
    if (!getId().isPresent()) {
      throw new IllegalStateException(
          String.format("Id expected for type [%s], but no id found.", getType()));
    }

    return TextValue.of(getId().get());
  }

  /**
   * Within our settings world, one must distinguish between card settings and issuing account
   * settings.
   * @param issuingAccountId of issuing account
   */
  public static ParcelableTpmwSettingsOwner issuingAccount(@NonNull final String issuingAccountId) {
    return create("issuingAccount", Optional.of(issuingAccountId));
  }

  @NonNull
  public SettingsOwner getSettingsOwner() {
    // These strings must match those passed to create(). No factory in this class produces
    // "identity".
    switch (getType()) {
      case "identity":
        return SettingsOwner.identity();
      case "card":
        return SettingsOwner.card(requireIdValue());
      case "issuingAccount":
        return SettingsOwner.issuingAccount(requireIdValue());
      // Any other type string, for example from an unexpected parcel, fails with
      // IllegalArgumentException.
      default:
        throw new IllegalArgumentException(
            String.format("Unsupported type: [%s]", getType())
        );
    }
  }
}
