/*
 * Immutable pair of scheme and code strings behind MerchantCategory.of and ofDefaultScheme; both
 * are required and compared as plain strings.
 */
package com.albedor.tpmw.transaction;

final class MerchantCategoryValue extends MerchantCategory {

    /**
     * The scheme is checked and assigned before the code, so when both are null the reported
     * message is Null scheme.
     */
    MerchantCategoryValue(String scheme, String code) {
        if (scheme == null) {
            throw new NullPointerException("Null scheme");
        } else {
            this.scheme = scheme;
            if (code == null) {
                throw new NullPointerException("Null code");
            } else {
                this.code = code;
            }
        }
    }

    private final String scheme;
    private final String code;

    @Override
    public String code() {
        return code;
    }

    @Override
    public String scheme() {
        return scheme;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MerchantCategory, matching on scheme() and code() exactly and
        // case-sensitively.
        if (o instanceof MerchantCategory) {
            MerchantCategory that = (MerchantCategory) o;
            return this.scheme.equals(that.scheme())
                    && this.code.equals(that.code());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds both strings in order: ((1000003 ^ scheme hash) * 1000003) ^ code hash, with int
        // overflow wrapping; swapping scheme and code generally changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= scheme.hashCode();
        h$ *= 1000003;
        h$ ^= code.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "TpmwMerchantCategory{"
                + "scheme=" + scheme
                + ", code=" + code
                + "}";
    }

}
