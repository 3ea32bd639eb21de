package app.auth2;

import java.util.List;

/**
 * Types shared by the generated messages: repeated fields, enum values and their lookups.
 */
public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    /**
     * A repeated field: modifiable while a message is built, frozen by makeImmutable.
     */
    public interface ProtoList<E> extends List<E> {
        void makeImmutable();

        boolean isModifiable();

        ProtoList<E> mutableCopyWithCapacity(int capacity);
    }

    /** An enum value with its number on the wire. */
    public interface Value {
        int getNumber();
    }

    /** Finds enum values of one type by number. */
    public interface Listener<T> {
    }
}
