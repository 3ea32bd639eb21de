package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Obtains certificates from a remote party. Requests are framed with a one-byte tag and 2-byte
 * big-endian length prefixes, and replies are checked for the expected tag byte.
 */
public final class CertificateProvisioner {

	/**
	 * Supplies the token that is sent along with every request.
	 */
	private final TokenSource client;

	/**
	 * Sends a request payload together with the token and returns the response bytes.
	 */
	private ByteTransform cipher;

	/**
	 * Holds the current certificate and the pending certificate requests.
	 * This should be used to store newly created certificates.
	 */
	private final CertificateStore storage;

	/**
	 * Supplies the trusted certificate chain.
	 */
	private final CertificateProvider certChain;
	/**
	 * The DER encoded X.500 subject name used for the certificate requests
	 */
	private static byte[] header = {
		0x30,
		0x0c,
		0x31,
		0x0a,
		0x30,
		0x08,
		0x06,
		0x03,
		0x55,
		0x04,
		0x03,
		0x0c,
		0x01,
		0x78
	};

	/**
	 * Signs data with a {@link Signature}, keeping the first failure of an update.
	 */
	static final class SignatureSigner implements Signer {

		private final Signature signature;

		/**
		 * Holds the first SignatureException raised by update. Later updates are skipped and
		 * sign() throws this failure.
		 */
		private Exception failure;

		SignatureSigner( Signature signature ) {
			this.signature = signature;
		}

		@Override
		public void init( boolean forSigning, ResultMarker param ) {
			//The signature is already initialized before being passed in so we don't need to do anything here
		}

		@Override
		public void update( byte[] in, int len ) {
			//An update only gets performed if there is no failure yet.
			//Otherwise the failure is reported when signing.
			if( null == this.failure ) {
				try {
					this.signature.update( in );
				} catch ( SignatureException exception ) {
					this.failure = exception;
				}
			}
		}

		@Override
		public byte[] sign() throws SigningException, TextException {
			if( null != this.failure ) {
				throw new SigningException( this.failure.getMessage(), this.failure );
			}

			try {
				return this.signature.sign();
			} catch ( SignatureException exception ) {
				throw new SigningException( exception.getMessage(), exception );
			}
		}

		@Override
		public boolean verify( byte[] signature ) {
			// This signer is only used for signing, so verification always reports false.
			return false;
		}
	}

	/**
	 * Creates the provisioner and checks that the first trusted certificate can be parsed.
	 *
	 * @param client The client used to get the token for requests.
	 * @param storage The storage used for getting and storing certificate information.
	 * @param certificateProvider The provider of the trusted certificate chain.
	 * @param cipher The transform used to send requests and receive their responses.
	 */
	public CertificateProvisioner(
		final TokenSource client,
		final CertificateStore storage,
		final CertificateProvider certificateProvider,
		final ByteTransform cipher ) {
		this.client = client;
		this.storage = storage;
		this.certChain = certificateProvider;
		this.cipher = cipher;
		//Check that the certificate can be parsed
		X509Certificate first = certificateProvider.getCertificates().get( 0 );
		// Only the first trusted certificate is checked, and an empty provider list throws before
		// this point. A parse failure becomes a RuntimeException, so construction fails.
		try {
			new SignedCertificate( new ByteArrayInputStream( first.getEncoded() ), true );
		} catch ( Exception exception ) {
			exception.getMessage();
			throw new RuntimeException( exception );
		}
	}

	/**
	 * Builds a standard provisioning payload of three length prefixed values followed by a 0x01 byte.
	 *
	 * @param signature The first value to be put in the payload
	 * @param otp The second value to be put in the payload
	 * @param clientRequest The certificate request to be put in the payload
	 * @return The resulting payload as a standard byte array
	 * @throws IOException Creating the payload failed
	 */
	private static byte[] buildPayload( byte[] signature, byte[] otp, byte[] clientRequest ) throws IOException {
		// writeShort keeps only the low 16 bits, so lengths above 65535 are written modulo 65536
		// without error. For example, values of 3, 2 and 10 bytes give a 22 byte payload
		// (2+3+2+2+2+10+1).
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( baos );

		dos.writeShort( signature.length );
		dos.write( signature );
		dos.writeShort( otp.length );
		dos.write( otp );
		dos.writeShort( clientRequest.length );
		dos.write( clientRequest );

		//End the payload with 0x01
		dos.writeByte( 1 );

		dos.flush();

		return baos.toByteArray();
	}

	/**
	 * Requests certificates for the given public key, signing the request with the given signature.
	 *
	 * @param signature The signature used to sign the certificate request.
	 * @param publicKey The encoded public key of the certificate.
	 * @return The resulting certificates.
	 * @throws Exception if the certificate creation fails at any point.
	 */
	public final Certificate[] fetchCertificates( final Signature signature, final byte[] publicKey ) throws Exception {
		// The serial numbers of the trusted chain are put into the signed request.
		BigInteger[] serialNumbers = CertificateUtils.getSerialNumbers( this.certChain.getCertificates() );
		/*Generate the signed certificate request.*/
		byte[] rawRequest = PkcsSigner.createSignedRequest(
			CertificateProvisioner.header, //The X.500 subject name for the new certificate
			publicKey,
			serialNumbers,
			new CertificateProvisioner.SignatureSigner( signature ),
			null
		);
		// The inner block is a 2-byte length plus the stored certificate bytes, then a 2-byte
		// length plus the signed request, then 0x01.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( baos );
		byte[] certBlob = this.storage.getCertBytes();

		/*Write the byte array in.*/
		dos.writeShort( certBlob.length );
		dos.write( certBlob );
		dos.writeShort( rawRequest.length );
		dos.write( rawRequest );
		dos.writeByte( 1 );
		dos.flush();
		byte[] rawSid = baos.toByteArray();

		// The outer message is tag 0xd0, then the length-prefixed inner block, then the
		// length-prefixed signature over that inner block.
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream( baos );
		dos.writeByte( 0xd0 );
		dos.writeShort( rawSid.length );
		dos.write( rawSid );

		/*Sign the payload with the current certificate.*/
		SignedCertificate certFactoryData = this.storage.getCertificate();
		SecureRandomSource secureRandomSource = new SecureRandomSource();
		// The signature covers rawSid exactly, so the inner block must not change after this
		// point.
		byte[] rawCms = certFactoryData.sign( secureRandomSource, rawSid );
		dos.writeShort( rawCms.length );
		dos.write( rawCms );
		dos.flush();
		byte[] messagePayload = baos.toByteArray();

		//Send the message and read the response
		TokenSource tokenSource = this.client;
		String token = tokenSource.getToken();
		ByteTransform transform = this.cipher;
		byte[] decryptedRaw = transform.transform( token, messagePayload );
		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( decryptedRaw ) );
		byte header = dis.readByte();
		// readByte is signed, so 0xd1 reads back as -47. Without the cast, the comparison with int
		// 209 would never match.
		if( ( byte ) 0xd1 != header ) {
			throw new IOException( "Invalid certificate response: " + header );
		}
		//Read the encoded certificates.
		byte[] certPayload = ByteReader2.readBytes( dis );

		// The certificates are parsed in order, and the first one is treated as the newly issued
		// certificate.
		CertificateFactory certificateFactory = CertificateFactory.getInstance( "X.509" );
		List< Certificate > certs = new ArrayList<> (
			//Certificate generation.
			certificateFactory.generateCertificates( new ByteArrayInputStream( certPayload ) )
		);

		certificateFactory = CertificateFactory.getInstance( "X.509" );

		// The returned path is validated against the trusted chain before its public key is
		// compared.
		CertificateUtils.validateCertPath( certificateFactory.generateCertPath( certs ),
		                                   this.certChain.getCertificates() );

		//Check that the returned public key matches the requested public key
		if( !Arrays.equals( publicKey, certs.get( 0 ).getPublicKey().getEncoded() ) ) {
			throw new CertificateException( "Incorrect PublicKey" );
		}
		Certificate newCert = certs.get( 0 );
		// The new certificate must still be valid one day from now by the system clock. A
		// certificate that expires in 12 hours is therefore rejected with
		// CertificateExpiredException.
		Date dateTimeNew = new Date( System.currentTimeMillis() + TimeUnit.DAYS.toMillis( 1 ) );
		( ( X509Certificate ) newCert ).checkValidity( dateTimeNew );
		return certs.toArray( new Certificate[ certs.size() ] );
	}

	/**
	 * Perform provisioning of a new key.
	 *
	 * @return The new SignedCertificate if successful.
	 * @throws Exception if key generation failed, an IO exception occurred or provisioning did not complete successfully.
	 */
	public final SignedCertificate provisionKey() throws Exception {
		ParamPair keyPair = RandomUtil.generateKeyPair( 2048 );

		BigInteger[] serialNumbers = CertificateUtils.getSerialNumbers( this.certChain.getCertificates() );
		byte[] rawRequest = PkcsSigner.createRequest( CertificateProvisioner.header, keyPair, serialNumbers );
		CertificateStore store = this.storage;
		// The pending id is created once and then reused. The request and key pair are stored
		// before sending, so the entry exists even when the exchange below throws.
		if( null == store.pendingCert ) {
			store.pendingCert = store.generateHandle();
		}
		store.keyStore.storeWithKeys( store.pendingCert, CertificateProvisioner.header, rawRequest, keyPair );

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( baos );
		// The message is tag 0xcd plus the length-prefixed request, and unlike
		// provisionWithPayload it carries no signature.
		dos.writeByte( 0xcd );
		dos.writeShort( rawRequest.length );
		dos.write( rawRequest );
		dos.flush();
		dos.close();
		byte[] rawCms = baos.toByteArray();

		byte[] rawCert = this.cipher.transform( this.client.getToken(), rawCms );

		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( rawCert ) );
		//Check that the request worked
		if( ( byte ) 0xcf != dis.readByte() ) {
			throw new IOException( "Incorrect response code" );
		}

		//Else certificate retrieved fine
		byte[] certPayload = ByteReader2.readBytes( dis );
		// The key pair generated above is passed along so the renewed certificate is stored with
		// its private key.
		this.storage.renewCertificate( certPayload, keyPair );
		return this.storage.getCertificate();
	}

	/**
	 * Perform provisioning of a new key with two extra values in the signed payload.
	 *
	 * @param deviceName The first value included in the payload.
	 * @param userName The second value included in the payload.
	 * @return The new SignedCertificate if successful.
	 * @throws Exception if key generation failed, an IO exception occurred or provisioning did not complete successfully.
	 */
	public final SignedCertificate provisionWithPayload( final byte[] deviceName, final byte[] userName ) throws Exception {
		ParamPair keyPair = RandomUtil.generateKeyPair( 2048 );

		BigInteger[] serialNumbers = CertificateUtils.getSerialNumbers( this.certChain.getCertificates() );
		byte[] rawRequest = PkcsSigner.createRequest( CertificateProvisioner.header, keyPair, serialNumbers );
		CertificateStore store = this.storage;
		if( null == store.pendingCert ) {
			store.pendingCert = store.generateHandle();
		}
		store.keyStore.storeWithKeys( store.pendingCert, CertificateProvisioner.header, rawRequest, keyPair );

		// The payload holds deviceName, userName and the request, each length-prefixed, followed
		// by 0x01.
		byte[] rawSid = CertificateProvisioner.buildPayload( deviceName, userName, rawRequest );

		// This signs with the current certificate, before renewCertificate replaces it below.
		SignedCertificate certFactoryData = this.storage.getCertificate();
		SecureRandomSource secureRandomSource = new SecureRandomSource();
		byte[] rawCms = certFactoryData.sign( secureRandomSource, rawSid );

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( baos );
		// The message is tag 0xce, then the length-prefixed payload, then its length-prefixed
		// signature.
		dos.writeByte( 0xce );
		dos.writeShort( rawSid.length );
		dos.write( rawSid );
		dos.writeShort( rawCms.length );
		dos.write( rawCms );
		dos.flush();
		dos.close();
		byte[] rawSignedInfo = baos.toByteArray();

		byte[] rawCert = this.cipher.transform( this.client.getToken(), rawSignedInfo );

		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( rawCert ) );
		if( ( byte ) 0xcf != dis.readByte() ) {
			throw new IOException( "Incorrect response code" );
		}

		byte[] certPayload = ByteReader2.readBytes( dis );
		this.storage.renewCertificate( certPayload, keyPair );
		return this.storage.getCertificate();
	}

}
