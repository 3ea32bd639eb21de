/*
 * Holds the parsed contact-data reply and converts it into a UserDataModel. Gson fills the three
 * public fields by name from the JSON. The getters refuse to return a field that is still null,
 * and toUserDataModel reads all three parts through those getters. A reply can therefore be
 * converted only if its JSON contained mailingInfo, personInfo and userData.
 */
package com.albedor.scd.app.services.contactdata;

import com.albedor.scd.app.core.util.TextUtilsKt;
import com.albedor.scd.app.presentation.contactdata.model.AddressModel;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

import kotlin.jvm.internal.Intrinsics;

public final class Response$ContactDataResponse implements MwsPayload {
    /**
     * Stays null until Gson or a setter fills it; getMailingInfo throws while it is null.
     */
    public SelfServiceUtil.MailingInfo mailingInfo;
    public SelfServiceUtil.PersonInfo personInfo;
    public SelfServiceUtil.UserData userData;

    /**
     * When the field is null, this throws UninitializedPropertyAccessException naming the field,
     * so the throw null after it is never reached.
     */
    public final SelfServiceUtil.MailingInfo getMailingInfo() {
        SelfServiceUtil.MailingInfo mailingInfo = this.mailingInfo;
        if (mailingInfo != null) {
            return mailingInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mailingInfo");
        throw null;
    }

    public final SelfServiceUtil.PersonInfo getPersonInfo() {
        SelfServiceUtil.PersonInfo personInfo = this.personInfo;
        if (personInfo != null) {
            return personInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("personInfo");
        throw null;
    }

    public final SelfServiceUtil.UserData getUserData() {
        SelfServiceUtil.UserData userData = this.userData;
        if (userData != null) {
            return userData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userData");
        throw null;
    }

    public final void setMailingInfo(SelfServiceUtil.MailingInfo mailingInfo) {
        // The setters reject null, so once a field is set through them it can only return to null
        // through a direct write to the public field.
        Intrinsics.checkNotNullParameter(mailingInfo, "<set-?>");
        this.mailingInfo = mailingInfo;
    }

    public final void setPersonInfo(SelfServiceUtil.PersonInfo personInfo) {
        Intrinsics.checkNotNullParameter(personInfo, "<set-?>");
        this.personInfo = personInfo;
    }

    public final void setUserData(SelfServiceUtil.UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "<set-?>");
        this.userData = userData;
    }

    /**
     * Combines the three parts into one model. The full name is the first and last name joined by
     * one space. The country code is turned into a display name for the address and is also kept
     * on it unchanged.
     */
    public final UserDataModel toUserDataModel() {
        // String concatenation writes a missing name part as the text "null". For example, first
        // name "Ann" with no last name gives "Ann null".
        String fullName = getPersonInfo().firstName + ' ' + getPersonInfo().lastName;
        String username = getUserData().username;
        // Each required string is checked where it is read. A missing username, mobile number,
        // first address line, zip, city or country code throws here instead of reaching the model.
        Intrinsics.checkNotNullExpressionValue(username, "userData.username");
        String mobileNumber = getUserData().mobileNumber;
        Intrinsics.checkNotNullExpressionValue(mobileNumber, "userData.mobileNumber");
        String addressLine1 = getMailingInfo().addressLine1;
        Intrinsics.checkNotNullExpressionValue(addressLine1, "mailingInfo.addressLine1");
        // addressLine2 and addressLine3 skip the checkNotNullExpressionValue call that the other
        // fields get, so they may be null in the model.
        String addressLine2 = getMailingInfo().addressLine2;
        String addressLine3 = getMailingInfo().addressLine3;
        String zip = getMailingInfo().zip;
        Intrinsics.checkNotNullExpressionValue(zip, "mailingInfo.zip");
        String city = getMailingInfo().city;
        Intrinsics.checkNotNullExpressionValue(city, "mailingInfo.city");
        String countryCode = getMailingInfo().countryCode;
        Intrinsics.checkNotNullExpressionValue(countryCode, "mailingInfo.countryCode");
        // The country code is read again below and passed unchanged as the address's country code,
        // next to the name looked up here.
        String countryName = TextUtilsKt.countryName(countryCode);
        String addressCountryCode = getMailingInfo().countryCode;
        Intrinsics.checkNotNullExpressionValue(addressCountryCode, "mailingInfo.countryCode");
        // canUpdate is copied from the mailing info as the model's last argument.
        return new UserDataModel(fullName, username, mobileNumber, new AddressModel(addressLine1, addressLine2, addressLine3, zip, city, countryName, addressCountryCode), getMailingInfo().canUpdate);
    }
}
