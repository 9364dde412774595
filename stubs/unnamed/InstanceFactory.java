// Stands in for a dependency container's factory of one instance.
package unnamed;

public interface InstanceFactory {
    Object create();
}
