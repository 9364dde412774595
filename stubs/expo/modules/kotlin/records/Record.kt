// Stands in for Expo's records (expo-modules-core): a Record is a class whose @Field properties
// map to the keys of a JavaScript object; an empty key means the property's name.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field(val key: String = "")
