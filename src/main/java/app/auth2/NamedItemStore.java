/*
 * A collection of TypeVisitor items that can be added, listed, fetched or removed by name, and
 * whose names can be listed.
 */
package app.auth2;

import java.util.Collection;
import java.util.List;

public interface NamedItemStore {
    void add(TypeVisitor accountKey);

    Collection<TypeVisitor> all();

    TypeVisitor get(String name);

    List<String> names();

    void remove(String name);
}
