package model

/** An entry of the chat SDK's page model; ValueMapper kind 6 hands values on as this type. */
class ModelEntry
