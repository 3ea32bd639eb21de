package app.auth2;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.auth.FingerprintSettings;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Date;

/**
 * This class will manage the signing keys that are required to use biometrics. It creates
 * the biometric key pair in the Android keystore and returns its private key and certificate chain.
 */
public final class BiometricKeyManager {

	/**
	 * The settings container.
	 */
	final BiometricSettings settings;

	/**
	 * The clock used when checking if the certificate is valid.
	 */
	private final TimeSource clock;

	/**
	 * The keystore that is used.
	 */
	KeyStore keyStore;

	/**
	 * The cached biometric private key.
	 */
	private PrivateKey privateKey;

	/**
	 * Initialize the manager.
	 *
	 * @param settings The settings to use.
	 * @param clock The clock to use.
	 */
	public BiometricKeyManager( final BiometricSettings settings, final TimeSource clock ) {
		this.settings = settings;
		this.clock = clock;
	}

	/**
	 * Returns true if the first certificate of the chain has expired at the given date.
	 *
	 * @param certificateChain The certificate chain that we are checking from
	 * @param date The date to check from.
	 * @return true if the certificate is expired.
	 * @throws CertificateNotYetValidException if the certificate is not yet Valid
	 */
	private static boolean isExpired( final Certificate[] certificateChain, final Date date ) throws CertificateNotYetValidException {
		// Only the first certificate in the chain is checked, and an empty chain throws
		// ArrayIndexOutOfBoundsException. Expiry returns true, while a not yet valid certificate
		// is passed on to the caller as an exception.
		try {
			( ( X509Certificate ) certificateChain[ 0 ] ).checkValidity( date );
			return false;
		} catch ( CertificateExpiredException exception ) {
			return true;
		}
	}

	/**
	 * Check if the biometric key exists.
	 *
	 * @return true if the key exists and false if not.
	 */
	final boolean hasKey() {
		// The keystore is loaded once and cached in keyStore, and later calls reuse that instance.
		// A failed load leaves keyStore null.
		try {
			if( null == this.keyStore ) {
				//Load the keystore
				KeyStore instance = KeyStore.getInstance( "AndroidKeyStore" );
				instance.load( null );
				this.keyStore = instance;
			}
			// This alias must match the one used in generateKey, getPrivateKey and
			// getCertificateChain.
			return this.keyStore.containsAlias( "BiometricKey" );
		} catch ( NoSuchAlgorithmException | CertificateException | IOException | KeyStoreException exception ) {
			//A keystore that cannot be loaded counts as having no key
			return false;
		}
	}

	/**
	 * Returns the biometric private key, creating it if it does not exist yet.
	 *
	 * @return The private key to use for biometric authentication.
	 * @throws CertificateException if the keystore could not be loaded.
	 * @throws NoSuchAlgorithmException if the algorithm used for the key is not supported on this device
	 * @throws KeyStoreException if an unknown key exception occurred
	 * @throws IOException if an IO exception occurred
	 * @throws UnrecoverableKeyException if a retrieved key can't be recovered
	 * @throws NoSuchProviderException if no provider could be found
	 * @throws InvalidAlgorithmParameterException While generating the key the algorithm parameters were invalid
	 */
	public final PrivateKey getPrivateKey() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, UnrecoverableKeyException, NoSuchProviderException, InvalidAlgorithmParameterException {
		
		// Once cached, this key is returned as is. A key regenerated later through
		// getCertificateChain for an expired or missing chain also updates this field.
		if( null == this.privateKey ) {
			if( this.hasKey() ) {
				if( null == this.keyStore ) {
					//If we have no keyStore, simply load that one.
					KeyStore instance = KeyStore.getInstance( "AndroidKeyStore" );
					instance.load( null );
					this.keyStore = instance;
				}
				// Android keystore entries have no password, hence null.
				this.privateKey = ( PrivateKey ) this.keyStore.getKey( "BiometricKey", null );
			} else {
				// Generating in the AndroidKeyStore provider also stores the new pair under the
				// alias. Only the private key is returned here.
				this.privateKey = this.generateKey();
			}
		}

		return this.privateKey;
	}

	/**
	 * Generate a new private key for the biometric authentication.
	 *
	 * @return The new private key used to generate the certificate chain
	 * @throws NoSuchProviderException If no provider is found for key generation.
	 * @throws NoSuchAlgorithmException if the algorithm used for the key is not supported on this device
	 * @throws InvalidAlgorithmParameterException If the algorithm parameter is invalid
	 * @throws UnrecoverableKeyException if the newly generated key is not available for some reason
	 */
	@TargetApi( Build.VERSION_CODES.M )
	final PrivateKey generateKey() throws NoSuchProviderException, NoSuchAlgorithmException,
		InvalidAlgorithmParameterException, UnrecoverableKeyException {
		//Generate the new key
		KeyPairGenerator kpg = KeyPairGenerator.getInstance( KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore" );


		//Build some extra parameters
		KeyGenParameterSpec.Builder parameterBuilder = new KeyGenParameterSpec.Builder( "BiometricKey", KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN )
			.setDigests( KeyProperties.DIGEST_SHA256 )
			.setAlgorithmParameterSpec( new RSAKeyGenParameterSpec( 2048, RSAKeyGenParameterSpec.F4 ) )
			.setSignaturePaddings( KeyProperties.SIGNATURE_PADDING_RSA_PKCS1 )
			.setUserAuthenticationRequired( true );
		// Without ALLOW_FALLBACK no validity duration is set, so the key needs a fresh user
		// authentication for every use. With it, one authentication covers 15 seconds.
		if( this.settings.getFingerprintPolicy() == FingerprintSettings.FingerprintPolicy.ALLOW_FALLBACK ) {
			//With fallback allowed the key stays usable for a short time after authentication
			parameterBuilder.setUserAuthenticationValidityDurationSeconds( 15 );
		}
		//Initialize the generator and generate the key
		kpg.initialize( parameterBuilder.build() );
		//Generate the key
		return kpg.generateKeyPair().getPrivate();
	}

	/**
	 * Returns the certificate chain used for signing.
	 * Each call to this method checks for expiration and creates a new key when needed.
	 *
	 * @return The certificate chain.
	 * @throws CertificateException if no biometric certificate could be loaded.
	 * @throws NoSuchAlgorithmException if the algorithm used for the key is not supported on this device
	 * @throws KeyStoreException if an unknown key exception occurred
	 * @throws IOException if an IO exception occurred
	 * @throws UnrecoverableKeyException if a retrieved key can't be recovered
	 * @throws NoSuchProviderException if no provider could be found
	 * @throws InvalidAlgorithmParameterException While generating the key the algorithm parameters were invalid
	 */
	public final Certificate[] getCertificateChain() throws CertificateException, NoSuchAlgorithmException,
		KeyStoreException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException, UnrecoverableKeyException {

		// A new identifier is stored in the settings before the key is created, so the stored
		// identifier belongs to the new key.
		if( !this.hasKey() ) {
			this.settings.setKeyIdentifier( ConnectionManager.getInstance().newIdentifier().getValue() );
			this.privateKey = this.generateKey();
		}
		// hasKey swallows keystore load failures. Loading again here lets such a failure reach the
		// caller as an exception.
		if( null == this.keyStore ) {
			//If we have no keyStore, simply load that one.
			KeyStore instance = KeyStore.getInstance( "AndroidKeyStore" );
			instance.load( null );
			this.keyStore = instance;
		}
		//Get the certificate chain
		Certificate[] certificateChain = this.keyStore.getCertificateChain( "BiometricKey" );

		// Expiry is judged by the injected clock, not by the system time.
		Date nowDate = this.clock.currentTime();
		//Create a new key when there is no chain or it has expired
		if( certificateChain == null || BiometricKeyManager.isExpired( certificateChain, nowDate ) ) {
			// Generating under the same alias replaces the stored entry, so the expired chain is
			// gone after this. As in the missing key case, the new identifier is stored first.
			this.settings.setKeyIdentifier( ConnectionManager.getInstance().newIdentifier().getValue() );
			this.privateKey = this.generateKey();
			if( null == this.keyStore ) {
				KeyStore instance = KeyStore.getInstance( "AndroidKeyStore" );
				instance.load( null );
				this.keyStore = instance;
			}
			certificateChain = this.keyStore.getCertificateChain( "BiometricKey" );
		}
		// If the keystore still yields no chain after regeneration, the caller gets a
		// CertificateException instead of null.
		if( certificateChain != null ) {
			//Return the biometric certificate chain
			return certificateChain;
		} else {
			throw new CertificateException( "Could not load biometric certificate" );
		}
	}
}
