package state

/** How far the client's initialization got; phase 2 means the client is running. */
class InitializationState(@JvmField val phase: Int)
