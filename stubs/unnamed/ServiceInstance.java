// Stands in for a service built by a dependency container from its settings and dependency.
package unnamed;

public final class ServiceInstance {
    public final ServiceConfig config;
    public final ServiceDependency dependency;

    public ServiceInstance(ServiceConfig config, ServiceDependency dependency) {
        this.config = config;
        this.dependency = dependency;
    }
}
