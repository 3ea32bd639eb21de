/*
 * Declares the address-form presenter: subclasses bind to an AddressFormView and implement saving
 * an address for a contract with an address type.
 */
package com.albedor.scd.app.presentation.selfservices.address;

import com.albedor.scd.app.core.base.BasePresenter;
import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressFormModel;

public abstract class AddressFormPresenter extends BasePresenter<AddressFormView> {

    public abstract void saveAddress(AddressFormModel addressModel, Long contractId, AddressType addressType);
}
