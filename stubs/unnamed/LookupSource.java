// Stands in for a reflection library's tag saying where a name lookup comes from.
package unnamed;

public enum LookupSource {
    FROM_JAVA_LOADER
}
