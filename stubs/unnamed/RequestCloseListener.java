// Stands in for React Native's modal close listener (OnRequestCloseListener).
package unnamed;

public interface RequestCloseListener {
}
