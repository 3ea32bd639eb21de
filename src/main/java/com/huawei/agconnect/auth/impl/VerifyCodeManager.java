/*
 * Requests verification codes for an email or a phone number. Each public method builds a
 * VerifyCodeRequest from VerifyCodeSettings, posts it through RequestSender and maps the
 * PasswordPolicyResponse to a VerifyCodeResult holding the shortest interval and validity period.
 * The get methods return that as a Task, while the request methods pass it to a callback on the UI
 * thread. A reply reporting no success becomes an AGCAuthException, and a send failure is passed
 * on unchanged.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.impl.VerifyCodeRequest;
import com.huawei.agconnect.auth.impl.PasswordPolicyResponse;
import com.huawei.agconnect.auth.a.util.AuthUtils;

public class VerifyCodeManager {
    private RequestSender requestSender;

    public VerifyCodeManager(AGConnectInstance agConnectContext) {
        this.requestSender = new RequestSender(agConnectContext);
    }

    /**
     * Bridges the raw response task to a new VerifyCodeResult task through a TaskCompletionSource,
     * so callers see either a result or one exception, never the raw response.
     */
    private Task<VerifyCodeResult> sendVerifyRequest(VerifyCodeRequest verifyCodeRequest) {
        final TaskCompletionSource<VerifyCodeResult> verifyCodeResultTask = new TaskCompletionSource<>();
        this.requestSender.sendPost(verifyCodeRequest, PasswordPolicyResponse.class).addOnSuccessListener(new OnSuccessListener<PasswordPolicyResponse>() {
            public void onResponse(PasswordPolicyResponse passwordPolicyResponse) {
                // A reply can arrive without a send failure yet still report no success; that case
                // fails the task with an AGCAuthException built from the reply.
                if (passwordPolicyResponse.isSuccess()) {
                    verifyCodeResultTask.setResult(new VerifyCodeResult(passwordPolicyResponse.getShortestInterval(), passwordPolicyResponse.getValidityPeriod()));
                } else {
                    AGCAuthException agcAuthException = new AGCAuthException(passwordPolicyResponse);
                    verifyCodeResultTask.setException(agcAuthException);
                }
            }

            @Override
            public void onSuccess(PasswordPolicyResponse passwordPolicyResponse) {
                onResponse(passwordPolicyResponse);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                verifyCodeResultTask.setException(e);
            }
        });
        return verifyCodeResultTask.getTask();
    }

    private void requestVerifyCode(VerifyCodeRequest request, final VerifyCodeSettings.OnVerifyCodeCallBack onVerifyCodeCallBack) {
        // Checked before anything is sent, so a missing callback never triggers a request whose
        // outcome nobody receives.
        if (onVerifyCodeCallBack == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }
        // Both listeners run on the UI thread, so the callback is invoked there for success and
        // failure alike.
        sendVerifyRequest(request).addOnSuccessListener(TaskExecutors.uiThread(), new OnSuccessListener<VerifyCodeResult>() {
            public void onResult(VerifyCodeResult verifyCodeResult) {
                onVerifyCodeCallBack.onVerifySuccess(verifyCodeResult.getShortestInterval(), verifyCodeResult.getValidityPeriod());
            }

            @Override
            public void onSuccess(VerifyCodeResult verifyCodeResult) {
                onResult(verifyCodeResult);
            }
        }).addOnFailureListener(TaskExecutors.uiThread(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                onVerifyCodeCallBack.onVerifyFailure(e);
            }
        });
    }

    private VerifyCodeRequest buildRequest(String email, String phone, VerifyCodeSettings verifyCodeSettings) {
        // Null settings throw IllegalArgumentException before any request is built; the callers
        // here pass null for whichever of email and phone they do not use.
        if (verifyCodeSettings != null) {
            VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
            verifyCodeRequest.setEmail(email);
            verifyCodeRequest.setPhone(phone);
            verifyCodeRequest.setAction(verifyCodeSettings.getAction());
            verifyCodeRequest.setLang(verifyCodeSettings.getLang());
            // Zero means no interval was given, so the field stays null; e.g. an interval of 30 is
            // copied while 0 is skipped.
            if (verifyCodeSettings.getSendInterval() != 0) {
                verifyCodeRequest.setSendInterval(verifyCodeSettings.getSendInterval());
            }
            return verifyCodeRequest;
        }
        throw new IllegalArgumentException("invalid verifyCodeSettings.");
    }

    public Task<VerifyCodeResult> getEmailVerifyCode(String email, VerifyCodeSettings verifyCodeSettings) {
        VerifyCodeRequest request = buildRequest(email, null, verifyCodeSettings);
        return sendVerifyRequest(request);
    }

    public Task<VerifyCodeResult> getPhoneVerifyCode(String countryCode, String phoneNumber, VerifyCodeSettings verifyCodeSettings) {
        // Country code and number are combined by AuthUtils.formatPhoneAccount before being stored
        // as the phone field.
        VerifyCodeRequest request = buildRequest(null, AuthUtils.formatPhoneAccount(countryCode, phoneNumber), verifyCodeSettings);
        return sendVerifyRequest(request);
    }

    /**
     * Settings are checked in buildRequest before the callback is, so null settings and a null
     * callback together raise the settings error.
     */
    public void requestEmailVerifyCode(String email, VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack onVerifyCodeCallBack) {
        VerifyCodeRequest request = buildRequest(email, null, verifyCodeSettings);
        requestVerifyCode(request, onVerifyCodeCallBack);
    }

    public void requestPhoneVerifyCode(String countryCode, String phoneNumber, VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack onVerifyCodeCallBack) {
        VerifyCodeRequest request = buildRequest(null, AuthUtils.formatPhoneAccount(countryCode, phoneNumber), verifyCodeSettings);
        requestVerifyCode(request, onVerifyCodeCallBack);
    }
}
