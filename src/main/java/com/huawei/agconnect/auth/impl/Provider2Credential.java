/*
 * Token-only credential for provider 2: sign-in and link requests both get provider 2 and the
 * token, with no extra data.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.impl.LinkAccountRequest;
import com.huawei.agconnect.auth.impl.TokenRequestFields;

public class Provider2Credential extends BaseCredential {
  private String token;

  /**
   * Enables auto sign-in, which makes AGConnectAuthImpl request automatic user creation.
   */
  public Provider2Credential(String token) {
    this(token, true);
  }

  public Provider2Credential(String token, boolean autoSignIn) {
    this.token = token;
    this.autoSignIn = autoSignIn;
  }

  @Override
  public void fillSignInRequest(TokenRequestFields request) {
    request.setProvider(2);
    request.setToken(token);
  }

  @Override
  public void fillUserRequest(LinkAccountRequest request) {
    request.setProvider(2);
    request.setToken(token);
  }

  @Override
  public int getProvider() {
    return 2;
  }
}
