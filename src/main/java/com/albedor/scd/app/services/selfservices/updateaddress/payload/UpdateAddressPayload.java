/*
 * Immutable description of an address change: the new address value, its address type, an
 * activation string and a flag for overruling a suggested address. UpdateAddressClient reads it
 * through the getters to build the submit payload. Equality, hashing and the text form cover all
 * four fields. A second constructor supplies a default for the flag, chosen by a bit mask.
 */
package com.albedor.scd.app.services.selfservices.updateaddress.payload;

import com.albedor.scd.app.address.AddressType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateAddressPayload {

    private final NewAddressValue newAddressValue;
    private final AddressType addressType;
    private final String activateOn;
    private final boolean overruledSuggestedAddress;

    public UpdateAddressPayload(
        NewAddressValue newAddressValue,
        AddressType addressType,
        String activateOn,
        boolean overruledSuggestedAddress) {
        this.newAddressValue = newAddressValue;
        this.addressType = addressType;
        this.activateOn = activateOn;
        this.overruledSuggestedAddress = overruledSuggestedAddress;
    }

    public final String getActivateOn() {
        return activateOn;
    }

    public final AddressType getAddressType() {
        return addressType;
    }

    public final NewAddressValue getNewAddressValue() {
        return newAddressValue;
    }

    public final boolean isOverruledSuggestedAddress() {
        return overruledSuggestedAddress;
    }

    /** Default-arguments constructor; bit 8 of the mask selects the default {@code true} for the last flag. */
    public UpdateAddressPayload(
        NewAddressValue newAddressValue, AddressType addressType, String activateOn,
        boolean overruledSuggestedAddress, int defaultsMask, DefaultConstructorMarker constructorMarker) {
        // Worked cases: defaultsMask 8 or 9 forces true whatever flag was passed, while 0 or 7
        // keeps the passed flag; the other mask bits have no effect here.
        this(newAddressValue, addressType, activateOn,
            (defaultsMask & 8) != 0 ? true : overruledSuggestedAddress);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateAddressPayload)) {
            return false;
        }
        UpdateAddressPayload thatPayload = (UpdateAddressPayload)other;
        if (!Intrinsics.areEqual(this.newAddressValue, thatPayload.newAddressValue)) {
            return false;
        }
        // Compared by reference, so two payloads match only when they hold the very same
        // AddressType object.
        if (this.addressType != thatPayload.addressType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activateOn, thatPayload.activateOn)) {
            return false;
        }
        return this.overruledSuggestedAddress == thatPayload.overruledSuggestedAddress;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on the address, the type and activateOn directly, so all three must be
        // non-null before hashing.
        int newAddressValueHash = this.newAddressValue.hashCode();
        int addressTypeHash = this.addressType.hashCode();
        int activateOnHash = this.activateOn.hashCode();
        // The flag adds 1 or 0 as the last term, so two payloads that differ only in the flag have
        // hashes one apart.
        int overruledHash = this.overruledSuggestedAddress ? 1 : 0;
        return (((newAddressValueHash * 31 + addressTypeHash) * 31 + activateOnHash) * 31 + overruledHash);
    }

    @Override
    public String toString() {
        return "AddressUpdatePayload(newAddressValue=" + this.newAddressValue
            + ", addressType=" + this.addressType + ", activateOn="
            + this.activateOn + ", overruledSuggestedAddress=" + this.overruledSuggestedAddress
            + ')';
    }
}
