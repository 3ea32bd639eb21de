/*
 * Immutable value holding one flag, created through BlockingResponse.ofBlocking, with equality,
 * hash and text based only on that flag.
 */
package com.albedor.tpmw.card.blocking;

final class BlockingResponseImpl extends BlockingChecker.BlockingResponse {

    private final boolean blockingInProgress;

    BlockingResponseImpl(boolean blockingInProgress) {
        this.blockingInProgress = blockingInProgress;
    }

    @Override
    public boolean isBlockingInProgress() {
        return blockingInProgress;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any BlockingResponse counts as equal if its flag matches, whatever its concrete class.
        if (object instanceof BlockingChecker.BlockingResponse) {
            BlockingChecker.BlockingResponse that = (BlockingChecker.BlockingResponse) object;
            return (this.blockingInProgress == that.isBlockingInProgress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash XORs the flag's Boolean hash (1231 for true, 1237 for false) into 1 * 1000003,
        // so true gives 1000003 ^ 1231 = 1001100.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= blockingInProgress ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "Response{"
            + "blockingInProgress=" + blockingInProgress
            + "}";
    }

}
