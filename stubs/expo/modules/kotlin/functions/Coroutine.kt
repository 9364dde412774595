// Stands in for Expo's suspend-function form of AsyncFunction (expo-modules-core): registers the
// body with its argument types under the function's name.
package expo.modules.kotlin.functions

import expo.modules.kotlin.modules.AsyncFunctionBuilder
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
inline infix fun <reified P0, R> AsyncFunctionBuilder.Coroutine(crossinline body: suspend (P0) -> R) =
  register(listOf(typeOf<P0>())) { a -> body(a[0] as P0) }

@Suppress("UNCHECKED_CAST")
inline infix fun <reified P0, reified P1, reified P2, R> AsyncFunctionBuilder.Coroutine(
  crossinline body: suspend (P0, P1, P2) -> R,
) = register(listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { a -> body(a[0] as P0, a[1] as P1, a[2] as P2) }

@Suppress("UNCHECKED_CAST")
inline infix fun <reified P0, reified P1, reified P2, reified P3, R> AsyncFunctionBuilder.Coroutine(
  crossinline body: suspend (P0, P1, P2, P3) -> R,
) = register(listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>(), typeOf<P3>())) { a ->
  body(a[0] as P0, a[1] as P1, a[2] as P2, a[3] as P3)
}
