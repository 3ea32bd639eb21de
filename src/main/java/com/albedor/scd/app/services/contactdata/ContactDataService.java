/*
 * Contract for reading contact data for a given address type; may throw CoreException.
 */
package com.albedor.scd.app.services.contactdata;

import com.albedor.scd.app.address.AddressType;
import com.albedor.tpmw.core.errors.CoreException;

public interface ContactDataService {
    Response$ContactDataResponse getContactData(AddressType addressType) throws CoreException;
}
