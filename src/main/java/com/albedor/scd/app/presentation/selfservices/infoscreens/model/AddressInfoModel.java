/*
 * Parcelable info model holding a postal address as five required text lines plus an optional
 * title resource. getDisplayItems turns the lines into text-line models in a fixed order and drops
 * blank ones, while equals, hashCode and toString cover all six fields. writeToParcel and CREATOR
 * share one layout: five strings, then an int flag, then the title only when the flag is 1. Both
 * must therefore change together.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.presentation.contactdata.model.InfoComponentTextLineModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class AddressInfoModel implements ISelfServiceInfoModel {

  /**
   * Reads fields in exactly the order writeToParcel writes them, and the flag int is consumed
   * first. A title written as 1 then 7 reads back as 7, while a lone 0 reads back as null without
   * consuming another int.
   */
  public static final Parcelable.Creator<AddressInfoModel> CREATOR = 
      new Parcelable.Creator<AddressInfoModel>() { 

    @Override
    public final AddressInfoModel createFromParcel(final Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // A leading 0 marks a missing title resource
      return new AddressInfoModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), 
          parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
    }

    @Override
    public final AddressInfoModel[] newArray(final int size) {
      return new AddressInfoModel[size];
    }
  };

  private final String addressLine1;

  private final String addressLine2;

  private final String addressLine3;

  private final String zipAndCity;

  private final String countryName;

  private final Integer titleResource;

  /**
   * All five strings must be non-null, checked up front; titleResource may be null.
   */
  public AddressInfoModel(final String addressLine1, final String addressLine2,
      final String addressLine3, final String zipAndCity, final String countryName,
      final Integer titleResource) {
    super();
    Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
    Intrinsics.checkNotNullParameter(addressLine2, "addressLine2");
    Intrinsics.checkNotNullParameter(addressLine3, "addressLine3");
    Intrinsics.checkNotNullParameter(zipAndCity, "zipAndCity");
    Intrinsics.checkNotNullParameter(countryName, "countryName");
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressLine3 = addressLine3;
    this.zipAndCity = zipAndCity;
    this.countryName = countryName;
    this.titleResource = titleResource;
  }

  @Override
  public final Integer getTitleResource() {
    return titleResource;
  }

  @Override
  public final List<InfoComponentTextLineModel> getDisplayItems() {
    // Every line is wrapped with the same fixed arguments, and the array order sets the order
    // shown on screen.
    InfoComponentTextLineModel[] elements = new InfoComponentTextLineModel[] {
        new InfoComponentTextLineModel(addressLine1, 0, 2, null),
        new InfoComponentTextLineModel(addressLine2, 0, 2, null),
        new InfoComponentTextLineModel(addressLine3, 0, 2, null),
        new InfoComponentTextLineModel(zipAndCity, 0, 2, null),
        new InfoComponentTextLineModel(countryName, 0, 2, null)
    };
    // Only lines that are not blank are shown
    List<InfoComponentTextLineModel> items = new ArrayList<>();
    for (InfoComponentTextLineModel item : CollectionsKt.listOf(elements)) {
      if (!StringsKt.isBlank(item.getLineText())) {
        items.add(item);
      }
    }
    return items;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof AddressInfoModel)) return false;
    AddressInfoModel o = (AddressInfoModel) other;
    if (!Intrinsics.areEqual(this.addressLine1, o.addressLine1)) return false;
    if (!Intrinsics.areEqual(this.addressLine2, o.addressLine2)) return false;
    if (!Intrinsics.areEqual(this.addressLine3, o.addressLine3)) return false;
    if (!Intrinsics.areEqual(this.zipAndCity, o.zipAndCity)) return false;
    if (!Intrinsics.areEqual(this.countryName, o.countryName)) return false;
    // Null titles compare equal to each other, so two addresses with the same lines and no title
    // on either are equal.
    if (!Intrinsics.areEqual((Object) this.getTitleResource(), (Object) o.getTitleResource())) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Each string is folded in by multiplying by 31 and then adding its hash. The title adds 0
    // when null, matching equals, which treats two null titles as equal.
    return ((((((this.addressLine1.hashCode() * 31 + this.addressLine2.hashCode()) * 31 + this.addressLine3.hashCode()) * 31 + this.zipAndCity.hashCode()) * 31 + this.countryName.hashCode()) * 31) + ((this.getTitleResource() == null) ? 0 : this.getTitleResource().hashCode()));
  }

  @Override
  public final String toString() {
    return "AddressInfoModel(addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", zipAndCity=" + this.zipAndCity + ", countryName=" + this.countryName + ", titleResource=" + this.getTitleResource() + ')';
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.addressLine1);
    out.writeString(this.addressLine2);
    out.writeString(this.addressLine3);
    out.writeString(this.zipAndCity);
    out.writeString(this.countryName);
    // The 0/1 flag lets null survive the parcel, since a bare int cannot hold it.
    if (this.titleResource == null) out.writeInt(0);
    else {
      out.writeInt(1);
      out.writeInt(this.titleResource.intValue());
    }
  }
}
