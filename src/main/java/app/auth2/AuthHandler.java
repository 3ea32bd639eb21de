/*
 * Builds and delivers the client's answer to one authentication request through the hooks it
 * overrides from Dispatcher. buildResult assembles an AuthRequest2 body from the request, the
 * selected button, an encrypted pin, a signing certificate and optional fingerprint and
 * multifactor data, then hands it with errorState to the controller's valueFactory. fail reports
 * an error to the AuthAnswerCallback on the executor, and the runnable set in the constructor
 * feeds an OPERATION_TIMED_OUT event into the controller's state machine. errorState is shared
 * mutable state: buildResult reads its code to decide whether to fill the body and writes any
 * failure back into it.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.Labeled;
import app.auth.callback.AuthAnswerCallback;
import java.io.ByteArrayInputStream;

/**
 * Sends the answer for one AuthRequest and reports the result through the AuthAnswerCallback,
 * using the shared parity counters below.
 */
class AuthHandler extends Dispatcher {
   // Branch counters: their parity picks the path taken in the methods below.
   static int sequence = 1;
   /**
    * The class object itself, returned by buildError as this handler's error key.
    */
   static final Object classToken = AuthHandler.class;
   static int sequenceBase;
   final AuthAnswerCallback callback;
   final AuthRequest request;
   /**
    * Read by buildResult to choose between a full body and an id-only body, and overwritten there
    * when encryption or certificate loading fails.
    */
   private final AnswerType errorState;
   /**
    * Supplies the signing certificate when the request names no certificateAlias.
    */
   private final CertificateStore keyFactory;
   /**
    * Supplies the vault that loads the certificate named by the request's certificateAlias.
    */
   private final CryptoSource cryptoProvider;
   /**
    * Runs the callback report built in fail, off the thread that calls fail.
    */
   final Executor executor;
   /**
    * Only its manufacturer and model are read, to describe the device in the fingerprint block.
    */
   private final DeviceInfo deviceInfo;

   static {
      int step = 1 + 15;
      sequenceBase = step % 128;
   }

   AuthHandler(SessionController controller, AuthAnswerCallback callback, AuthRequest request, AnswerType errorState, CertificateStore keyFactory, CryptoSource cryptoProvider, Executor executor, DeviceInfo deviceInfo) {
      super(controller);
      this.callback = callback;
      this.request = request;
      this.errorState = errorState;
      this.keyFactory = keyFactory;
      this.cryptoProvider = cryptoProvider;
      this.executor = executor;
      this.deviceInfo = deviceInfo;
      // The runnable stored in the inherited handler field sends a timeout event for this handler
      // to the controller's state machine, so a timeout reaches the same state handling as other
      // exchange events.
      this.handler = new Runnable() {
         private static int tick;
         private static int seed = 1;

         @Override
         public final void run() {
            AuthHandler.this.controller.stateMachine.handle(new AuthStateMachine.ExchangeEvent(AuthHandler.this, ErrorCode.OPERATION_TIMED_OUT));
            int step = tick + 119;
            seed = step % 128;
         }
      };
   }

   /**
    * Static accessor for the request, used by the anonymous runnable in fail to pass the request
    * to onError.
    */
   static AuthRequest requestOf(AuthHandler handler) {
      int base = sequenceBase;
      int step = base + 67;
      sequence = step % 128;
      boolean trapped = step % 2 == 0;
      AuthRequest session = handler.request;
      if(trapped) {
         int trap = 62 / 0;
      }

      base += 77;
      sequence = base % 128;
      return session;
   }

   /**
    * Static accessor for the callback, used by the runnable in fail to reach onError.
    */
   static AuthAnswerCallback callbackOf(AuthHandler handler) {
      int base = sequenceBase;
      int step = base + 23;
      sequence = step % 128;
      AuthAnswerCallback answerCallback = handler.callback;
      int next = base + 1;
      sequence = next % 128;
      return answerCallback;
   }

   @Override
   final void fail(ErrorCode error) {
      // The callback runs later on the executor, while super.fail runs at once on the calling
      // thread, so the callback's onError may happen after the base failure handling.
      this.executor.execute(new Runnable() {
         private static int tick;
         private static int seed = 1;

         @Override
         public final void run() {
            // A new ClientService around the controller is passed as the service, along with the
            // error and this handler's request.
            AuthHandler.callbackOf(AuthHandler.this).onError(new ClientService(AuthHandler.this.controller), error, AuthHandler.requestOf(AuthHandler.this));
            String message = error.toString();
            String[] parts = new String[]{"sendAuthAnswer", "onError"};
            // Logs at level 3 with the joined tags followed by the error's text, for example
            // "<joined tags> - OPERATION_TIMED_OUT".
            SdkLog.log(3, SdkLog.joinMessages(parts) + " - " + message);
            int step = tick + 45;
            seed = step % 128;
            if(step % 2 == 0) {
               int trap = 66 / 0;
            }
         }
      });
      super.fail(error);
      int step = sequenceBase + 31;
      sequence = step % 128;
      if(step % 2 != 0) {
         return;
      }

      throw null;
   }

   @Override
   final Object buildResult() {
      AuthRequest2 body = new AuthRequest2();
      // authId is set in every case, so even an id-only body identifies the request being
      // answered.
      body.authId = this.request.getId();
      // When errorState already holds a non-zero code, every field below stays unset and only
      // authId and the error reach fromKey.
      if(this.errorState.code == 0) {
         AuthRequest session = this.request;
         body.kind = session.kind;
         // The server's own request (its jwt_header and data), which the answer signs next to it.
         body.jwtData = session.key;
         // One label slot per text box, so an empty list yields an empty textFields array.
         int size = session.getTextBoxes().size();
         String[] labels = new String[size];
         PromptButton button = this.request.selectedButton;
         String value;
         // A value exists only when a button is selected and hasValue() is true. Without one,
         // pin stays unset.
         if(button != null) {
            // subjectReply takes the selected button's label whether or not the button carries a
            // value.
            body.subjectReply = button.getLabel();
            if(button.hasValue()) {
               int step = sequenceBase + 7;
               sequence = step % 128;
               value = button.getKey();
            } else {
               value = null;
            }
         } else {
            value = null;
         }

         int index = 0;
         while(index < size) {
            int loopStep = sequence + 53;
            sequenceBase = loopStep % 128;
            if(loopStep % 2 != 0) {
               // Each text box must implement Labeled; otherwise the cast throws
               // ClassCastException and the whole build fails.
               labels[index] = ((Labeled)this.request.getTextBoxes().get(index)).getLabel();
               index += 120;
               continue;
            }

            labels[index] = ((Labeled)this.request.getTextBoxes().get(index)).getLabel();
            ++index;
         }

         body.textFields = labels;
         // Encryption uses the certificate held by the controller's certStore, which differs from
         // the signing certificate chosen below.
         if(value != null) {
            int encryptStep = sequence + 51;
            sequenceBase = encryptStep % 128;
            boolean flag = encryptStep % 2 == 0;

            try {
               if(flag) {
                  // getBytes() uses the platform default charset. If encryption fails, the
                  // exception message is formatted into errorState and pin stays unset.
                  body.pin = this.controller.certStore.getCertificate().encrypt(true, value.getBytes());
               } else {
                  body.pin = this.controller.certStore.getCertificate().encrypt(false, value.getBytes());
               }
            } catch (Exception e) {
               // Recording the error does not stop the build: the later steps still run and a
               // later failure overwrites this message.
               AnswerType status = this.errorState;
               ErrorMessages entry = ErrorMessages.GENERAL_ERROR;
               status.code = entry.code;
               status.message = String.format(entry.messageFormat, e.getMessage());
            }
         }

         // With no certificateAlias the signer comes from keyFactory; with one, the certificate is
         // loaded from the vault under that alias.
         if(StringUtil.isEmpty(this.request.certificateAlias)) {
            final SignedCertificate certificate = this.keyFactory.getCertificate();
            body.kid = certificate.commonName;
            body.signingKey = new CertificateKey(certificate);
         } else {
            try {
               SecureMessageClient client = this.cryptoProvider.getVault();
               // The same alias bytes key both lookups, so the public key and certificate bytes
               // come from one vault entry.
               byte[] textBytes = this.request.certificateAlias.getBytes();
               BigIntParams publicKey = client.getPublicKey(textBytes);
               byte[] certificateBytes = client.getBytes(textBytes);
               // The certificate is parsed from the stored bytes with the vault's public key; its
               // common name becomes kid.
               final SignedCertificate certificate = new SignedCertificate(new ByteArrayInputStream(certificateBytes), false, publicKey);
               body.kid = certificate.commonName;
               body.signingKey = new CertificateKey(certificate);
            } catch (Exception e) {
               // A failure here leaves kid and signingKey unset and records GENERAL_ERROR with
               // the exception message.
               AnswerType status = this.errorState;
               ErrorMessages entry = ErrorMessages.GENERAL_ERROR;
               status.code = entry.code;
               status.message = String.format(entry.messageFormat, e.getMessage());
            }
         }

         if(this.request.hasPendingSelection()) {
            // The fingerprint block needs a selected button, since both its value and its name
            // come from selectedButton.
            body.fingerprint = new AuthRequest2.FingerprintInfo();
            body.fingerprint.flag = this.request.isSelectionConfirmed();
            body.fingerprint.value = this.request.selectedButton.getValue();
            AuthRequest2.FingerprintInfo fingerprint = body.fingerprint;
            fingerprint.name = this.request.selectedButton.getLabel();
            // Joins manufacturer and model with a space, so manufacturer "M" and model "X1" give
            // "M X1".
            fingerprint.description = String.format("%s %s", this.deviceInfo.getManufacturer(), this.deviceInfo.getModel());
            int step = sequence + 13;
            sequenceBase = step % 128;
         }

         if(this.request.isRequired()) {
            // pinInfo is created empty; only its presence marks that the request is required.
            body.pinInfo = new AuthRequest2.PinInfo();
            RevocationHandler pinState = this.request.revocation;
         }

         CredentialRequest extra = this.request.credentials;
         // The multifactor block is attached only when the request carries credentials, copying
         // their data and authId.
         if(extra != null) {
            AuthRequest2.ExtraInfo extraInfo = new AuthRequest2.ExtraInfo();
            body.appMultifactor = extraInfo;
            extraInfo.value = extra.data;
            extraInfo.key = extra.authId;
         }
      }

      // fromKey receives the body together with errorState, which may have been set by any failing
      // step above.
      return this.controller.valueFactory.fromKey(body, this.errorState);
   }

   @Override
   final Object buildError() {
      int step = sequenceBase + 39;
      sequence = step % 128;
      Object key;
      if(step % 2 == 0) {
         key = classToken;
         int trap = 20 / 0;
      } else {
         key = classToken;
      }

      return key;
   }

   /**
    * Returns the application's versionName as held by the controller's appInfo.
    */
   final String getVersionName() {
      int current = sequence;
      int step = current + 45;
      sequenceBase = step % 128;
      String versionName = this.controller.appInfo.versionName;
      int next = current + 31;
      sequenceBase = next % 128;
      return versionName;
   }

   /**
    * Signs with the certificate's key, a new SecureRandomSource for each call; its one key name is
    * the certificate's common name.
    */
   static final class CertificateKey implements SigningKey {
      private static int tick;
      private static int seed = 1;
      /**
       * The certificate whose common name names the key and whose sign method produces each
       * signature.
       */
      private final SignedCertificate certificate;

      CertificateKey(SignedCertificate certificate) {
         this.certificate = certificate;
      }

      @Override
      public final String[] getKeyNames() {
         // A new one-element array on each call, so callers cannot alter a shared list of names.
         return new String[]{this.certificate.commonName};
      }

      @Override
      public final byte[] transform(byte[] data) throws Exception {
         // A fresh SecureRandomSource is created for each signature rather than shared between
         // calls.
         byte[] signature = this.certificate.sign(new SecureRandomSource(), data);
         int step = tick + 17;
         seed = step % 128;
         if(step % 2 != 0) {
            return signature;
         }

         throw null;
      }
   }
}
