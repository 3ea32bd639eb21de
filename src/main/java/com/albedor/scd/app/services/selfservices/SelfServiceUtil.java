/*
 * Holds a helper that sends a JSON payload to a feature path over CustomRequestV2. It also holds
 * plain public-field payload types that Gson fills from back-end JSON responses. The card
 * replacement service uses the helper, and the response models in both packages are built from
 * these nested types.
 */
package com.albedor.scd.app.services.selfservices;

import com.google.gson.JsonObject;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public final class SelfServiceUtil {

  /**
   * Builds the input from a feature path and method, such as "cardReplacement" with "submit",
   * attaches the payload and returns the raw response. A CoreException thrown by the send
   * propagates unchanged.
   */
  public static MwsResponse<CustomRequestV2.ResponseBody> sendCustomRequest(
      CustomRequestV2 customRequest,
      String relativePath,
      String method,
      JsonObject payload
  ) throws CoreException {

    CustomRequestV2.Input input =
        CustomRequestV2.Input.builder()
            .pathParams(CustomRequestV2.PathParams.forFeature(relativePath, method))
            .payload(payload)
            .build();
    return customRequest.sendCustomRequest(input);
  }

  /**
   * In the card lock handlers, the first entry of a failureInfos array supplies the ScdError code
   * and reason.
   */
  public static class FailureInfos implements MwsPayload {
    public String code;
    public String reason;
  }

  public static class ServiceFee implements MwsPayload {
    public String amount;
    public String currency;
    public boolean vipPerson;
  }

  /**
   * Mirrors the three flags that CardReplacementServiceImpl always sends as true on submit.
   */
  public static class ReplacementAgreement implements MwsPayload {
    public boolean cardNotLost;
    public boolean cardNotFraudulent;
    public boolean cardNotStolen;
  }

  /**
   * Field names must match the JSON keys, because the default Gson used by the services maps keys
   * to fields by name.
   */
  public static class MailingInfo implements MwsPayload {
    public String lastModified;
    public boolean canUpdate;
    public String companyRecipient;
    public String companyName;
    public String addressLine1;
    public String addressLine3;
    public String addressLine2;
    public String city;
    public String zip;
    public String countryCode;
  }

  public static class CaseInfo implements MwsPayload {
    public String type;
    public String status;
  }

  public static class PersonInfo implements MwsPayload {
    public String firstName;
    public String lastName;
    public String salutation;
  }

  public static class UserData implements MwsPayload {
    public String username;
    public String mobileNumber;
  }

}
