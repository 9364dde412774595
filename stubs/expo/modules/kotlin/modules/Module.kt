// Stands in for Expo's module API (expo-modules-core): a Module gives a definition, built by the
// ModuleDefinition DSL, that keeps every function, view and prop by name so that a host can call
// them as JavaScript would (the module's name and the view's event names are not kept).
package expo.modules.kotlin.modules

import android.content.Context
import android.view.View
import expo.modules.kotlin.AppContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.runBlocking

abstract class Module {
  /** Set by the host before the definition is used. */
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()

class ModuleDefinitionData(
  val onCreate: (() -> Unit)?,
  val functions: Map<String, AsyncFunctionData>,
  val views: List<ViewDefinitionData>,
)

/** A declared function: converts the JS arguments to the declared types, then runs the body. */
class AsyncFunctionData(
  private val argTypes: List<KType>,
  private val body: suspend (Array<Any?>) -> Any?,
) {
  /** Calls the function with [args] as JS sends them and waits for its result. */
  fun call(args: List<Any?>): Any? =
    runBlocking { body(Array(argTypes.size) { convert(args.getOrNull(it), argTypes[it]) }) }

  private fun convert(value: Any?, type: KType): Any? =
    when {
      value == null -> null
      type.classifier == Int::class -> (value as Number).toInt()
      type.classifier == Double::class -> (value as Number).toDouble()
      type.classifier == List::class -> (value as List<*>).map { convert(it, type.arguments[0].type!!) }
      else -> value
    }
}

class AsyncFunctionBuilder(val name: String, private val owner: ModuleDefinitionBuilder) {
  fun register(argTypes: List<KType>, body: suspend (Array<Any?>) -> Any?) {
    owner.functions[name] = AsyncFunctionData(argTypes, body)
  }
}

class ModuleDefinitionBuilder {
  private var onCreate: (() -> Unit)? = null
  internal val functions = LinkedHashMap<String, AsyncFunctionData>()
  private val views = ArrayList<ViewDefinitionData>()

  fun Name(name: String) {}

  fun OnCreate(body: () -> Unit) {
    onCreate = body
  }

  fun AsyncFunction(name: String) = AsyncFunctionBuilder(name, this)

  fun <T : View> View(viewClass: KClass<T>, body: ViewDefinitionBuilder<T>.() -> Unit) {
    views += ViewDefinitionBuilder(viewClass).apply(body).build()
  }

  fun build() = ModuleDefinitionData(onCreate, functions, views)
}

class ViewDefinitionData(
  val viewClass: KClass<out View>,
  val props: Map<String, (View, Any?) -> Unit>,
  val functions: Map<String, AsyncFunctionData>,
) {
  /** Creates the view as the host does, with the Android context and the app context. */
  fun createView(context: Context, appContext: AppContext): View =
    viewClass.java.getConstructor(Context::class.java, AppContext::class.java).newInstance(context, appContext)
}

class ViewDefinitionBuilder<T : View>(private val viewClass: KClass<T>) {
  val props = LinkedHashMap<String, (View, Any?) -> Unit>()
  val functions = LinkedHashMap<String, AsyncFunctionData>()

  fun Events(vararg names: String) {}

  @Suppress("UNCHECKED_CAST")
  inline fun <reified P> Prop(name: String, noinline body: (T, P) -> Unit) {
    props[name] = { view, value -> body(view as T, value as P) }
  }

  /** A function of the view: the host passes the view as its first argument. */
  @Suppress("UNCHECKED_CAST")
  inline fun <reified P0, R> AsyncFunction(name: String, crossinline body: (P0) -> R) {
    functions[name] = AsyncFunctionData(listOf(typeOf<P0>())) { args -> body(args[0] as P0) }
  }

  fun build() = ViewDefinitionData(viewClass, props, functions)
}
