// Stands in for the renamed member scope of the Kotlin runtime: the member of a name, or all of them.
package unnamed;

import java.util.Collection;

public interface MemberScope {
    Object lookup(Identifier identifier);

    Collection lookupAll(Identifier identifier);
}
