// Stands in for a reflection library's provider of the packages it knows, by name (null when
// unknown).
package unnamed;

public interface PackageProvider {
    LazyPackage getPackage(QualifiedName name);
}
