/*
 * Stand-in for com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser (AGConnect auth, not
 * served by Maven Central): the signed-in user as kept in storage, with its tokens.
 */
package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.auth.impl.Token;
import com.huawei.agconnect.auth.impl.TokenResponse;
import com.huawei.agconnect.auth.impl.TokenUserInfoResponse;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.List;
import java.util.Map;

public class AGConnectDefaultUser implements AGConnectUser {
    private boolean anonymous;
    private String uid;
    private String email;
    private String phone;
    private int providerId;
    private int passwordSetted;
    private Token accessToken;
    private Token refreshToken;
    private List<Map<String, String>> providerInfo;

    /**
     * A user signed in with a credential; phone (11) and email (12) accounts have a password.
     */
    public static AGConnectDefaultUser fromSignInResponse(TokenUserInfoResponse response,
                                                          AGConnectAuthCredential credential) {
        AGConnectDefaultUser user = new Builder().setUserInfo(response.getUserInfo())
                .setAccessToken(response.getAccessToken())
                .setRefreshToken(response.getRefreshToken())
                .setProviderId(credential.getProvider())
                .setProviderInfo(response.getProviders()).build();
        user.setPasswordSetted(credential.getProvider() == 11 || credential.getProvider() == 12);
        return user;
    }

    /**
     * The user needs no instance on this host: its tokens are not renewed.
     */
    public void setContext(AGConnectInstance context) {
    }

    public void setPasswordSetted(boolean passwordSetted) {
        this.passwordSetted = passwordSetted ? 1 : 0;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public int getPasswordSetted() {
        return passwordSetted;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    /**
     * The access token string, null when the user holds none.
     */
    public String getToken() {
        return getAccessToken();
    }

    public String getAccessToken() {
        return accessToken != null ? accessToken.getToken() : null;
    }

    public String getRefreshToken() {
        return refreshToken != null ? refreshToken.getToken() : null;
    }

    /**
     * The held access token; tokens are not renewed on this host.
     */
    @Override
    public Task<TokenResult> getToken(boolean forceRefresh) {
        // forceRefresh is ignored in this stub, so even true gives the held token, whereas the
        // AGConnect library's user fetches a new token when a refresh is forced.
        TaskCompletionSource<TokenResult> source = new TaskCompletionSource<>();
        final String token = getAccessToken();
        final long validPeriod = accessToken != null ? accessToken.getValidPeriod() : 0L;
        source.setResult(new TokenResult() {
            @Override
            public String getToken() {
                return token;
            }

            @Override
            public long getExpirePeriod() {
                return validPeriod;
            }
        });
        return source.getTask();
    }

    public static class Builder {
        private final AGConnectDefaultUser user = new AGConnectDefaultUser();

        public Builder setAnonymous(boolean anonymous) {
            user.anonymous = anonymous;
            return this;
        }

        public Builder setUid(String uid) {
            user.uid = uid;
            return this;
        }

        public Builder setEmail(String email) {
            user.email = email;
            return this;
        }

        public Builder setPhone(String phone) {
            user.phone = phone;
            return this;
        }

        public Builder setProviderId(int providerId) {
            user.providerId = providerId;
            return this;
        }

        public Builder setAccessToken(Token accessToken) {
            user.accessToken = accessToken;
            return this;
        }

        public Builder setRefreshToken(Token refreshToken) {
            user.refreshToken = refreshToken;
            return this;
        }

        public Builder setUserInfo(TokenResponse userInfo) {
            if (userInfo != null) {
                user.uid = userInfo.getUid();
            }
            return this;
        }

        public Builder setProviderInfo(List<Map<String, String>> providerInfo) {
            user.providerInfo = providerInfo;
            return this;
        }

        public AGConnectDefaultUser build() {
            return user;
        }
    }
}
