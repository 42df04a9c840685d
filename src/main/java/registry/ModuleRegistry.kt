package registry

import module.SdkModule

/** The modules that a client registered; the list is guarded by its own monitor. */
class ModuleRegistry {
    @JvmField
    val modules = ArrayList<SdkModule>()

    /** The conversation module once it is registered. */
    @JvmField
    var conversationModule: Any? = null
}
