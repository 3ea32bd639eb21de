/*
 * Contract for submitting one address change, described by UpdateAddressPayload, and getting back
 * case and failure details.
 */
package com.albedor.scd.app.services.selfservices.updateaddress;

import com.albedor.scd.app.services.selfservices.updateaddress.payload.UpdateAddressPayload;
import com.albedor.tpmw.core.errors.CoreException;

public interface AddressUpdateSubmitter {

    Response$UpdateAddressResponse updateAddress(UpdateAddressPayload addressUpdatePayload)
            throws CoreException;
}
