/*
 * Immutable postal address that can be parcelled. Seven strings are written by writeToParcel and
 * read back by CREATOR in the same order, which is also the constructor's parameter order.
 * addressLine2 and addressLine3 may be null. The other five fields are checked against null in the
 * constructor, so a parcel holding null for any of them throws when it is read back. equals and
 * hashCode cover all seven fields, including countryCode, which has no getter.
 */
package com.albedor.scd.app.presentation.contactdata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.core.util.TextUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddressModel implements Parcelable {
    public static final Parcelable.Creator<AddressModel> CREATOR =
            new Parcelable.Creator<AddressModel>() {

                @Override
                public AddressModel createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    // The seven reads must stay in the same order as the writes in writeToParcel
                    // and the constructor's parameters, because the values carry no names in the
                    // parcel.
                    return new AddressModel(
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString());
                }

                @Override
                public AddressModel[] newArray(int size) {
                    return new AddressModel[size];
                }
            };

    private final String addressLine1;
    /**
     * May be null, because the constructor does not check it. equals and hashCode handle it
     * null-safely.
     */
    private final String addressLine2;
    /**
     * May be null, like addressLine2.
     */
    private final String addressLine3;
    private final String zipCode;
    private final String city;
    private final String countryName;
    /**
     * Has no getter, but it still decides equality and hashing and is written to the parcel.
     */
    private final String countryCode;

    public AddressModel(String addressLine1, String addressLine2, String addressLine3, String zipCode, String city, String countryName, String countryCode) {
        Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.zipCode = zipCode;
        this.city = city;
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final String getAddressLine3() {
        return this.addressLine3;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getZipAndCity() {
        // Passes the zip code before the city, so that order decides the combined text. Both
        // values are non-null after the constructor checks.
        return TextUtilsKt.joinNonNull$default(new Object[]{this.zipCode, this.city}, null, false, 6, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressModel)) {
            return false;
        }
        AddressModel addressModel = (AddressModel) obj;
        // Every comparison uses the null-safe areEqual. Two addresses that both have a null
        // addressLine2 or addressLine3 therefore count as equal on that field.
        if (!Intrinsics.areEqual(this.addressLine1, addressModel.addressLine1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine2, addressModel.addressLine2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine3, addressModel.addressLine3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipCode, addressModel.zipCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, addressModel.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryName, addressModel.countryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, addressModel.countryCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses a 31-multiplier chain in the same field order as equals. A null optional line adds
        // 0. For example, with field hashes h1..h7 the result is
        // ((((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6)*31+h7), with overflow wrapping silently.
        int result = this.addressLine1.hashCode() * 31;
        String line2 = this.addressLine2;
        int partial = (result + (line2 == null ? 0 : line2.hashCode())) * 31;
        String line3 = this.addressLine3;
        return ((((((((partial + (line3 != null ? line3.hashCode() : 0)) * 31) + this.zipCode.hashCode()) * 31) + this.city.hashCode()) * 31) + this.countryName.hashCode()) * 31) + this.countryCode.hashCode();
    }

    public String toString() {
        return "AddressModel(addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", zipCode=" + this.zipCode + ", city=" + this.city + ", countryName=" + this.countryName + ", countryCode=" + this.countryCode + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order here is the read order that CREATOR relies on.
        out.writeString(this.addressLine1);
        out.writeString(this.addressLine2);
        out.writeString(this.addressLine3);
        out.writeString(this.zipCode);
        out.writeString(this.city);
        out.writeString(this.countryName);
        out.writeString(this.countryCode);
    }
}
