package app.auth2;

import java.io.IOException;

/*
* Enumerates the records of a record store in order, decrypting each one
* when a cipher is given.
*/
public final class SimpleRecordEnumerator implements RecordEnumerator {
    BaseStreamCodec recordStore;
    Sink cipher;
    RecordIdEnumerator recordEnum;
    int recordReadCount;

    /**
     * cipher may be null, and then records are returned as stored. The id enumerator is taken from
     * the store once, here.
     */
    public SimpleRecordEnumerator(BaseStreamCodec recordStore, Sink cipher) throws NullParamException {
        if (recordStore == null)
            throw new NullParamException();

        this.recordStore = recordStore;
        this.cipher = cipher;

        recordEnum = recordStore.current();
        recordReadCount = 0;
    }

    /*
     * Reads the next record into the given target.
     * @param target the record to fill
     * @throws SyncException3 if the record cannot be read
     * @throws AuthException if the record cannot be decrypted
     */
    @Override
    public Record getRecord(Serializable2 target) throws SyncException3, NullParamException, AuthException {
        // The id is consumed before the read, so a failed read or decrypt still advances the
        // enumeration.
        int n = 0;
        n = recordEnum.nextKey();
        try {
            byte[] data = recordStore.readBytes(n);
            if(cipher != null) {
                try {
                    data = cipher.decrypt(data);
                }
                catch (Exception e) {
                    // Decrypt failures become AuthException with the original message, and the
                    // read count is not incremented.
                    throw new AuthException(e.getMessage());
                }
            }
            IoUtil.fillRecord(target, data);
        } catch (IOException | RecordStoreException exp) {
            // Read failures return no record and are not counted.
            throw new SyncException3();
        }

        // Construct the Record Pair
        Record pair = new Record(n, target);
        // Counts returned entries.
        recordReadCount++;

        // Return it
        return pair;
    }

    /*
     * Returns true if more records are available.
     */
    @Override
    public boolean hasMore() {
        return (recordEnum.hasNext());
    }

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("SimpleRecordEnumerator{");
        sb.append("recordReadCount=").append(recordReadCount);
        sb.append(", recordStore=").append(recordStore);
        sb.append(", recEnum=").append(recordEnum);
        sb.append('}');
        return sb.toString();
    }
}
