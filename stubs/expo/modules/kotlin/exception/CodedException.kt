// Stands in for Expo's coded errors (expo-modules-core): an exception with a code that reaches the
// JavaScript caller.
package expo.modules.kotlin.exception

open class CodedException(
  code: String?,
  message: String?,
  cause: Throwable?,
) : Exception(message, cause) {
  constructor(message: String?, cause: Throwable? = null) : this(null, message, cause)

  /** The given code, or one made from the class name when none is given. */
  open val code: String = code ?: "ERR_" + javaClass.simpleName.removeSuffix("Exception").uppercase()
}

class UnexpectedException(cause: Throwable) : CodedException("ERR_UNEXPECTED", cause.toString(), cause)
