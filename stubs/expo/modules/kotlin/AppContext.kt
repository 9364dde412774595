// Stands in for the Expo host's app context (expo-modules-core): the Android context, the current
// activity, the registry of interfaces other modules provide (`j.X`) and the sink of view events
// that a host listens to.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import android.view.View

class AppContext(
  val reactContext: Context?,
  var currentActivity: Activity? = null,
) {
  /** The registry of the app's legacy modules. */
  @JvmField val j = LegacyModuleRegistry()

  /** Receives each event that a view dispatches: the view, the event name and its payload. */
  var onViewEvent: ((View, String, Any?) -> Unit)? = null
}

class LegacyModuleRegistry {
  /** Interface implementations by the interface class that they provide. */
  @JvmField val X = LinkedHashMap<Class<*>, Any>()
}
