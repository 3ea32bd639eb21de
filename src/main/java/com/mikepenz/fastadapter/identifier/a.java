package com.mikepenz.fastadapter.identifier;

import com.mikepenz.fastadapter.IIdDistributor;
import com.mikepenz.fastadapter.IIdentifyable;

import java.util.List;

/**
 * Base for identifier assigners: fills in identifiers for items that have none and keeps existing
 * ones.
 */
public abstract class a<Identifiable extends IIdentifyable> implements IIdDistributor<Identifiable> {
    @Override // com.mikepenz.fastadapter.IIdDistributor
    public List<Identifiable> checkIds(List<? extends Identifiable> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            checkId(list.get(i));
        }
        // Returns the same list instance it was given. Items are changed in place and nothing is
        // copied.
        return (List<Identifiable>) (List) list;
    }

    @Override // com.mikepenz.fastadapter.IIdDistributor
    public Identifiable[] checkIds(Identifiable... identifiables) {
        // Same as the list form: the given array comes back with its items changed in place.
        for (Identifiable identifiable : identifiables) {
            checkId(identifiable);
        }
        return identifiables;
    }

    // Assigns a generated identifier when none is set yet (-1).
    public Identifiable checkId(Identifiable identifiable) {
        if (identifiable.getIdentifier() == -1) {
            identifiable.setIdentifier(nextId(identifiable));
        }
        return identifiable;
    }
}
