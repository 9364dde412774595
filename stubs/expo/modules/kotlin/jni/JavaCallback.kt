// Stands in for Expo's JNI callback into JavaScript (expo-modules-core): here the callback hands
// the value to the function the host gave.
package expo.modules.kotlin.jni

class JavaCallback(private val callback: (Any?) -> Unit) {
  fun f(result: Any?) = callback(result)
}
