package com.albedor.tpmw.core.appinstance;

import com.albedor.tpmw.core.common.TextValue;

public abstract class AppInstance {
    /**
     * @return The id of the app instance.
     */
    public abstract TextValue getId();

    /**
     * A null id is rejected with a NullPointerException by the implementation.
     */
    public static AppInstance fromId(TextValue id) {
        return new AppInstanceImpl(id);
    }
}
