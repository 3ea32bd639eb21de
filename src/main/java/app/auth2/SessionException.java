/*
 * An unchecked exception carrying only a message, with no cause.
 */
package app.auth2;

final class SessionException extends RuntimeException
{

    SessionException(String message)
    {
        super(message);
    }
}
