/*
 * Immutable value for the address block that UpdateAddressClient copies, field by field, into the
 * newAddressValue JSON object. Equality and hashing cover all seven strings in the same order, so
 * two instances built from the same text compare equal and hash alike. toString prints every field
 * by name.
 */
package com.albedor.scd.app.services.selfservices.updateaddress.payload;

import kotlin.jvm.internal.Intrinsics;

public final class NewAddressValue {

    private final String streetName;
    private final String streetNumber;
    private final String addressLine2;
    private final String addressLine3;
    private final String city;
    private final String zip;
    private final String countryCode;

    public NewAddressValue(
        String streetName,
        String streetNumber,
        String addressLine2,
        String addressLine3,
        String city,
        String zip,
        String countryCode) {
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.city = city;
        this.zip = zip;
        this.countryCode = countryCode;
    }

    public final String getAddressLine2() {
        return addressLine2;
    }

    public final String getAddressLine3() {
        return addressLine3;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getStreetName() {
        return streetName;
    }

    public final String getStreetNumber() {
        return streetNumber;
    }

    public final String getZip() {
        return zip;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewAddressValue)) {
            return false;
        }
        NewAddressValue that = (NewAddressValue)other;
        // Fields are compared in declaration order, and the first mismatch returns false;
        // Intrinsics.areEqual treats two nulls as equal and a null against text as unequal.
        if (!Intrinsics.areEqual(this.streetName, that.streetName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetNumber, that.streetNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine2, that.addressLine2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine3, that.addressLine3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, that.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zip, that.zip)) {
            return false;
        }
        return Intrinsics.areEqual(this.countryCode, that.countryCode);
    }

    @Override
    public int hashCode() {
        // Each field is dereferenced directly, so hashing requires all seven fields to be
        // non-null; a null field throws NullPointerException.
        int streetNameHash = this.streetName.hashCode();
        int streetNumberHash = this.streetNumber.hashCode();
        int addressLine2Hash = this.addressLine2.hashCode();
        int addressLine3Hash = this.addressLine3.hashCode();
        int cityHash = this.city.hashCode();
        int zipHash = this.zip.hashCode();
        // Polynomial with base 31 over the seven field hashes, where int overflow wraps silently;
        // if every field hash were 1, the result is 1+31+961+29791+923521+28629151+887503681 =
        // 917087137.
        return ((((((streetNameHash * 31 + streetNumberHash) * 31 + addressLine2Hash) * 31 + addressLine3Hash)
            * 31 + cityHash) * 31 + zipHash) * 31 + this.countryCode.hashCode());
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so this never throws on
        // nulls.
        return "NewAddressValue(streetName=" + this.streetName + ", streetNumber="
            + this.streetNumber + ", addressLine2=" + this.addressLine2 + ", addressLine3="
            + this.addressLine3 + ", city=" + this.city + ", zip=" + this.zip
            + ", countryCode=" + this.countryCode + ')';
    }
}
