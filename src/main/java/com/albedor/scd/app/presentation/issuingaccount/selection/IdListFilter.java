/*
 * Keeps only the issuing accounts whose "integratorIssuingAccountId" additional-info value equals
 * one of the ids given to the constructor, in the order the accounts arrive. For each account the
 * key is looked up once, and then the id list is scanned until the first equal id. Accounts
 * without that key never match, and an empty id list yields an empty result. Matches are collected
 * into a working list, and a new list built from it is returned.
 */
package com.albedor.scd.app.presentation.issuingaccount.selection;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class IdListFilter implements IssuingAccountListFilter.FilterTransform {

    public static final Companion Companion = new Companion(null);

    /**
     * Kept as passed in; neither the order of the ids nor repeated ids change the result.
     */
    private final List<String> ids;

    @Override
    public List<IssuingAccount> filter(List<IssuingAccount> entities) {
        // Throws on a null list instead of returning an empty result.
        Intrinsics.checkNotNullParameter(entities, "entities");
        Collection<IssuingAccount> filtered = new ArrayList<>();
        Iterator<IssuingAccount> list = entities.iterator();

        while (list.hasNext()) {
            IssuingAccount account = list.next();
            // Looked up once per account, outside the id loop, so the inner loop only compares
            // strings.
            Optional<StringItem> maybe = account.getAdditionalInfo().find("integratorIssuingAccountId");
            Iterator<String> idIterator = this.ids.iterator();

            // true if the account's integrator id equals one of the ids
            boolean matches;
            // Example with ids ["A", "B"]: an account with id "B" fails on "A", continues, and
            // breaks on "B" with matches true.
            searchIds:
            while (true) {
                if (idIterator.hasNext()) {
                    String id = idIterator.next();
                    matches = false;
                    // Intrinsics.areEqual is a null-safe equals. An absent item makes every
                    // comparison false, so the loop runs until the ids are used up.
                    if (maybe.isPresent() && Intrinsics.areEqual(maybe.get().getValue(), id)) {
                        matches = true;
                    }

                    if (!matches) {
                        continue;
                    }
                    break searchIds;
                }

                // Reached once every id has been tried without a match, and at once when the id
                // list is empty.
                matches = false;
                break;
            }

            if (matches) {
                filtered.add(account);
            }
        }

        return CollectionsKt.toList(filtered);
    }

    /**
     * Rejects a null id list, so filter never has to check ids for null.
     */
    public IdListFilter(List<String> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.ids = ids;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
