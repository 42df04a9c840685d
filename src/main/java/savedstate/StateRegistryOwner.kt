package savedstate

/** The owner of a saved-state registry; this name points at the library's. */
typealias StateRegistryOwner = androidx.savedstate.SavedStateRegistryOwner
