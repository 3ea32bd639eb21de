/*
 * Loads, caches and replaces a user certificate held in a SecureMessageClient key store. The store
 * handle is looked up under a fixed alias key, and the fixed certificate key is used when that
 * lookup gives nothing. getCertBytes and getCertificate call loadCertificate whenever their cached
 * field is null, and a failed load leaves certBytes null, so the next call retries the store.
 * renewCertificate reads pendingCert, so a caller must set that field first. generateHandle yields
 * a handle for which the store has no bytes.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class CertificateStore {
	private static byte[] aliasKey = "eCertX509UserCertAlias".getBytes();
	private static byte[] certKey = "eCertX509UserCert".getBytes();
	private SignedCertificate certificate;
	private byte[] certBytes;
	private byte[] keyHandle;
	byte[] pendingCert;
	final SecureMessageClient keyStore;
	
	public CertificateStore(SecureMessageClient signingKeyStore) {
		this.keyStore = signingKeyStore;
	}
	
	/**
	 * Cached after the first call; store errors are swallowed, and a null or empty result falls
	 * back to certKey.
	 */
	private byte[] loadKeyHandle() {
		if (this.keyHandle == null) {
			try {
				this.keyHandle = this.keyStore.getSecret(aliasKey);
			} catch (RecordStoreException unused) {
			} catch (IOException unused2) {
			}
			if (this.keyHandle == null || this.keyHandle.length == 0) {
				this.keyHandle = certKey;
			}
		}
		return this.keyHandle;
	}
	
	/**
	 * Needs both the stored bytes and the public key; if either is missing, certBytes is cleared
	 * and the certificate field is left unchanged.
	 */
	private void loadCertificate() {
		BigIntParams publicKey;
		try {
			this.certBytes = this.keyStore.getBytes(loadKeyHandle());
			publicKey = this.keyStore.getPublicKey(loadKeyHandle());
		} catch (RecordStoreException x) {
			x.getMessage();
			publicKey = null;
		}
		if (this.certBytes == null || publicKey == null) {
			this.certBytes = null;
			return;
		}
		try {
			SignedCertificate loaded = new SignedCertificate(new ByteArrayInputStream(this.certBytes), false, publicKey);
			// Only a trusted certificate marked as user certificate is kept; anything else is dropped from the store
			if (!loaded.signatureChecked || loaded.status != 1) {
				this.certBytes = null;
				try {
					this.keyStore.getRawValue(loadKeyHandle());
				} catch (RecordStoreException e3) {
				} catch (IOException e2) {
				}
				loaded = null;
			}
			this.certificate = loaded;
		} catch (Exception e) {
			e.getMessage();
			this.certBytes = null;
		}
	}
	
	/**
	 * Runs three checks in order: the signature was checked, status is 1, and the key pair works.
	 */
	private static void validateUserCert(SignedCertificate cert) throws AuthException {
		if (!cert.signatureChecked) {
			throw new AuthException("Untrusted user certificate.");
		} else if (cert.status != 1) {
			throw new AuthException("User certificate not marked as user certificate.");
		} else {
			// Signs 32 random bytes and verifies the result with the same certificate, which
			// proves its keys belong together; any exception counts as failure.
			SecureRandomSource random = new SecureRandomSource();
			byte[] randomBytes = RandomUtil.randomBytes(32);
			boolean z = false;
			try {
				z = cert.verify(random, randomBytes, cert.sign(random, randomBytes));
			} catch (Exception unused) {
			}
			if (!z) {
				throw new AuthException("Certificate RSA key pair validation failed.");
			}
		}
	}
	
	public final byte[] getCertBytes() {
		if (this.certBytes == null) {
			loadCertificate();
		}
		return this.certBytes;
	}
	
	public final SignedCertificate getCertificate() {
		if (this.certificate == null) {
			loadCertificate();
		}
		return this.certificate;
	}
	
	/**
	 * Parses the new certificate with the supplied private key; a parse failure returns without
	 * error and without changing anything.
	 */
	final void renewCertificate(byte[] bArr, ParamPair keyPair) throws AuthException {
		SignedCertificate signedCertificate;
		try {
			signedCertificate = new SignedCertificate(new ByteArrayInputStream(bArr), false, (RsaPrivateParams) keyPair.second);
		} catch (Exception unused) {
			return;
		}
		validateUserCert(signedCertificate);
		SignedCertificate current = getCertificate();
		// Renewal is allowed only when no certificate is stored yet or the common names match.
		if (current == null || current.commonName.equals(signedCertificate.commonName)) {
			try {
				this.keyStore.verifyAndUpdate(this.pendingCert, bArr);
			} catch (Exception e) {
				throw new AuthException("Couldn't persist certificate", e);
			}
			// The old handle is captured before the alias is overwritten, so getRawValue can be
			// called on it once the switch succeeds.
			byte[] previousHandle = loadKeyHandle();
			try {
				this.keyStore.putRaw(aliasKey, this.pendingCert);
			} catch (RecordStoreException | IOException e) {
				try {
					// When the alias write fails, getRawValue is called on the pending handle
					// before the error is thrown.
					this.keyStore.getRawValue(this.pendingCert);
				} catch (RecordStoreException | IOException ignored) {
				}
				throw new AuthException("Couldn't persist certificate", e);
			}
			// The cached handle changes only after the alias write succeeds, and pendingCert is
			// then consumed.
			this.keyHandle = this.pendingCert;
			this.pendingCert = null;
			try {
				this.keyStore.getRawValue(previousHandle);
			} catch (RecordStoreException e9) {
			} catch (IOException e8) {
			}
			this.certBytes = bArr;
			this.certificate = signedCertificate;
			return;
		}
		throw new AuthException("Certificate renewal Common Name validation failed.");
	}
	
	/**
	 * Draws random handles until getBytes returns null for one; a store exception also ends the
	 * loop and returns that handle.
	 */
	final byte[] generateHandle() {
		while (true) {
			byte[] randomHandle = RandomUtil.randomHandle();
			byte[] existing;
			try {
				existing = this.keyStore.getBytes(randomHandle);
			} catch (RecordStoreException e) {
				e.getMessage();
				return randomHandle;
			}
			if (existing == null) {
				return randomHandle;
			}
		}
	}
}
