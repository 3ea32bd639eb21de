/*
 * Base for third-party credentials, which fill provider, token and optional extra data into
 * sign-in and link requests; AGConnectAuthImpl turns isAutoSignIn into the request's auto-create
 * value.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.impl.LinkAccountRequest;
import com.huawei.agconnect.auth.impl.TokenRequestFields;

public abstract class BaseCredential implements AGConnectAuthCredential {
  protected boolean autoSignIn;

  public boolean isAutoSignIn() {
    return autoSignIn;
  }

  public abstract void fillSignInRequest(TokenRequestFields request);

  public abstract void fillUserRequest(LinkAccountRequest request);
}
