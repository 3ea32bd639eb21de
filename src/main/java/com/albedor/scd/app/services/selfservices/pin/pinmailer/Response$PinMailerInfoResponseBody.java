package com.albedor.scd.app.services.selfservices.pin.pinmailer;

/**
 * Contains information about a PIN mailer request and a failure scenario, if present.
 */
public class Response$PinMailerInfoResponseBody extends Response$PinMailerResponseBody {
}
