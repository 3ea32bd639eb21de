/*
 * Base for credentials that carry a password and verification code. Subclasses set these
 * package-visible fields and serialise them in fillSignInRequest2 and fillUserRequest2, which
 * AGConnectAuthImpl calls.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.impl.LinkAccountRequest;
import com.huawei.agconnect.auth.impl.TokenRequestFields;

public abstract class PasswordCredential implements AGConnectAuthCredential {
  String password;
  String verifyCode;

  public String getPassword() {
    return password;
  }

  public abstract void fillSignInRequest2(TokenRequestFields request);

  public abstract void fillUserRequest2(LinkAccountRequest request);

  /**
   * Returns -1 unless overridden; both the email and phone subclasses override it.
   */
  @Override
  public int getProvider() {
    return -1;
  }
}
