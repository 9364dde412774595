// Stands in for a dependency that a service is built with.
package unnamed;

public final class ServiceDependency {
}
