// Stands in for a JSON/proto encoder library's field descriptor: the name a field is written under.
package unnamed;

public final class FieldName {
    public final String name;

    public FieldName(String name) {
        this.name = name;
    }
}
