// Stands in for the renamed Kotlin filterIsInstance of a class's members: its properties.
package unnamed;

import java.util.ArrayList;

public final class PropertyFilter {
    private PropertyFilter() {
    }

    public static ArrayList<ReflectedProperty> properties(Iterable<?> members) {
        ArrayList<ReflectedProperty> properties = new ArrayList<>();
        for (Object member : members) {
            if (member instanceof ReflectedProperty) {
                properties.add((ReflectedProperty) member);
            }
        }
        return properties;
    }
}
