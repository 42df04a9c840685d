package di

/** Koin look-ups stand in [AppComposables]; this name points there. */
typealias Injector = AppComposables
