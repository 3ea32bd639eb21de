package app.auth2;

/**
 * A message that can carry extensions.
 */
public interface ExtendableRecord extends EncodableRecord {
}
