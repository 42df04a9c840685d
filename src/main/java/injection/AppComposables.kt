package injection

/** The Koin look-ups stand in [di.AppComposables]; this name points there. */
typealias AppComposables = di.AppComposables
