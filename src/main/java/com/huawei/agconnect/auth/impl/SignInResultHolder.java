package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;

/**
 * The result of a successful sign-in: the user that is now held.
 */
public class SignInResultHolder implements SignInResult {
    private final AGConnectUser user;

    public SignInResultHolder(AGConnectUser user) {
        this.user = user;
    }

    @Override
    public AGConnectUser getUser() {
        return user;
    }
}
