package unnamed;

import java.util.concurrent.Executor;

/**
 * Interface implemented by classes which have the ability to notify listeners.
 */
public interface ListenerHolder {

  /**
   * Adds a listener that will receive event notifications.
   *
   * @param executor where the event should be scheduled.
   * @param listener to receive event notifications.
   */
  void addListener(Executor executor, ChangeListener listener);

  /**
   * Removes a previously subscribed listener.
   */
  void removeListener(ChangeListener listener);

  /**
   * Returns the holder's current Snapshot without going through a listener.
   */
  Snapshot getSnapshot();
}
