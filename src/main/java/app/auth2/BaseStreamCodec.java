/*
 * Declares the contract for a record stream that is read and written in blocks, switched between
 * integer modes, closed, and observed through StateListener registration; subclasses supply all
 * behaviour.
 */
package app.auth2;

public abstract class BaseStreamCodec {

    /**
     * Name, size and current throw NullParamException, while mode, block and close operations
     * throw RecordStoreException, so callers must handle both kinds.
     */
    public abstract RecordIdEnumerator current() throws NullParamException;

    public abstract String getName() throws NullParamException;

    public abstract void setMode(int mode) throws RecordStoreException;

    public abstract int getMode() throws RecordStoreException;

    public abstract void writeBlock(int position, byte[] data, int length) throws RecordStoreException;

    public abstract void setListener(StateListener listener);

    public abstract int size() throws NullParamException;

    public abstract int readBlock(byte[] buffer, int length) throws RecordStoreException;

    public abstract void close() throws RecordStoreException;

    public abstract void removeListener(StateListener listener);

    public abstract byte[] readBytes(int count) throws RecordStoreException;

}
