package app.auth2;

/**
 * An int that several threads read and write.
 */
public final class ThreadSafeInt {
    private int value;

    public final synchronized int getValue() {
        return value;
    }

    public final synchronized void setValue(int value) {
        this.value = value;
    }
}
