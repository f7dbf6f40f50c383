package app.error

/**
 * Unchecked exception for an unregistered type, naming it through Class.name in the message.
 */
class UnregisteredTypeException(clazz: Class<*>) : RuntimeException("Have you registered the ${clazz.name} type and its delegate or binder?")
