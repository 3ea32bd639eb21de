package app.auth2;

/**
 * Key bytes handed to a cipher's init.
 */
public interface ByteContainer extends ResultMarker {
    byte[] getData();
}
