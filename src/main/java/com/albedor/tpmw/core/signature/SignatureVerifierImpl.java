/*
 * Checks that each certificate the app's package is signed with has a SHA-256 hash in a given
 * list. verify accepts at once on an empty list, otherwise picks the signing-info path on API 28
 * and above or the legacy signatures path below it. Both paths read PackageInfo for the stored
 * package name and pass its certificates to matchSignatures. A missing package is turned into a
 * CoreException for packageInfoNotFound.
 */
package com.albedor.tpmw.core.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build.VERSION_CODES;

import com.google.android.gms.common.util.Hex;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.platform.SdkVersionChecker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SignatureVerifierImpl implements SignatureVerifier {
  private final Logger logger = LoggerFactory.getLogger(SignatureVerifierImpl.class);
  private final PackageManager packageManager;
  private final String packageName;
  private final SdkVersionChecker versionChecker;

  SignatureVerifierImpl(
      PackageManager packageManager,
      String packageName,
      SdkVersionChecker versionChecker) {
    this.packageManager = packageManager;
    this.packageName = packageName;
    this.versionChecker = versionChecker;
  }


  public static SignatureVerifier create(Context context, SdkVersionChecker versionChecker) {
    return new SignatureVerifierImpl(context.getPackageManager(), context.getPackageName(),
        versionChecker);
  }

  @Override
  public boolean verify(List<String> signatureHashes) throws CoreException {
    // An empty list means no check is configured, so the package manager is not queried.
    if (signatureHashes.isEmpty()) {
      logger.debug("There are now signatures to be checked.");
      return true;
    }

    try {
      // Android P (API 28) added GET_SIGNING_CERTIFICATES and signingInfo; older releases only
      // offer GET_SIGNATURES, and the level is read through the injected SdkVersionChecker.
      return versionChecker.isAtLeast(VERSION_CODES.P)
          ? verifyWithSigningInfo(signatureHashes)
          : verifyWithLegacySignatures(signatureHashes);
    } catch (PackageManager.NameNotFoundException e) {
      throw CoreException.forError(CoreErrors.packageInfoNotFound())
          .message("Cannot find package info with package name.")
          .cause(e)
          .build();
    }
  }

  /**
   * Every signature must be among the hashes; one unmatched signature rejects. An empty signature
   * array accepts. A missing SHA-256 provider rejects instead of throwing. Expected hashes must be
   * in the exact string form produced by Hex.bytesToStringUppercase.
   */
  private boolean matchSignatures(List<String> signatureHashes, Signature[] signatures) {
    MessageDigest messageDigest;
    try {
      messageDigest = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      logger.error("The given algorithm is not supported.", e);
      return false;
    }

    for (Signature signature: signatures) {
      // digest(byte[]) resets the MessageDigest after each call, so one instance hashes each
      // signature in turn.
      byte[] signatureHash = messageDigest.digest(signature.toByteArray());
      String encodedHash = Hex.bytesToStringUppercase(signatureHash);

      if (!signatureHashes.contains(encodedHash)) {
        logger.warn("The signature '{}' was invalid.", signature);
        return false;
      }
    }

    return true;
  }

  @SuppressLint("PackageManagerGetSignatures")
  private boolean verifyWithLegacySignatures(
      List<String> signatureHashes)
      throws PackageManager.NameNotFoundException {
    PackageInfo info =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

    Signature[] signatures = info.signatures;

    return matchSignatures(signatureHashes, signatures);
  }

  @SuppressLint("NewApi")
  private boolean verifyWithSigningInfo(List<String> signatureHashes)
      throws PackageManager.NameNotFoundException {
    PackageInfo info =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);

    // The signers of the APK contents are checked; if there are several, each one must match.
    Signature[] signatures = info.signingInfo.getApkContentsSigners();

    return matchSignatures(signatureHashes, signatures);
  }
}
