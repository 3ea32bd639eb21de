/*
 * Shows the device credential screen and hands its outcome to listeners. launchForResult registers
 * a listener with the process-wide AuthenticationState and starts this activity with title and
 * description extras. onCreate opens the KeyguardManager confirm-credential screen for result.
 * onActivityResult then turns the result code into success or failure, notifies every registered
 * listener, clears them and finishes.
 */
package com.albedor.tpmw.core.app.presentation.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.common.observer.Subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LockscreenActivity extends AppCompatActivity {

    /**
     * Extra keys shared by launchForResult, which writes them, and onCreate, which reads them.
     */
    private static final String KEY_LOCKSCREEN_TITLE = "lockscreenTitleKey";
    private static final String KEY_LOCKSCREEN_DESCRIPTION = "lockscreenDescriptionKey";
    /**
     * Only results carrying this code are handled in onActivityResult; any other request code
     * leaves the activity open.
     */
    private static final int REQUEST_CODE_LOAD_LOCKSCREEN = 6523;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    static void launchForResult(Context context,
            AuthenticationState.AuthenticationListener authenticationListener,
            CharSequence title,
            CharSequence description) {
        // Registered before the activity starts, so the listener is in place when the result
        // arrives. Listeners from earlier launches that are still waiting all receive the same
        // result.
        AuthenticationState.getInstance().addObserver(authenticationListener);

        Intent intent = new Intent(context, LockscreenActivity.class);
        intent.putExtra(KEY_LOCKSCREEN_TITLE, title);
        intent.putExtra(KEY_LOCKSCREEN_DESCRIPTION, description);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_LOAD_LOCKSCREEN) {
            // Anything other than RESULT_OK, including the user backing out, counts as failure.
            boolean success = resultCode == RESULT_OK;
            logger.debug("Lock screen authentication " + (success ? "successful" : "canceled"));

            AuthenticationState authenticationState = AuthenticationState.getInstance();
            authenticationState.notifyAuthenticationResult(success);
            // Clearing after notifying makes each listener fire once.
            authenticationState.clearObservers();

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the credential screen started earlier is still pending, so it is not
        // started a second time; its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }

        logger.debug("Start lock screen activity for result by using the confirm credential API");

        CharSequence title = getIntent().getCharSequenceExtra(KEY_LOCKSCREEN_TITLE);
        CharSequence description = getIntent().getCharSequenceExtra(KEY_LOCKSCREEN_DESCRIPTION);

        KeyguardManager km = Preconditions.checkNotNull(
                (KeyguardManager) getSystemService(KEYGUARD_SERVICE));
        Intent intent = km.createConfirmDeviceCredentialIntent(title, description);
        startActivityForResult(intent, REQUEST_CODE_LOAD_LOCKSCREEN);
    }

    static final class AuthenticationState
            extends Subject<AuthenticationState.AuthenticationListener> {

        private final Logger logger = LoggerFactory.getLogger(AuthenticationState.class);

        private static AuthenticationState instance;

        private AuthenticationState() {
        }

        /**
         * Lazily creates one shared instance; synchronized so concurrent first calls cannot create
         * two.
         */
        static synchronized AuthenticationState getInstance() {
            if (instance == null) {
                instance = new AuthenticationState();
            }
            return instance;
        }

        void notifyAuthenticationResult(boolean success) {
            logger.debug("Notifying observers about lock screen authentication "
                    + (success ? "success" : "failed"));
            this.notifyObservers(listener -> listener.onAuthenticationResult(success));
        }

        interface AuthenticationListener {

            void onAuthenticationResult(boolean success);

        }

    }

}
