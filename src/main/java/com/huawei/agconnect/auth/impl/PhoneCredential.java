/*
 * Phone and password credential: for both sign-in and link requests it sets provider 11, the
 * formatted phone as token, and a JSON object of password and verification code as extra data.
 */
package com.huawei.agconnect.auth.impl;

import android.util.Log;

import com.huawei.agconnect.auth.impl.LinkAccountRequest;
import com.huawei.agconnect.auth.impl.TokenRequestFields;
import com.huawei.agconnect.auth.a.util.AuthUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCredential extends PasswordCredential {
  private static final String TAG = "a$w";

  private String countryCode;
  private String phoneNumber;

  public PhoneCredential(String countryCode, String phoneNumber, String password,
      String verifyCode) {
    this.countryCode = countryCode;
    this.phoneNumber = phoneNumber;
    this.password = password;
    this.verifyCode = verifyCode;
  }

  // Password and verification code travel as a JSON string in the extra data field.
  private String buildExtraData() {
    JSONObject extData = new JSONObject();
    try {
      extData.put("password", password);
      extData.put("verifyCode", verifyCode);
    } catch (JSONException ex) {
      // The error is only logged, so the returned JSON holds whichever keys were added before the
      // failure.
      Log.e(TAG, "JSONException when generateExtraData.");
    }

    return extData.toString();
  }

  @Override
  public void fillSignInRequest2(TokenRequestFields request) {
    request.setProvider(11);
    request.setToken(getPhone());
    request.setExtraData(buildExtraData());
  }

  @Override
  public void fillUserRequest2(LinkAccountRequest request) {
    request.setProvider(11);
    request.setToken(getPhone());
    request.setExtraData(buildExtraData());
  }

  /**
   * Computed again on each call with the same formatter that resetPassword uses for phones, so
   * both send matching account strings.
   */
  public String getPhone() {
    return AuthUtils.formatPhoneAccount(countryCode, phoneNumber);
  }

  @Override
  public int getProvider() {
    return 11;
  }
}
