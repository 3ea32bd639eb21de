/*
 * Performs raw RSA on a single block. init stores the key, unwrapping a CipherParamsWithRandom,
 * and the direction flag in an RsaEncoder. processBlock reads the input bytes as an unsigned
 * BigInteger, exponentiates it and converts the result back through the encoder. Private keys use
 * the Chinese remainder path; any other key does one modPow with the key's generator and modulus.
 */
package app.auth2;

import java.math.BigInteger;

/**
 * A straight through RSA implementation.
 */
public final class RsaEngine implements CipherEngine
{
    private RsaEncoder params;

    @Override
    public final int    getInputBlockSize()
    {
        return params.getMaxSize();
    }

    @Override
    public final int    getOutputBlockSize()
    {
        return params.getSize();
    }

    @Override
    public final void init(boolean forEncryption, ResultMarker param)
    {
        // The encoder is created once and reused across init calls; only its key and direction
        // flag are replaced.
        if (this.params == null)
            this.params = new RsaEncoder();

        // A CipherParamsWithRandom is unwrapped, and only its delegate key is used here.
        if (param instanceof CipherParamsWithRandom)
            this.params.key = (BigIntParams)((CipherParamsWithRandom)param).delegate;
        else
            this.params.key = (BigIntParams)param;

        this.params.signed = forEncryption;
    }

    @Override
    public final byte[] processBlock(byte[] in, int inOff, int inLen)
    {
        if (this.params == null)
            throw new IllegalStateException("RSA engine not initialised");

        // Input one byte longer than the maximum is accepted only when the signed flag set by init
        // is true. The modulus comparison below still rejects any value that is too large.
        if (inLen > (params.getMaxSize() + 1))
            throw new TextException("input too large for RSA cipher.");
        else if (inLen == (this.params.getMaxSize() + 1) && !this.params.signed)
            throw new TextException("input too large for RSA cipher.");

        byte[] block;

        // Copies only when the requested range is not the whole array; otherwise the caller's
        // array is used directly.
        if (inOff != 0 || inLen != in.length)
        {
            block = new byte[inLen];
            System.arraycopy(in, inOff, block, 0, inLen);
        }
        else
            block = in;

        // Signum 1 treats the bytes as unsigned, so a leading byte of 0x80 does not make the
        // number negative.
        BigInteger input = new BigInteger(1, block);

        if (input.compareTo(params.key.modulus) >= 0)
            throw new TextException("input too large for RSA cipher.");

        BigInteger res;

        if (params.key instanceof RsaPrivateParams)
        {
            RsaPrivateParams priv = (RsaPrivateParams)params.key;
            BigInteger p = priv.p;
            BigInteger q = priv.q;
            BigInteger dP = priv.dP;
            BigInteger dQ = priv.dQ;
            BigInteger qInv = priv.qInv;

            BigInteger mP, mQ, h, m;
            // mP = ((input mod p) ^ dP)) mod p
            mP = (input.remainder(p)).modPow(dP, p);

            // mQ = ((input mod q) ^ dQ)) mod q
            mQ = (input.remainder(q)).modPow(dQ, q);

            // h = qInv * (mP - mQ) mod p
            h = mP.subtract(mQ);
            h = h.multiply(qInv);
            h = h.mod(p); // mod (in Java) returns the positive residual

            // m = h * q + mQ
            m = h.multiply(q);
            // Adding mQ to h*q gives the value that is congruent to mP mod p and to mQ mod q,
            // which is the result modulo p*q.
            m = m.add(mQ);
            res = m;
        }
        else
            res = input.modPow(params.key.generator, params.key.modulus);

        // The encoder converts the result back into a byte array for the caller.
        return params.toBytes(res);
    }
}
