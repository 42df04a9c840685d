package api

/** The chat SDK's client API; its simple name tags the client's log lines. */
interface ClientApi
