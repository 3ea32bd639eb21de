package com.albedor.tpmw.core.signature;

/** Marker interface. */
public interface SignatureVerifierFactory {
}
