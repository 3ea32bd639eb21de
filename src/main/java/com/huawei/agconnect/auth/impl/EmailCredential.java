/*
 * Email and password credential: for both sign-in and link requests it sets provider 12, the email
 * as token, and a JSON object of password and verification code as extra data. Being a
 * PasswordCredential, it is sent through fillSignInRequest2, and no auto-create value is set for
 * it.
 */
package com.huawei.agconnect.auth.impl;

import android.util.Log;

import com.huawei.agconnect.auth.impl.LinkAccountRequest;
import com.huawei.agconnect.auth.impl.TokenRequestFields;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailCredential extends PasswordCredential {
  private static final String TAG = "a$o";
  private String email;

  public EmailCredential(String email, String password, String verifyCode) {
    this.email = email;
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
      Log.e(TAG, "JSONException when generateExtraData.");
    }
    return extData.toString();
  }

  @Override
  public void fillSignInRequest2(TokenRequestFields request) {
    request.setProvider(12);
    request.setToken(email);
    request.setExtraData(buildExtraData());
  }

  @Override
  public void fillUserRequest2(LinkAccountRequest request) {
    request.setProvider(12);
    request.setToken(email);
    request.setExtraData(buildExtraData());
  }

  public String getEmail() {
    return email;
  }

  /**
   * Matches the provider value written into requests above.
   */
  @Override
  public int getProvider() {
    return 12;
  }
}
