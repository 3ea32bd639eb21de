package com.albedor.tpmw.core.signature;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * Verifies the signatures of the application against signature hashes.
 */
public interface SignatureVerifier {

  /**
   * Checks if all signatures of the application are among the given hashes.
   *
   * @param signatureHashes The encoded SHA-256 hashes of the accepted signatures.
   * @return {@code true} if there are no hashes to check or all signatures are valid
   */
  boolean verify(List<String> signatureHashes) throws CoreException;
}
