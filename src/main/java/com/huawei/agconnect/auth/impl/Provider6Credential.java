/*
 * Two-value credential for provider 6: first becomes the request token and second the extra data,
 * the same way for sign-in and link requests.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.impl.LinkAccountRequest;
import com.huawei.agconnect.auth.impl.TokenRequestFields;

public class Provider6Credential extends BaseCredential {
  private String first;
  private String second;

  /**
   * Enables auto sign-in, which AGConnectAuthImpl turns into an auto-create value of 1 on the
   * sign-in request.
   */
  public Provider6Credential(String first, String second) {
    this(first, second, true);
  }

  public Provider6Credential(String first, String second, boolean autoSignIn) {
    this.first = first;
    this.second = second;
    this.autoSignIn = autoSignIn;
  }

  @Override
  public void fillSignInRequest(TokenRequestFields request) {
    request.setProvider(6);
    request.setToken(first);
    request.setExtraData(second);
  }

  @Override
  public void fillUserRequest(LinkAccountRequest request) {
    request.setProvider(6);
    request.setToken(first);
    request.setExtraData(second);
  }

  @Override
  public int getProvider() {
    return 6;
  }
}
