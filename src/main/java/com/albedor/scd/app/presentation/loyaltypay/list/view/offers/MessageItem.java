/*
 * Value object for a list message row, holding an optional title and an optional description. Each
 * is a string resource id that the view holder resolves, and null means that text is not shown.
 * Equality and hashing compare both fields. The companion builds the message shown when offer
 * creation is disabled, taking its description from LoyaltyPayTextProvider for the given program.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.offerlist.LoyaltyPayTextProvider;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a message to be displayed in list.
 */
public final class MessageItem implements ListItem {
  public static final Companion Companion = new Companion(null);
  private final Integer title;
  private final Integer description;

  public MessageItem(Integer title, Integer description) {
    this.title = title;
    this.description = description;
  }

  public final Integer getDescription() {
    return this.description;
  }

  public final Integer getTitle() {
    return this.title;
  }

  public MessageItem(Integer title, Integer description, int defaultsMask, DefaultConstructorMarker marker) {
    // Bit 1 of the mask replaces title with null and bit 2 replaces description, so a mask of 3
    // gives an item with neither.
    this((defaultsMask & 1) != 0 ? null : title, (defaultsMask & 2) != 0 ? null : description);
  }

  public MessageItem() {
    this((Integer)null, (Integer)null, 3, (DefaultConstructorMarker)null);
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof MessageItem)) {
      return false;
    } else {
      MessageItem otherItem = (MessageItem)other;
      if(!Intrinsics.areEqual(this.title, otherItem.title)) {
        return false;
      } else if(!Intrinsics.areEqual(this.description, otherItem.description)) {
        return false;
      }

      return true;
    }
  }

  @Override
  public int hashCode() {
    Integer value = this.title;
    int descriptionHash = 0;
    // Nulls hash to 0 and an Integer hashes to its value, so title 7 and description 5 give 7 * 31
    // + 5 = 222.
    int result = ((value == null ? 0 : value.hashCode()) * 31);
    value = this.description;
    if(value != null) {
      descriptionHash = value.hashCode();
    }

    return result + descriptionHash;
  }

  @Override
  public String toString() {
    return "ScdLoyaltyPayMessageItem(title=" + this.title + ", description=" + this.description + ")";
  }

  public static final class Companion {
    public final MessageItem fromLoyaltyProgram(LoyaltyProgram loyaltyProgram) {
      // The title is fixed; only the description id varies with the program.
      Integer title = Integer.valueOf(R.string.scd_loyaltyPay_offerList_message_disabledOfferCreation_title_text);
      LoyaltyPayTextProvider textProvider = LoyaltyPayTextProvider.INSTANCE;
      return new MessageItem( title, textProvider.getDisabledOfferMessageId(loyaltyProgram));
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
