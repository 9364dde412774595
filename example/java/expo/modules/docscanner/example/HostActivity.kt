/*
 * Gives the activity that Robolectric builds a lifecycle of its own: each framework callback
 * passes the matching event to a LifecycleRegistry, which the lifecycle property exposes to
 * observers such as the camera controller's.
 */
package expo.modules.docscanner.example

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** The app's activity as an Expo host gives it: a LifecycleOwner that follows its own callbacks. */
class HostActivity : Activity(), LifecycleOwner {
  private val registry = LifecycleRegistry(this)
  override val lifecycle: Lifecycle get() = registry

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
  }

  override fun onStart() {
    super.onStart()
    registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
  }

  override fun onResume() {
    super.onResume()
    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
  }

  /**
   * The down events go to the registry before super and the up events after it, so observers hear
   * of a pause, stop or destroy before the platform's own work for it runs.
   */
  override fun onPause() {
    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    super.onPause()
  }

  override fun onStop() {
    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    super.onStop()
  }

  override fun onDestroy() {
    registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    super.onDestroy()
  }
}
