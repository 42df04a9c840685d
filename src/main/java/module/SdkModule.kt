package module

/** A module of the chat SDK that a client's registry holds, co-browsing for example. */
interface SdkModule
