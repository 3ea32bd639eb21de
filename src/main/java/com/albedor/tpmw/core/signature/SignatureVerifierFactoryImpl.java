/*
 * Implements the SignatureVerifierFactory marker interface with a package manager, package name
 * and list of accepted signature hashes, all set once in the constructor. create takes the first
 * two from a Context.
 */
package com.albedor.tpmw.core.signature;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.common.collect.ImmutableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** {@link SignatureVerifierFactory} implementation. */
public final class SignatureVerifierFactoryImpl implements SignatureVerifierFactory {

  private final Logger logger = LoggerFactory.getLogger(SignatureVerifierFactoryImpl.class);
  private final PackageManager packageManager;
  private final String packageName;
  private final ImmutableList<String> signatureHashes;

  SignatureVerifierFactoryImpl(
      PackageManager packageManager,
      String packageName,
      ImmutableList<String> signatureHashes) {
    this.packageManager = packageManager;
    this.packageName = packageName;
    this.signatureHashes = signatureHashes;
  }


  public static SignatureVerifierFactory create(
      Context context,
      ImmutableList<String> signatureHashes) {
    // The package manager and name are read from the context at this call; the hash list is kept
    // as given.
    return
        new SignatureVerifierFactoryImpl(
            context.getPackageManager(),
            context.getPackageName(),
            signatureHashes);
  }
}
