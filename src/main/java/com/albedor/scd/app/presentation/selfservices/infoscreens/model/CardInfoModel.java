/*
 * Parcelable info model for a card: a name, a description and a required int title resource.
 * getDisplayItems always returns both text lines, blank or not, with the name first and then the
 * description. The parcel layout is two strings then one int, with no presence flag, because the
 * title cannot be missing.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.presentation.contactdata.model.InfoComponentTextLineModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CardInfoModel implements ISelfServiceInfoModel {

  public static final Parcelable.Creator<CardInfoModel> CREATOR = 
      new Parcelable.Creator<CardInfoModel>() { 

    @Override
    public final CardInfoModel createFromParcel(final Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new CardInfoModel(parcel.readString(), parcel.readString(), parcel.readInt());
    }

    @Override
    public final CardInfoModel[] newArray(final int size) {
      return new CardInfoModel[size];
    }
  };

  private final String cardName;

  private final String cardDescription;

  /**
   * Held as a primitive, so unlike the address and case-history models the title is never null.
   */
  private final int titleResource;

  public CardInfoModel(final String cardName, final String cardDescription, final int titleResource) {
    super();
    Intrinsics.checkNotNullParameter(cardName, "cardName");
    Intrinsics.checkNotNullParameter(cardDescription, "cardDescription");
    this.cardName = cardName;
    this.cardDescription = cardDescription;
    this.titleResource = titleResource;
  }

  @Override
  public final Integer getTitleResource() {
    // Autoboxes the int to fit the interface's Integer return type; callers always get a non-null
    // value.
    return titleResource;
  }

  @Override
  public final List<InfoComponentTextLineModel> getDisplayItems() {
    InfoComponentTextLineModel[] elements = new InfoComponentTextLineModel[] {
        new InfoComponentTextLineModel(cardName, 0, 2, null),
        new InfoComponentTextLineModel(cardDescription, 0, 2, null)
    };
    // Unlike the address model, no blank filtering happens, so an empty description still yields a
    // second line.
    return CollectionsKt.listOf(elements);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof CardInfoModel)) return false;
    CardInfoModel o = (CardInfoModel) other;
    if (!Intrinsics.areEqual(this.cardName, o.cardName)) return false;
    if (!Intrinsics.areEqual(this.cardDescription, o.cardDescription)) return false;
    // Compares the unboxed titles by value, so equal ids match even when boxed into distinct
    // Integer objects.
    if (!Intrinsics.areEqual(Integer.valueOf(this.getTitleResource().intValue()), Integer.valueOf(o.getTitleResource().intValue()))) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return (((this.cardName.hashCode() * 31 + this.cardDescription.hashCode()) * 31) + this.getTitleResource().hashCode());
  }

  @Override
  public final String toString() {
    return "CardInfoModel(cardName=" + this.cardName + ", cardDescription=" + this.cardDescription + ", titleResource=" + this.getTitleResource().intValue() + ')';
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // Write order must match the read order in CREATOR: name, description, then title.
    out.writeString(this.cardName);
    out.writeString(this.cardDescription);
    out.writeInt(this.titleResource);
  }
}
