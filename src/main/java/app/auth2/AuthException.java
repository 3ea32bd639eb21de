/*
 * Package-local variant of app.auth.AuthException; the no-argument constructor passes a null
 * message to the parent.
 */
package app.auth2;

class AuthException extends app.auth.AuthException {
   AuthException() {
      super(null);
   }

   AuthException(String message) {
      super(message);
   }

   public AuthException(String message, Exception cause) {
      super(message, cause);
   }
}
