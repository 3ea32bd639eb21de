/*
 * Holds an RSA private key in CRT form: the modulus and private exponent go to BigIntParams, and
 * the CRT values are kept as public fields.
 */
package app.auth2;

import java.math.BigInteger;

/**
 * An RSA private key in CRT form. The generator is the private exponent.
 */
public final class RsaPrivateParams extends BigIntParams {
    public final BigInteger publicExponent;
    public final BigInteger p;
    public final BigInteger q;
    /**
     * In CRT form, dP and dQ are the private exponent mod p-1 and q-1, and qInv is q's inverse mod
     * p.
     */
    public final BigInteger dP;
    public final BigInteger dQ;
    public final BigInteger qInv;

    public RsaPrivateParams(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
                            BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
        super(true, modulus, privateExponent);
        this.publicExponent = publicExponent;
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }
}
