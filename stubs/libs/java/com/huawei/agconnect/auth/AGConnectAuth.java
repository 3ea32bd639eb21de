/*
 * Stand-in for com.huawei.agconnect.auth.AGConnectAuth (AGConnect auth, not served by Maven
 * Central): the auth entry point. getInstance hands out the app's implementation, one per
 * AGConnectInstance, made on first use.
 */
package com.huawei.agconnect.auth;

import android.app.Activity;
import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.core.service.auth.AuthStateListener;
import com.huawei.hmf.tasks.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AGConnectAuth {
    private static final String IMPLEMENTATION = "com.huawei.agconnect.auth.impl.AGConnectAuthImpl";
    private static final Map<AGConnectInstance, AGConnectAuth> INSTANCES = new HashMap<>();

    public static synchronized AGConnectAuth getInstance(AGConnectInstance instance) {
        AGConnectAuth auth = INSTANCES.get(instance);
        if (auth == null) {
            try {
                auth = (AGConnectAuth) Class.forName(IMPLEMENTATION)
                        .getConstructor(Context.class, AGConnectInstance.class)
                        .newInstance(instance.getContext(), instance);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No AGConnectAuth implementation", e);
            }
            INSTANCES.put(instance, auth);
        }
        return auth;
    }

    public abstract void addTokenListener(AuthStateListener listener);

    public abstract void removeTokenListener(AuthStateListener listener);

    public abstract Task<SignInResult> createUser(EmailUser emailUser);

    public abstract Task<SignInResult> createUser(PhoneUser phoneUser);

    public abstract Task<Void> deleteUser();

    public abstract AGConnectUser getCurrentUser();

    public abstract List<Integer> getSupportedAuthList();

    public abstract Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings settings);

    public abstract Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber,
                                                             VerifyCodeSettings settings);

    public abstract Task<Void> resetPassword(String email, String newPassword, String verifyCode);

    public abstract Task<Void> resetPassword(String countryCode, String phoneNumber, String newPassword,
                                             String verifyCode);

    public abstract Task<SignInResult> signIn(Activity activity, int authMode);

    public abstract Task<SignInResult> signIn(AGConnectAuthCredential credential);

    public abstract Task<SignInResult> signInAnonymously();

    public abstract void signOut();
}
