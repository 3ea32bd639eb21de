/*
 * Turns a mailer response body into a PinMailerViewModel by copying its personInfo and
 * mailingInfo; the builder throws NullPointerException if either field is null.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model;

import com.albedor.scd.app.services.selfservices.pin.pinmailer.Response$PinMailerResponseBody;

public class PinMailerViewModelMapper {

  public PinMailerViewModel toViewModel(Response$PinMailerResponseBody response) {
    return PinMailerViewModel.builder()
               .setPersonInfo(response.personInfo)
               .setMailingInfo(response.mailingInfo)
               .build();
  }
}
