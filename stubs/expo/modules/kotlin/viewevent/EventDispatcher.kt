// Stands in for Expo's view event delegates (expo-modules-core): a property delegated to
// EventDispatcher sends each call, named after the property, to the app context's event sink.
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

class EventDispatcher<T> {
  operator fun getValue(thisRef: ExpoView, property: KProperty<*>): ViewEventCallback<T> =
    ViewEventCallback(property.name, thisRef)
}

class ViewEventCallback<T>(private val name: String, private val view: ExpoView) {
  operator fun invoke(arg: T) {
    view.appContext.onViewEvent?.invoke(view, name, arg)
  }
}
