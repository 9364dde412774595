// Stands in for kotlinx.coroutines' Runnable as a delayed item runs it.
package unnamed;

public interface RunnableTask extends Runnable {
}
