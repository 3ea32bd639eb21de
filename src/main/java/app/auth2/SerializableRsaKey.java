/*
 * Wraps BigIntParams (a flag, a modulus and a generator) so they can be written to and read from
 * data streams. write emits the flag, then each number as a two-byte length followed by its
 * two's-complement bytes. read rebuilds the params with ByteReader2.readBytes for each number, so
 * it must match that layout. isEnabled reports whether both numbers are non-zero, while equals and
 * hashCode use the params' flag and both numbers.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class SerializableRsaKey extends AbstractEnabledCheck {
    protected BigIntParams params;

    public SerializableRsaKey() {
        BigInteger zero = BigInteger.ZERO;
        // The default is a zero modulus and a zero generator, which isEnabled reports as false.
        this.params = new BigIntParams(true, zero, zero);
    }

    @Override
    public final void write(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeBoolean(this.params.isEnabled());
        byte[] byteArray = this.params.modulus.toByteArray();
        // The byte length must fit in 16 bits, because writeShort keeps only the low 16.
        dataOutputStream.writeShort(byteArray.length);
        dataOutputStream.write(byteArray);
        byte[] byteArray2 = this.params.generator.toByteArray();
        dataOutputStream.writeShort(byteArray2.length);
        dataOutputStream.write(byteArray2);
    }

    @Override
    public final void read(DataInputStream dataInputStream) throws IOException {
        this.params = new BigIntParams(dataInputStream.readBoolean(), new BigInteger(ByteReader2.readBytes(dataInputStream)), new BigInteger(ByteReader2.readBytes(dataInputStream)));
    }

    @Override
    public final boolean isEnabled() {
        BigIntParams bigIntParams = this.params;
        if (bigIntParams != null) {
            BigInteger bigInteger = BigInteger.ZERO;
            // Null params, a zero generator or a zero modulus each give false. For example,
            // modulus 0 with generator 5 is not enabled.
            if (!bigInteger.equals(bigIntParams.generator) && !bigInteger.equals(this.params.modulus)) {
                return true;
            }
        }
        return false;
    }

    public final BigIntParams getParams() {
        return this.params;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        Class<SerializableRsaKey> cls2 = SerializableRsaKey.class;
        // The classes must match exactly, so an instance of a subclass never equals this class.
        if (cls2 != cls) {
            return false;
        }
        SerializableRsaKey serializableRSAKeyParameters = (SerializableRsaKey) obj;
        BigIntParams bigIntParams = this.params;
        // Two null params, or the very same params object, compare equal through the == test.
        return bigIntParams == serializableRSAKeyParameters.params || bigIntParams != null && serializableRSAKeyParameters.params != null && bigIntParams.isEnabled() == serializableRSAKeyParameters.params.isEnabled() && this.params.modulus.equals(serializableRSAKeyParameters.params.modulus) && this.params.generator.equals(serializableRSAKeyParameters.params.generator);
    }

    @Override
    public int hashCode() {
        BigIntParams bigIntParams = this.params;
        int i = 0;
        if (bigIntParams != null) {
            i = 0 + bigIntParams.hashCode();
        }
        // The result is the params hash plus 395, or just 395 when params is null.
        return i + 395;
    }

    @Override
    public String toString() {
        return "SerializableRSAKeyParameters{rSAKeyParameters=" + this.params + '}';
    }

    public SerializableRsaKey(BigIntParams bigIntParams) {
        BigInteger zero = BigInteger.ZERO;
        this.params = new BigIntParams(true, zero, zero);
        // The default params are built and then replaced by the argument. If the argument is null,
        // isEnabled is false and hashCode is 395.
        this.params = bigIntParams;
    }
}
