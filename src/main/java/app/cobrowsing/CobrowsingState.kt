package app.cobrowsing

/** A co-browsing session's state as the capture bridge is told it; a plain instance means no session runs. */
open class CobrowsingState

/** A co-browsing session runs. */
class CobrowsingStateActive : CobrowsingState()
