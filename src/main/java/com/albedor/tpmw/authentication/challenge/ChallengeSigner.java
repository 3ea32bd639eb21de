package com.albedor.tpmw.authentication.challenge;

import com.albedor.tpmw.authentication.biometric.BiometricOptions;
import com.albedor.tpmw.authentication.device.DeviceKeyProvider;
import com.albedor.tpmw.authentication.lockscreen.PushOptions;

/**
 * Supplies the signing params for a challenge string, for each key that signs challenges: the
 * device, the biometric and the lockscreen key.
 */
public interface ChallengeSigner extends DeviceKeyProvider, BiometricOptions, PushOptions {
}
