/*
 * Single-method callback that receives a RecordStoreConfigSource and reports a boolean.
 */
package app.auth2;

public interface Handler2 {
    boolean handle(RecordStoreConfigSource configSource);
}
