package events

/** An event of the chat SDK's UI; [type] tells what happened (2: the UI's visibility changed). */
open class UiEvent(val type: Int)
