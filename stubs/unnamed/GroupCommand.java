// Stands in for a renamed camera command for a group of ids (members) on behalf of an owner; the
// owner completes with null when the command is dropped or pruned.
package unnamed;

import java.util.Collection;

public class GroupCommand implements Command {
    public final Owner owner;
    public final Collection<IdKey> members;

    public GroupCommand(Owner owner, Collection<IdKey> members) {
        this.owner = owner;
        this.members = members;
    }

    public static final class Owner {
        public final String id;
        public final PendingResult result = new PendingResult();

        public Owner(String id) {
            this.id = id;
        }

        public void complete(Object value) {
            result.complete(value);
        }
    }
}
