package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

/**
 * A setting of one owner: its key, whether the user may edit it, its sync state and its value of
 * type {@code T}.
 */
public interface RecordIdEnumerator<T> {

    /**
     * UP_TO_DATE once the server confirmed the value; PENDING while a change is on its way.
     */
    enum State {
        UP_TO_DATE,
        PENDING
    }

    String key();

    boolean editable();

    State state();

    Optional<T> value();
}
