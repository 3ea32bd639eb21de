package com.albedor.tpmw.core.app.presentation.biometric;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.security.Signature;

/**
 * Shows the system biometric prompt, with or without a signature that the authentication unlocks.
 */
public final class BiometricPromptDialog {

    private BiometricPromptDialog() {
    }

    /**
     * Builder of the prompt texts. The prompt offers a cancel button, so set its text with
     * setNegativeButtonText unless device credentials are allowed.
     */
    public static BiometricPrompt.PromptInfo.Builder promptInfoBuilder() {
        return new BiometricPrompt.PromptInfo.Builder();
    }

    /**
     * Shows the prompt over the given activity; the callback runs on the main thread.
     *
     * @return the prompt, so the caller can cancel it
     */
    public static BiometricPrompt show(
            FragmentActivity activity,
            BiometricPrompt.PromptInfo promptInfo,
            BiometricPrompt.AuthenticationCallback callback) {
        BiometricPrompt prompt = new BiometricPrompt(activity,
                ContextCompat.getMainExecutor(activity), callback);
        prompt.authenticate(promptInfo);
        return prompt;
    }

    /**
     * Shows the prompt over the given activity; a success unlocks the signature, which the callback
     * finds in the result's crypto object.
     */
    public static BiometricPrompt show(
            FragmentActivity activity,
            BiometricPrompt.PromptInfo promptInfo,
            Signature signature,
            BiometricPrompt.AuthenticationCallback callback) {
        BiometricPrompt prompt = new BiometricPrompt(activity,
                ContextCompat.getMainExecutor(activity), callback);
        prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
        return prompt;
    }

    /**
     * Same as {@link #show(FragmentActivity, BiometricPrompt.PromptInfo, Signature,
     * BiometricPrompt.AuthenticationCallback)}, shown from a fragment.
     */
    public static BiometricPrompt show(
            Fragment fragment,
            BiometricPrompt.PromptInfo promptInfo,
            Signature signature,
            BiometricPrompt.AuthenticationCallback callback) {
        BiometricPrompt prompt = new BiometricPrompt(fragment,
                ContextCompat.getMainExecutor(fragment.requireContext()), callback);
        prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
        return prompt;
    }
}
