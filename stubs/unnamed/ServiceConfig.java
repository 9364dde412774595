// Stands in for a dependency container's settings of a service.
package unnamed;

public final class ServiceConfig {
}
