package registry

import module.SdkModule

/** The modules that a client registered; the list is guarded by its own monitor. */
class ModuleRegistry {
    @JvmField
    val modules = ArrayList<SdkModule>()

    /** The conversation module once it is registered. */
    @JvmField
    var conversationModule: Any? = null

    /** The web view's options (io.sentry.s4_2): its flag a tells that the chat UI was shown at least once. */
    @JvmField
    var state: Any? = null

    /** The UI module's bridge handler, once it is registered; it is told about the modal mode. */
    @JvmField
    var notifier: Any? = null
}
