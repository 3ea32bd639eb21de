package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** 
* X.509 certificate read from a DER stream. Its signature is checked against the
* issuer entries kept in a shared cache; trusted certificates can be added to that cache.
*/
public final class SignedCertificate {
	public final int                  status;
	private static Hashtable            cache        = new Hashtable();
	protected CipherEngine                cipher = new Pkcs1Encoding(new RsaEngine());                             

	public final TbsCertificate         tbsCertificate;
	public final BigInteger           serialNumber;
	public final String               commonName;
	public final BigIntParams         privateKey;
	/** the public key from the certificate */
	public       BigIntParams         publicKey;
	public final boolean              signatureValid;
	public final boolean              signatureChecked;
	public final BigInteger           signatureValue;

	

	/** public key, validity and serial of a cached issuer */
	final class CertEntry {
		public final BigIntParams       publicKey;
		public final Date               notBefore;
		public final Date               notAfter;
		public final BigInteger         serial;

		public CertEntry(BigIntParams l, Date f, Date g, BigInteger s) {
			publicKey = l;
			notBefore = f;
			notAfter  = g;
			serial    = s;
		}
	}

	/** decrypts the signature with the entry's public key and compares the contained digest with the hash */
	private static boolean verifySignature(CertEntry cert, byte[] hash, byte[] sig)
	throws Exception {
		byte[] dec_sig = null;
		if( cert != null ) {
			try {
				CipherEngine cipher = new Pkcs1Encoding(new RsaEngine());
				cipher.init(false, cert.publicKey);
				dec_sig = cipher.processBlock(sig, 0, sig.length);
			} catch(Exception e) {
				 throw new Exception("Signature decryption fail");				
			}
			Asn1StreamParser parser      =new Asn1StreamParser(new ByteArrayInputStream(dec_sig));
			Vector           signInf     = (Vector) parser.readObject(true);
			byte[]           hashInf     = (byte[])signInf.elementAt(1);
			if( hash.length == hashInf.length ) {
				int h;
				for(h = 0; h < hash.length; h++) {
					if( hash[h] != hashInf[h] )
						break;
				}
				if( h == hash.length ) {
					return true;
				} else {
					throw new Exception("Signature does not match");
				}
			}
		}
		return false;
	}

    /** signs a hash with this X.509 private key
	* @param hashMethod digest used for the signature
	* @param hash data to be signed
    */ 
	public final byte[] sign(ByteStream hashMethod, byte[] hash)
	throws Exception {
		return
		CipherUtils.encryptWithCipher(new DigestWrapper(hashMethod), hash, new CipherParamsWithRandom(privateKey, RandomUtil.getRandom()));
	}

	public final byte[] serialBytes() {
		byte[] ser = serialNumber.toByteArray();
		byte[] ret = new byte[20];
		int len = (20 <= ser.length) ? 20 : ser.length;
		System.arraycopy(ser, ser.length - len, ret, 20 - len, len);
		return ret;
	}

    /** verify a signed hash using this X.509 certificate. */
	public final boolean verify(ByteStream hashMethod, byte[] hash, byte[] signature)
	throws Exception {
		return
		CipherUtils.decryptWithCipher(new DigestWrapper(hashMethod), hash, signature, new CipherParamsWithRandom(publicKey, RandomUtil.getRandom()));
	}

	/** RSA_ECB_PKCS1Padding */
	public final byte[] encrypt(boolean public_key, byte[] block)
	throws Exception {
		cipher.init(public_key, new CipherParamsWithRandom(publicKey, RandomUtil.getRandom()));
		return
		cipher.processBlock
		(
			block, 
			0, 
			block.length
		);
	}

	/** RSA_ECB_PKCS1Padding */
    public final byte[] decrypt(byte[] block)
	throws Exception {
		cipher.init(false, new CipherParamsWithRandom(privateKey, RandomUtil.getRandom()));
		return 
		cipher.processBlock
		(
			block, 
			0, 
			block.length
		);
	}

	/* with X509 stream */
	public SignedCertificate(InputStream cert)
	throws Exception {
		this(cert, false);
	}

	/* with X509 stream; store adds a trusted certificate to the cache */
	public SignedCertificate(InputStream cert, boolean store)
	throws Exception {
		this(cert, store, null);
	}

	/** with X509 stream, cache flag and an optional private key */
	public SignedCertificate(InputStream cert, boolean store, BigIntParams pk)
	throws Exception {
		this(cert, store, pk, null);
	}

	/** further certificates following on the stream are read recursively into a shared cache first */
	private SignedCertificate(InputStream cert, boolean store, BigIntParams pk, Hashtable storeTo)
	throws Exception {
		
		Vector cll;
		{
			Asn1StreamParser parser  =new Asn1StreamParser(cert);
			// read the outer certificate sequence
			cll = (Vector)parser.readObject(false);
		}

		// read all X509 certificates concatenated on the stream into a cache
		Hashtable chainCache;
		if( cert.available() > 0 ) {
			if( storeTo == null ) {
				chainCache = new Hashtable();
				for(Enumeration hk = SignedCertificate.cache.keys(); hk.hasMoreElements();) {
					Object val = hk.nextElement();
					chainCache.put(val, SignedCertificate.cache.get(val));
				}
			} else {
				chainCache = storeTo;
			}
			while( cert.available() > 0 ) {
				new SignedCertificate(cert, true, null, chainCache);
			}
		} else {
			chainCache = storeTo;
		}

		if (cll.size() != 3)
		{
			throw new IllegalArgumentException("sequence wrong size for a certificate");
		}
		// apply an Asn1Sequence parser 
		{
			byte[] buf1   = (byte[])cll.elementAt(0);
			ByteArrayInputStream bi1 = new ByteArrayInputStream(buf1);
			this.tbsCertificate = new TbsCertificate((Vector)new Asn1StreamParser(bi1).readObject(true));
			byte[] buf2   = (byte[])cll.elementAt(1);
			ByteArrayInputStream bi2 = new ByteArrayInputStream(buf2);
			Vector sigAlg = (Vector)new Asn1StreamParser(bi2).readObject(true);
			byte[] sigBuf = (byte[])new Asn1StreamParser(new ByteArrayInputStream(((byte[])cll.elementAt(2)))).readObject(true);
			// hash the TBS bytes with the digest of the signature algorithm
			byte[]     hash;
			if( sigAlg != null ) {
				String sigAlgStr = (new SequencePair(sigAlg)).key;
				if( tbsCertificate.algorithm.key.equals(sigAlgStr) ) {
					ByteStream hashMethod;
					if( sigAlgStr.equals("1.2.840.113549.1.1.4") ) { // MD5
						hashMethod = new Md5Digest();
					} else if( sigAlgStr.equals("1.2.840.113549.1.1.5") ) { // SHA-1
						hashMethod = new Sha1Digest();
					} else if(sigAlgStr.equals("1.2.840.113549.1.1.11")) { // SHA-256
							hashMethod = new SecureRandomSource();
					} else if( sigAlgStr.equals("1.2.840.113549.1.1.12") ) { // SHA-384
						hashMethod = new Sha384Digest();
					} else if( sigAlgStr.equals("1.2.840.113549.1.1.13") ) { // SHA-512
						hashMethod = new Sha512Digest();
					} else {
						throw new Exception("Unsupported hashing algorithm.");
					}
					hash = new byte[hashMethod.available()];
					hashMethod.write(buf1, 0, buf1.length);
					hashMethod.read(hash);
				} else {
					throw new Exception("X509 and TBS signature algorithm mismatch.");								
				}
			} else {
				hash = null;
			}
			serialNumber  = this.tbsCertificate.serialNumber;
			if( tbsCertificate.notBefore.getTime() <= tbsCertificate.notAfter.getTime() ) {
				// subject common name
				commonName =
				(String)tbsCertificate.subject.entries.get("2.5.4.3");
				// decode public key
				{
					// decode AlgorithmIdentifier
					final String oid = tbsCertificate.subjectPublicKeyInfo.header.key;
			        if( "1.2.840.113549.1.1.1".equals(oid) ) {
						// decode the key parameters
						Vector eblob = (Vector)new Asn1StreamParser(new ByteArrayInputStream(tbsCertificate.subjectPublicKeyInfo.payload)).readObject(true);
						if( eblob.size() == 2 ) {						
							// extension flags: -1 absent, 0 allows the use, 1 forbids it
							int status;
							int basicConstraints;
							int keyUsage;
							if( tbsCertificate.version == 3 && tbsCertificate.extensions != null ) {
								{
									FlaggedBytes bcExt = (FlaggedBytes)tbsCertificate.extensions.attributes.get("2.5.29.19"); // basicConstraints
									if( bcExt != null ) {
										Vector bcSeq = (Vector)new Asn1StreamParser(new ByteArrayInputStream(bcExt.data)).readObject(true);
										basicConstraints = !((new SequenceFlags(bcSeq)).flag) ? 1 : 0;
									} else {
										basicConstraints = -1;
									}
								}
								{
									final FlaggedBytes kuExt = (FlaggedBytes) tbsCertificate.extensions.attributes.get("2.5.29.15"); // keyUsage
									if( kuExt != null ) {
										byte[] kuOct = (byte[]) new Asn1StreamParser(new ByteArrayInputStream(kuExt.data)).readObject(true);
										keyUsage = ((new ByteValue(kuOct)).value & 4) > 0 ? 0 : 1;
									} else {
										keyUsage = -1;
									}
								}
								{
									FlaggedBytes ekuExt = (FlaggedBytes)tbsCertificate.extensions.attributes.get("2.5.29.37"); // extendedKeyUsage
									if( ekuExt != null ) {
										Vector ekuOid = (Vector)new Asn1StreamParser(new ByteArrayInputStream(ekuExt.data)).readObject(true);
										ObjectIdList oidList = new ObjectIdList(ekuOid);
										// id-kp-serverAuth
										int companyIndex = oidList.identifiers.indexOf("1.3.6.1.5.5.7.3.1");
										// id-kp-clientAuth
										int userIndex    = oidList.identifiers.indexOf("1.3.6.1.5.5.7.3.2");
										if( isPresent(companyIndex) && isPresent(userIndex) ) {
											throw new Exception("Marked as company and user certificate.");
										}
										status = isPresent(userIndex) ? 1 : -1;
										if( isPresent(companyIndex) ) {
											status = 2;
										}
									} else {
										status = -1;
									}
								}
							} else {
								keyUsage         = -1;
								basicConstraints = -1;
								status           = -1;
							}
							try {
								if( pk != null ) {
									this.privateKey = pk;
								} else {
									this.privateKey = null;
								}
							} catch(Exception e) {
								throw new Exception("Private key invalid: "+e.getMessage()); 
							}
							this.publicKey  = new BigIntParams(false, (BigInteger)eblob.elementAt(0), (BigInteger)eblob.elementAt(1));
							// default certificate cache 
							Dictionary cache = chainCache == null ? SignedCertificate.cache : chainCache;
							if( tbsCertificate.issuer.equals(tbsCertificate.subject) && isAllowed(basicConstraints) ) { // self-signed
								// create certificate entry
								CertEntry entry = new CertEntry(this.publicKey, tbsCertificate.notBefore, tbsCertificate.notAfter, tbsCertificate.serialNumber);

								boolean valid = verifySignature(entry, hash, sigBuf);
								this.signatureValid   = valid;
								if( isAllowed(keyUsage) ) {
									if( store && storeTo == null ) {
										this.signatureChecked = valid;
										cache.put(tbsCertificate.issuer, entry);
									} else {
										this.signatureChecked = false;
									}
								} else {
									this.signatureChecked = false;
								}
								this.signatureValue = valid ? entry.serial : BigInteger.ZERO;
								status  = 3;
							} else {
								CertEntry parentCert = (CertEntry)cache.get(tbsCertificate.issuer); 
								if( parentCert != null ) {
									if( (this.signatureValid = verifySignature(parentCert, hash, sigBuf)) && store ) {
										// cache this certificate under its subject with the issuer's serial
										CertEntry entry = new CertEntry(this.publicKey, tbsCertificate.notBefore, tbsCertificate.notAfter, parentCert.serial);
										cache.put(tbsCertificate.subject, entry);
									}
								} else {
									this.signatureValid = false;
								}
								this.signatureValue = signatureValid ? parentCert.serial : BigInteger.ZERO;
								this.signatureChecked = signatureValid;
							}
							this.status  = status;
						} else {
							throw new IllegalArgumentException("Bad key sequence size: "+eblob.size());
						}
			        } else {
						throw new Exception("Unsupported asymmetric encryption.");
			        }
				}
			} else {
				throw new Exception("Start date larger than end date.");
			}
		}
    }

	/** an extension flag allows the use when it is absent (-1) or set (0) */
	private static boolean isAllowed(int flag) {
		return flag <= 0;
	}

	/** an index returned by indexOf that was found */
	private static boolean isPresent(int index) {
		return index >= 0;
	}
}
