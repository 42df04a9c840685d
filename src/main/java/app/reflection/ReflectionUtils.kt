package app.reflection

/** Reads fields that the framework does not expose, such as the window manager's root views. */
object ReflectionUtils {

    /** The value of the field [name] declared by the class of [target] or one of its superclasses; null when there is none. */
    @JvmStatic
    fun getFieldValue(target: Any?, name: String): Any? {
        var type: Class<*>? = target?.javaClass ?: return null
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
