package com.mikepenz.fastadapter.identifier;

import com.mikepenz.fastadapter.IIdentifyable;

import java.util.concurrent.atomic.AtomicLong;

public final class b_2<Identifiable extends IIdentifyable> extends a<Identifiable> {
    // Generated identifiers count down from -3, clear of the unset value -1.
    private final AtomicLong c = new AtomicLong(-2);

    @Override // com.mikepenz.fastadapter.IIdDistributor
    public long nextId(Identifiable identifiable) {
        // The first call returns -3, then -4, -5 and so on. The atomic decrement gives distinct
        // values across threads.
        return this.c.decrementAndGet();
    }
}
