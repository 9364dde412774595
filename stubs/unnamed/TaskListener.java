// Stands in for a task library's continuation: told once when a task completes.
package unnamed;

public interface TaskListener {
    void onComplete(Task task) throws Exception;
}
