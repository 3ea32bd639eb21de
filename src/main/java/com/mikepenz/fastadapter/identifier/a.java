package com.mikepenz.fastadapter.identifier;

import com.mikepenz.fastadapter.i_2;
import com.mikepenz.fastadapter.j_2;

import java.util.List;

/**
 * Base for identifier assigners: fills in identifiers for items that have none and keeps existing
 * ones.
 */
public abstract class a<Identifiable extends j_2> implements i_2<Identifiable> {
    @Override // com.mikepenz.fastadapter.i_2
    public List<Identifiable> a(List<? extends Identifiable> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            c(list.get(i));
        }
        // Returns the same list instance it was given. Items are changed in place and nothing is
        // copied.
        return (List<Identifiable>) (List) list;
    }

    // Assigns a generated identifier when none is set yet (-1).
    public Identifiable c(Identifiable identifiable) {
        if (identifiable.getIdentifier() == -1) {
            identifiable.d(b(identifiable));
        }
        return identifiable;
    }
}
