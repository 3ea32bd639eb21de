/*
 * Writes and reads a CacheRecord held in the session field as a fixed sequence of fields: payload,
 * timestamp, next signature, previous signature, checksum, hash and time offset. Byte arrays go
 * out with a one-byte length prefix and the longs go out raw, so write and read must keep the same
 * order. Equality and hashing go by the held record.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SocketSession extends AbstractEnabledCheck {

  protected CacheRecord session = new CacheRecord();

  public SocketSession() {}

  public SocketSession(CacheRecord value) {
    session = value;
  }

  @Override
  public final void write(DataOutputStream stream) throws IOException {
    final CacheRecord _session = this.session;
    byte[] bytes;
    bytes = _session.payload;
    // writeByte keeps only the low 8 bits of the length, so the prefix holds length modulo 256.
    stream.writeByte(bytes.length);
    stream.write(bytes);
    stream.writeLong(_session.timestamp);
    bytes = _session.nextSignature.getData();
    stream.writeByte(bytes.length);
    stream.write(bytes);
    bytes = _session.prevSignature.getData();
    stream.writeByte(bytes.length);
    stream.write(bytes);
    bytes = _session.checksum;
    stream.writeByte(bytes.length);
    stream.write(bytes);
    bytes = _session.hash;
    stream.writeByte(bytes.length);
    stream.write(bytes);
    stream.writeLong(_session.timeOffset);
  }

  @Override
  public final void read(DataInputStream _stream) throws IOException {
    byte[] bytes;
    // The existing record is filled in place, so a record passed to the constructor is changed by
    // read.
    final CacheRecord session = this.session;
    session.payload = ByteReader2.readBytes(_stream);
    session.timestamp = _stream.readLong();
    bytes = ByteReader2.readBytes(_stream);
    session.nextSignature = new ByteBlob(bytes);
    bytes = ByteReader2.readBytes(_stream);
    session.prevSignature = new ByteBlob(bytes);
    session.checksum = ByteReader2.readBytes(_stream);
    session.hash = ByteReader2.readBytes(_stream);
    session.timeOffset = _stream.readLong();
  }

  @Override
  public final boolean isEnabled() {
    // False only when a null record was passed to the constructor.
    return session != null;
  }

  public final CacheRecord getSession() {
    return session;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    Class<?> aClass = o.getClass();
    // The exact class is compared, so an instance of a subclass never equals a SocketSession.
    if (SocketSession.class != aClass) {
      return false;
    }
    SocketSession other = (SocketSession) o;
    return session == other.session || session != null && session.equals(other.session);
  }

  @Override
  public int hashCode() {
    // A null record gives 445; otherwise the result is 445 plus the record's hash.
    int n = 445;
    n += (session != null) ? session.hashCode() : 0;
    return n;
  }

  @Override
  public String toString() {
    return "KeyESocketSession{" +
        "session=" + session +
        '}';
  }
}
