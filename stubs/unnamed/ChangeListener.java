// Stands in for a library's observer of a ListenerHolder's changes; nothing calls into it here.
package unnamed;

public interface ChangeListener {
}
