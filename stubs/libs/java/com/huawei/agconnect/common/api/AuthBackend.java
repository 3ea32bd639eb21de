/*
 * Stands in for the AGConnect auth cloud service that BackendService (a stand-in, see there) sends
 * to: accounts and tokens kept in this process. Requests are told apart by their class name.
 * Password accounts (provider 11 phone, 12 email) are made by CreateUserRequest and signed in with
 * their password; other providers sign in by token and are made on first sign-in when the request
 * asks for it (autoCreateUser 1). No mail or SMS goes out from this host, so verification codes are
 * not checked.
 */
package com.huawei.agconnect.common.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers each request under one lock, and every reply carries its code and message under "ret".
 * Accounts are keyed as provider, a colon and the account name, such as "12:" followed by the
 * email. Each successful sign-in or account creation issues a fresh access token mapped back to
 * its account; deleting the user or a token refresh removes that mapping.
 */
final class AuthBackend {
    static final AuthBackend INSTANCE = new AuthBackend();

    static final int OK = 0;
    static final int UNSUPPORTED = 1;
    static final int ACCOUNT_EXISTS = 203818084;
    static final int NO_ACCOUNT = 203818032;
    static final int WRONG_PASSWORD = 203818035;
    static final int INVALID_TOKEN = 203817986;
    private static final long VALID_PERIOD_SECONDS = 3600;

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();

    private static final class Account {
        final String uid = UUID.randomUUID().toString();
        final int provider;
        final String account;
        String password;

        Account(int provider, String account, String password) {
            this.provider = provider;
            this.account = account;
            this.password = password;
        }
    }

    private AuthBackend() {
    }

    synchronized JsonObject answer(String request, JsonObject body) {
        switch (request) {
            case "ProviderTokenRequest":
            case "ProviderAutoCreateRequest":
                return signIn(body);
            case "CreateUserRequest":
                return createUser(body);
            case "PasswordSignInRequest":
                return resetPassword(body);
            case "VerifyCodeRequest":
                JsonObject reply = result(OK, "success");
                reply.addProperty("shortestInterval", "30");
                reply.addProperty("validityPeriod", "300");
                return reply;
            case "DefaultAuthRequest":
                return deleteUser(body);
            case "TokenRefreshRequest":
                accessTokens.remove(string(body, "accessToken"));
                return result(OK, "success");
            default:
                return result(UNSUPPORTED, "unsupported request " + request);
        }
    }

    private JsonObject signIn(JsonObject body) {
        int provider = body.has("provider") ? body.get("provider").getAsInt() : 0;
        if (provider == 0) {
            // Provider 0 builds an account that is never stored, so each such sign-in gets a new
            // uid.
            return signedIn(new Account(0, string(body, "token"), null));
        }
        String key = provider + ":" + string(body, "token");
        Account account = accounts.get(key);
        if (provider == 11 || provider == 12) {
            if (account == null) {
                return result(NO_ACCOUNT, "account not registered");
            }
            String password = string(extraData(body), "password");
            if (password == null || !password.equals(account.password)) {
                return result(WRONG_PASSWORD, "password error");
            }
        } else if (account == null) {
            if (!body.has("autoCreateUser") || body.get("autoCreateUser").getAsInt() != 1) {
                return result(NO_ACCOUNT, "account not registered");
            }
            account = new Account(provider, string(body, "token"), null);
            accounts.put(key, account);
        }
        return signedIn(account);
    }

    private JsonObject createUser(JsonObject body) {
        String email = string(body, "email");
        int provider = email != null ? 12 : 11;
        String name = email != null ? email : string(body, "phone");
        String key = provider + ":" + name;
        if (accounts.containsKey(key)) {
            return result(ACCOUNT_EXISTS, "account already registered");
        }
        Account account = new Account(provider, name, string(body, "password"));
        accounts.put(key, account);
        return signedIn(account);
    }

    private JsonObject resetPassword(JsonObject body) {
        Account account = accounts.get(body.get("provider").getAsInt() + ":" + string(body, "account"));
        if (account == null) {
            return result(NO_ACCOUNT, "account not registered");
        }
        account.password = string(body, "password");
        return result(OK, "success");
    }

    private JsonObject deleteUser(JsonObject body) {
        Account account = accessTokens.remove(string(body, "access_token"));
        if (account == null) {
            return result(INVALID_TOKEN, "invalid access token");
        }
        accounts.remove(account.provider + ":" + account.account);
        return result(OK, "success");
    }

    private JsonObject signedIn(Account account) {
        JsonObject reply = result(OK, "success");
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, account);
        reply.addProperty("uid", account.uid);
        reply.add("accessToken", token(accessToken));
        reply.add("refreshToken", token(UUID.randomUUID().toString()));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("uid", account.uid);
        reply.add("userInfo", userInfo);
        JsonArray providers = new JsonArray();
        if (account.provider != 0) {
            JsonObject provider = new JsonObject();
            provider.addProperty("provider", String.valueOf(account.provider));
            provider.addProperty("providerUid", account.account);
            providers.add(provider);
        }
        reply.add("providers", providers);
        return reply;
    }

    private static JsonObject token(String value) {
        JsonObject token = new JsonObject();
        token.addProperty("token", value);
        token.addProperty("validPeriod", VALID_PERIOD_SECONDS);
        return token;
    }

    private static JsonObject result(int code, String message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("code", code);
        ret.addProperty("msg", message);
        JsonObject reply = new JsonObject();
        reply.add("ret", ret);
        return reply;
    }

    private static JsonObject extraData(JsonObject body) {
        String extraData = string(body, "extraData");
        return extraData == null ? new JsonObject() : JsonParser.parseString(extraData).getAsJsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
