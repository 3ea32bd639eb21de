/*
 * Handles RSA number-to-byte sizing and modular exponentiation. The signed flag swaps which of the
 * two sizes is one byte shorter. exponentiate uses CRT when the key holds private factors.
 */
package app.auth2;

import java.math.BigInteger;

final class RsaEncoder {

    BigIntParams key;

    boolean signed;

    /**
     * With a 2048-bit modulus, (2048+7)/8 = 256, so the signed size is 256 and the unsigned size
     * is 255.
     */
    public final int getSize() {
        int bitSize = key.modulus.bitLength();
        if (signed) {
            return (bitSize + 7) / 8;
        } else {
            return ((bitSize + 7) / 8) - 1;
        }
    }

    public final int getMaxSize() {
        int bitSize = key.modulus.bitLength();
        if (signed) {
            return ((bitSize + 7) / 8) - 1;
        } else {
            return ((bitSize + 7) / 8);
        }
    }

    /**
     * A leading zero sign byte is dropped. In signed mode this happens only when the array exceeds
     * getSize, and a short result is left-padded with zeros to getSize.
     */
    public final byte[] toBytes(BigInteger result) {
        byte[] output = result.toByteArray();
        if (signed) {
            if (output[0] == 0 && output.length > getSize()) {
                byte[] tmp = new byte[output.length - 1];
                System.arraycopy(output, 1, tmp, 0, tmp.length);
                return tmp;
            }
            if (output.length < getSize()) {
                byte[] tmp = new byte[getSize()];
                System.arraycopy(output, 0, tmp,
                        tmp.length - output.length,
                        output.length);
                return tmp;
            }
        } else {
            if (output[0] == 0) {
                byte[] tmp = new byte[output.length - 1];
                System.arraycopy(output, 1, tmp, 0, tmp.length);
                return tmp;
            }
        }
        return output;
    }

    public final BigInteger exponentiate(BigInteger in) {
        BigIntParams k = key;
        // This is the CRT path: exponentiate modulo p and q separately, combine with h = (mP -
        // mQ)·qInv mod p, and return h·q + mQ.
        if (k instanceof RsaPrivateParams) {
            RsaPrivateParams pk = (RsaPrivateParams) k;

            BigInteger p = pk.p;
            BigInteger q = pk.q;
            BigInteger dP = pk.dP;
            BigInteger dQ = pk.dQ;
            BigInteger qInv = pk.qInv;

            BigInteger mP, mQ, result;

            mP = (in.remainder(p)).modPow(dP, p);
            mQ = (in.remainder(q)).modPow(dQ, q);

            result = (mP.subtract(mQ)).multiply(qInv);
            // BigInteger.mod keeps h non-negative even when mP is less than mQ.
            result = result.mod(p);
            result = result.multiply(q).add(mQ);

            return result;
        } else {
            // Without private factors, this is plain in^generator mod modulus.
            return in.modPow(
                    k.generator, k.modulus);
        }
    }
}
