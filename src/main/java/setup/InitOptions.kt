package setup

/** The options that the app hands to the client's initialization. */
class InitOptions
