/*
 * Parcelable info model that carries only an optional title resource and no text lines;
 * getDisplayItems always returns an empty list. Its parcel layout is a 0/1 flag followed by the
 * title only when the flag is 1. No equals or hashCode is defined here, so instances compare by
 * identity.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.presentation.contactdata.model.InfoComponentTextLineModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CaseHistoryInfoModel implements ISelfServiceInfoModel {

  public static final Parcelable.Creator<CaseHistoryInfoModel> CREATOR = 
      new Parcelable.Creator<CaseHistoryInfoModel>() { 

    @Override
    public final CaseHistoryInfoModel createFromParcel(final Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // A leading 0 marks a missing title resource
      return new CaseHistoryInfoModel(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
    }

    @Override
    public final CaseHistoryInfoModel[] newArray(final int size) {
      return new CaseHistoryInfoModel[size];
    }
  };

  private final Integer titleResource;

  /**
   * Null is allowed and is written to the parcel as a single 0.
   */
  public CaseHistoryInfoModel(final Integer titleResource) {
    super();
    this.titleResource = titleResource;
  }

  @Override
  public final Integer getTitleResource() {
    return titleResource;
  }

  @Override
  public final List<InfoComponentTextLineModel> getDisplayItems() {
    return CollectionsKt.emptyList();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // Must mirror createFromParcel: a non-null title writes 1 and then its value, two ints in
    // total.
    if (this.titleResource == null) out.writeInt(0);
    else {
      out.writeInt(1);
      out.writeInt(this.titleResource.intValue());
    }
  }
}
