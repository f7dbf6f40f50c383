/*
 * Declares a TypeLinker built from a TypeListAdapter and a Class, keeping neither as a property.
 */
package app.error

class DelegateBinder(
    adapter: TypeListAdapter,
    clazz: Class<*>
) : TypeLinker
