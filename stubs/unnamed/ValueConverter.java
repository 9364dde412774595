// Stands in for expo-modules-core's converter of JavaScript values to one runtime class.
package unnamed;

public final class ValueConverter {
    public final Class type;

    public ValueConverter(Class type) {
        this.type = type;
    }
}
