/*
 * Ties every operation to one KeyStoreHandler, turning each byte or string alias into a KeyAlias.
 * encryptMessage generates a key pair, signs the message and stores the result as a pending
 * CsrKeyPair. verifyAndUpdate later checks a reply blob against that pending pair's private key
 * and, on success, overwrites the slot with an EncryptedKey. The other methods store or read one
 * record type each, and each getter returns null when the slot holds any other type, so a slot of
 * the wrong type reads as empty.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Vector;

/**
 * Keeps key pairs, certificates, raw byte values and cached records in a record store, keyed by alias.
 */
public final class SecureMessageClient {
	public static final RecordStoreAccess defaultProvider = new DefaultOptions();
	/**
	 * Every read and write in this class goes through this handler.
	 */
	protected final KeyStoreHandler engine;

	public SecureMessageClient(ManagedRecordStoreConfig config) throws RecordStoreException {
		engine = new KeyStoreHandler(config);
	}

	private byte[] encryptForRecipient(byte[] alias, byte[] message, int firstLen) throws IOException, Exception {
		ParamPair keyPair = RandomUtil.generateKeyPair(firstLen);
		// The signature is both stored with the key pair and returned to the caller.
		byte[] recipientShare = PkcsSigner.sign(message, keyPair, null);
		KeyAlias key = new KeyAlias(alias);
		// Stores the message, its signature and both halves of the generated pair under the alias;
		// verifyAndUpdate later reads this record's private key.
		engine.storeEntry(key, new CsrKeyPair(message, recipientShare,
				new SerializableRsaKey((BigIntParams)keyPair.first), new SerializableRsaKey((BigIntParams)keyPair.second)));
		return recipientShare;
	}

	public byte[] encryptMessage(byte[] alias, byte[] message, int firstLen) throws IOException, Exception {
		return encryptForRecipient(alias, message, firstLen);
	}

	private static boolean verifySignature(byte[] sigBlob, BigIntParams recipientBlob) throws IOException, Exception {
		// The blob must decode to a sequence of exactly three elements; any other count rejects it
		// before deeper parsing.
		Vector family = (Vector)new Asn1StreamParser(new ByteArrayInputStream(sigBlob)).readObject(false);
		if(family.size() != 3) {
			return false;
		}

		// Element 0 is itself a DER encoding, parsed again; it needs at least six items because
		// index 5 or 6 is read below.
		Vector blk = (Vector)new Asn1StreamParser(new ByteArrayInputStream((byte[])family.elementAt(0))).readObject(false);
		if(blk.size() < 6) {
			return false;
		}

		// Selects index 6 when the first item is an Asn1TaggedObject and index 5 otherwise, because the
		// optional version shifts the later items by one.
		int foundationLen = (new Asn1StreamParser(new ByteArrayInputStream((byte[])blk.elementAt(0))).readObject(false) instanceof Asn1TaggedObject
			? 0 : -1) + 6;

		Vector digestBlock = (Vector)new Asn1StreamParser(new ByteArrayInputStream((byte[])blk.elementAt(foundationLen))).readObject(true);
		SequencePair2 digestInfo = new SequencePair2(digestBlock);

		// The digest payload must hold exactly two integers, which become the two BigInteger parts
		// of the key built below.
		Vector secret = (Vector)new Asn1StreamParser(new ByteArrayInputStream(digestInfo.payload)).readObject(true);
		if(secret.size() != 2) {
			return false;
		}

		BigIntParams secretKey = new BigIntParams(false, (BigInteger)secret.elementAt(0), (BigInteger)secret.elementAt(1));

		// The check round-trips 32 random bytes: it encrypts them with recipientBlob, decrypts
		// with the key taken from the blob, and returns whatever decryptWithCipher reports.
		byte[] entropy = RandomUtil.randomBytes(32);
		DigestWrapper random = new DigestWrapper(new SecureRandomSource());
		return CipherUtils.decryptWithCipher(random, entropy, CipherUtils.encryptWithCipher(random, entropy, recipientBlob), secretKey);
	}

	/**
	 * Requires a CsrKeyPair under alias. On success it is replaced by a KeyDerCertificate
	 * holding the same private key, so a second call for the same alias returns false.
	 */
	public boolean verifyAndUpdate(byte[] alias, byte[] values) throws RecordStoreException, Exception {
		KeyAlias key = new KeyAlias(alias);
		AbstractEnabledCheck entry = engine.peekEntry(key);
		// A missing alias, or a slot holding any record other than a CsrKeyPair, returns false
		// without changing the store.
		if(entry == null || !(entry instanceof CsrKeyPair)) {
			return false;
		}

		CsrKeyPair kc = (CsrKeyPair)entry;
		SerializableRsaKey pair = (SerializableRsaKey)kc.getPrivateKey();
		kc.getSubject();

		if(!verifySignature(values, pair.getParams())) {
			return false;
		}

		// The slot is overwritten only after verification passes, so a failed check leaves the
		// pending pair in place for another attempt.
		engine.storeEntry(key, new EncryptedKey(values, pair));
		return true;
	}

	public static final byte[] zeroBlock = new byte[16];
	public static final Sink zeroCipher = new BlockCipherWrapper(zeroBlock);

	public final void storeWithKeys(byte[] alias, byte[] paramName, byte[] data, ParamPair params) throws IOException, Exception {
		KeyAlias friendlyName = new KeyAlias(alias);
		// Builds the same kind of pending CsrKeyPair as encryptForRecipient, but from values the
		// caller supplies, without generating or signing anything.
		engine.storeEntry(friendlyName, new CsrKeyPair(paramName, data, new SerializableRsaKey((BigIntParams)params.first), new SerializableRsaKey((BigIntParams)params.second)));
	}


	public final CacheRecord getEntry(String paramInt) throws RecordStoreException, IOException {
		KeyAlias slot = new KeyAlias(paramInt);
		AbstractEnabledCheck context = engine.peekEntry(slot);

		// No record, or a record of another type, gives null.
		return (context instanceof SocketSession ? ((SocketSession)context).getSession() : null);
	}

	public final void putEntry(String id, CacheRecord value) throws RecordStoreException, IOException {
		KeyAlias action = new KeyAlias(id);
		// Wrapping in SocketSession is what lets getEntry recognise and unwrap the value.
		engine.storeEntry(action, new SocketSession(value));
	}

	public final byte[] getSecret(byte[] alias) throws RecordStoreException, IOException {
		KeyAlias entryKey = new KeyAlias(alias);
		AbstractEnabledCheck securityKey = engine.peekEntry(entryKey);

		// Only KeyByteArray records, as written by putRaw, are returned.
		return (securityKey instanceof KeyByteArray ? ((KeyByteArray)securityKey).getBytes() : null);
	}

	public final byte[] getRawValue(byte[] alias) throws RecordStoreException, IOException {
		KeyAlias entryKey = new KeyAlias(alias);
		// Unlike getBytes, this read goes through fetchEntry rather than peekEntry.
		AbstractEnabledCheck value = engine.fetchEntry(entryKey);

		return (value instanceof KeyDerCertificate ? ((KeyDerCertificate)value).getCertificate() : null);
	}

	public final void putRaw(byte[] alias, byte[] bytes) throws RecordStoreException, IOException {
		KeyAlias slot = new KeyAlias(alias);
		engine.storeEntry(slot, new KeyByteArray(bytes));
	}

	public final byte[] getBytes(byte[] alias) throws RecordStoreException {
		KeyAlias slot = new KeyAlias(alias);
		AbstractEnabledCheck record = engine.peekEntry(slot);
		return (record instanceof KeyDerCertificate ? ((KeyDerCertificate)record).getCertificate() : null);
	}

	/**
	 * Returns the key held by a CsrKeyPair (its private key) or by a KeyDerCertificate. Any
	 * other record, or a key that is not a SerializableRsaKey, gives null.
	 */
	public final BigIntParams getPublicKey(byte[] alias) throws RecordStoreException {
		KeyAlias key = new KeyAlias(alias);
		AbstractEnabledCheck signatureBlob = engine.peekEntry(key);
		if(signatureBlob != null && signatureBlob instanceof CsrKeyPair) {
			AbstractEnabledCheck keyBlob = ((CsrKeyPair)signatureBlob).getPrivateKey();
			return ((keyBlob instanceof SerializableRsaKey) ? ((SerializableRsaKey)keyBlob).getParams() : null);
		}

		// A KeyDerCertificate is consulted only when the slot is not a CsrKeyPair.
		if(signatureBlob != null && (signatureBlob instanceof KeyDerCertificate)) {
			AbstractEnabledCheck h = ((KeyDerCertificate)signatureBlob).getKey();
			if(h instanceof SerializableRsaKey) {
				return ((SerializableRsaKey)h).getParams();
			}
		}

		return null;
	}
}
