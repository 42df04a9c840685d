package app.call

/** The initial settings of a new chat. */
class ChatOptions
