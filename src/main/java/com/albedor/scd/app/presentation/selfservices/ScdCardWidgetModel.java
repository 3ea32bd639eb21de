/*
 * Immutable value holding a card's name, description, optional expiry date and a flag for showing
 * the card title, which Android components can pass as a Parcelable. equals, hashCode and toString
 * use all four fields. The parcel holds them in field order, with the flag written as an int.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link ScdCardWidgetModel} contains content required to display basic information about
 * one card.
 */
public final class ScdCardWidgetModel implements Parcelable {
   private final String name;
   private final String description;
   private final String expiryDate;
   private final boolean showCardTitle;

   /**
    * name and description must be non-null and fail at once otherwise; expiryDate may be null.
    */
   public ScdCardWidgetModel(String name, String description, String expiryDate, boolean showCardTitle) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      this.name = name;
      this.description = description;
      this.expiryDate = expiryDate;
      this.showCardTitle = showCardTitle;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getExpiryDate() {
      return this.expiryDate;
   }

   public final String getName() {
      return this.name;
   }

   public final boolean getShowCardTitle() {
      return this.showCardTitle;
   }

   // Applies the default values for the parameters flagged in the mask.
   public ScdCardWidgetModel(String name, String description, String expiryDate, boolean showCardTitle, int mask,
                             DefaultConstructorMarker marker) {
      // Bit 4 of the mask replaces expiryDate with null and bit 8 forces showCardTitle to true;
      // for example mask 12 with (n, d, "x", false) yields (n, d, null, true).
      this(name, description, (mask & 4) != 0 ? null : expiryDate, (mask & 8) != 0 ? true : showCardTitle);
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof ScdCardWidgetModel)) {
         return false;
      }

      final ScdCardWidgetModel model = (ScdCardWidgetModel) other;
      // areEqual compares with null allowed, so two models with a null expiryDate count as equal
      // on that field.
      if (!Intrinsics.areEqual(this.name, model.name)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.description, model.description)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.expiryDate, model.expiryDate)) {
         return false;
      }

      return this.showCardTitle == model.showCardTitle;
   }

   public int hashCode() {
      // Combines fields with a multiplier of 31 in declaration order; a null expiryDate adds 0 and
      // the flag adds 1 or 0.
      int result = (this.name.hashCode() * 31 + this.description.hashCode()) * 31;
      final String expiryDate = this.expiryDate;
      result = (result + (expiryDate == null ? 0 : expiryDate.hashCode())) * 31;

      int showTitle = showCardTitle ? 1 : 0;
      if (showTitle != 0) {
         showTitle = 1;
      }

      return result + showTitle;
   }

   public String toString() {
      return "ScdCardWidgetModel(name=" + this.name + ", description=" + this.description + ", expiryDate=" + this.expiryDate + ", showCardTitle=" + this.showCardTitle + ")";
   }

   /**
    * The write order (name, description, expiryDate, flag as 1 or 0) must stay in step with the
    * read order in createFromParcel.
    */
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.name);
      out.writeString(this.description);
      out.writeString(this.expiryDate);
      out.writeInt(this.showCardTitle ? 1 : 0);
   }

   public static final Creator<ScdCardWidgetModel> CREATOR = new Creator<ScdCardWidgetModel>() {
      @Override
      public final ScdCardWidgetModel createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads the strings back in the same order as writeToParcel; any non-zero int becomes
         // true.
         return new ScdCardWidgetModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
      }

      @Override
      public final ScdCardWidgetModel[] newArray(int size) {
         return new ScdCardWidgetModel[size];
      }
   };
}
