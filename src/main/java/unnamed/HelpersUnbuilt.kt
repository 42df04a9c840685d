package unnamed

import app.dao2.SubtypeRegistry

/** Helpers.seekTo, which nothing calls, moved here as it stood: it needs the app's Room database (app.dao2). */
object HelpersUnbuilt {
    @JvmStatic
    fun seekTo(registry: SubtypeRegistry, position: Long) {
        registry.tracker().reset()
        registry.setPosition(position)
    }
}
