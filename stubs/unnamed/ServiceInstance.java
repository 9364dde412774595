// Stands in for a service built by a dependency container from its settings and dependency;
// nothing reads them back.
package unnamed;

public final class ServiceInstance {
    public ServiceInstance(ServiceConfig config, ServiceDependency dependency) {
    }
}
