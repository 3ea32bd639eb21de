package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.presenter;

import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.BiometricSignatureController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.SignatureView;
import com.albedor.tpmw.authentication.session.KeyHandler;
import com.albedor.tpmw.authentication.error.AuthErrorCodes;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Performs signature loading, authentication and access removal for {@link BiometricSignatureController}.
 * <p>
 * The signature is loaded from and verified with a {@link KeyHandler}; the access is disabled via an
 * {@link AuthenticationManager}.
 */
public class BiometricSignaturePresenter extends BiometricSignatureController {
	private final Logger logger = LoggerFactory.getLogger(BiometricSignaturePresenter.class);
	private final KeyHandler accessService;
	private final AuthenticationManager signatureSource;

	/**
	 * Creates a presenter with the given set of services.
	 *
	 * @param accessService provides the signature and the authentication for biometric-only mode.
	 * @param signatureSource allows to disable access
	 */
	public BiometricSignaturePresenter(
			KeyHandler accessService,
			AuthenticationManager signatureSource) {
		this.accessService = accessService;
		this.signatureSource = signatureSource;
	}

	/**
	 * Retrieves the signature from the crypto object of the given result.
	 *
	 * @throws CoreException if the crypto object or its signature is missing
	 */
	private Signature extractSignature(BiometricPrompt.AuthenticationResult result) throws CoreException {
		// A successful prompt without a crypto object or signature is turned into an enrollment
		// error rather than a null pointer later.
		BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
		if (cryptoObject == null) {
			throw CoreException.forError(AuthErrors.bioEnrollError())
					.setMessage("BiometricPrompt.CryptoObject is null after successful auth.")
					.build();
		}

		Signature signature = cryptoObject.getSignature();
		if (signature == null) {
			throw CoreException.forError(AuthErrors.bioEnrollError())
					.setMessage("BiometricPrompt.CryptoObject.Signature is null after successful auth.")
					.build();
		}
		return signature;
	}

	private void onDisableSuccess(Void result, Void startResult) {
		logger.debug("Remote biometrics app Access successfully disabled.");
		runWithView(SignatureView::onAccessDisabled);
	}

	/**
	 * The view gets the same outcome as on success; the cause is only logged.
	 */
	private void onDisableError(CoreException e) {
		logger.warn("Error disabling remote biometrics app access.", e);
		runWithView(SignatureView::onAccessDisabled);
	}

	/**
	 * Disables biometric-only access. The view is notified whether disabling succeeds or fails.
	 */
	private void disableAccess() {
		// clearReplacement runs in the background; success and failure both end in
		// onAccessDisabled.
		BackgroundTask.ofRunnable(signatureSource::clearReplacement)
				.setCompletedHandler(this::onDisableSuccess)
				.setFailureCallback(this::onDisableError)
				.execute();
	}

	private void notifyError(CoreException error) {
		runWithView(view -> view.showError(error));
	}

	private void onBiometricSuccess() {
		logger.debug("Remote Biometric Auth is successful.");
		runWithView(SignatureView::onAuthSuccess);
	}

	/**
	 * Disables the access if biometrics are no longer accepted, otherwise shows the error.
	 */
	private void onBiometricError(CoreException e) {
		// Only this code disables access, and the view then gets onAccessDisabled instead of
		// showError; any other error is shown unchanged.
		if (e.getError().getCode() == AuthErrorCodes.customErrorCode) {
			logger.debug("Biometrics are no longer accepted.", e);
			disableAccess();
		} else {
			runWithView(view -> view.showError(e));
		}
	}

	private void onSignatureLoaded(Signature signature) {
		logger.debug("Signature loaded successfully.");
		runWithView(view -> view.showPrompt(signature));
	}

	@Override
	public void authenticate(BiometricPrompt.AuthenticationResult result) {
		try {
			// Extraction runs on the calling thread, so a missing signature is shown at once and
			// no background task starts.
			Signature signature = extractSignature(result);
			BackgroundTask.ofConsumer(accessService::authenticate)
					.setInput(signature)
					.setCompletedAction(this::onBiometricSuccess)
					.setFailureCallback(this::onBiometricError)
					.execute();
		} catch (CoreException e) {
			runWithView(view -> view.showError(e));
		}
	}

	@Override
	public void loadSignature() {
		logger.debug("Fetching signature");
		// Loaded in the background; on success the view shows a prompt bound to this signature,
		// and the prompt result returns through authenticate.
		BackgroundTask.ofSupplier(accessService::getSignature)
				.setCompletedCallback(this::onSignatureLoaded)
				.setFailureCallback(this::notifyError)
				.execute();
	}
}
